/*
 * Loads a list of CardBean through mModel.getTypeCardData for onTypeCard. It also sends a delete
 * request through getTypeCardDelData, whose LoginBean reply goes to onCardDel. Each stream is
 * composed with RxHelper.bindToLifecycle(mView) before subscription, and a failed delete shows its
 * message through ZXToastUtil.
 */
package com.valravex.mcs.mvp.presenter.my;

import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSubscriber;
import com.valravex.mcs.bean.CardBean;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.mvp.contract.my.BankCardContract;
import com.zx.zxutils.util.ZXToastUtil;

import java.util.List;

import okhttp3.RequestBody;

public class BankCardPresenter extends BankCardContract.Presenter{
    @Override
    public void getTypeCard(RequestBody requestBody) {
        mModel.getTypeCardData(requestBody)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<List<CardBean>>(mView) {
                    @Override
                    protected void _onNext(List<CardBean> cardbeans) {
                        mView.onTypeCard(cardbeans);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });

    }

    /**
     * Delete and list are independent calls, and after onCardDel the presenter does not reload the
     * list. A caller that wants fresh cards must call getTypeCard again.
     */
    @Override
    public void getTypeCardDel(RequestBody requestBody) {
        mModel.getTypeCardDelData(requestBody)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<LoginBean>(mView) {
                    @Override
                    protected void _onNext(LoginBean loginBean) {
                        mView.onCardDel(loginBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ZXToastUtil.showToast(message);
                    }
                });
    }
}
