/*
 * Sends a withdraw RequestBody through mModel.getIntegralWithdrawData, composing the stream with
 * RxHelper.bindToLifecycle(mView), and passes the LoginBean reply to mView.onTypeIntegralWithdraw.
 * Errors are shown with ZXToastUtil rather than through the view.
 */
package com.valravex.mcs.mvp.presenter.my;

import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSubscriber;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.mvp.contract.my.IntegralWithdrawContract;
import com.zx.zxutils.util.ZXToastUtil;

import okhttp3.RequestBody;

public class IntegralWithdrawPresenter extends IntegralWithdrawContract.Presenter{

    /**
     * The method name lacks the Type part that its view callback onTypeIntegralWithdraw has.
     */
    @Override
    public void getIntegralWithdraw(RequestBody requestBody) {
        mModel.getIntegralWithdrawData(requestBody)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<LoginBean>(mView) {
                    @Override
                    protected void _onNext(LoginBean loginBean) {
                        mView.onTypeIntegralWithdraw(loginBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ZXToastUtil.showToast(message);
                    }
                });
    }
}
