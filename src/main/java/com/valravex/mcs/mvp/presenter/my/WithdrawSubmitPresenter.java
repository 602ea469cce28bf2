/*
 * Submits a withdrawal RequestBody through mModel.getIntegralWithdrawData and passes the LoginBean
 * reply unchanged to mView.onTypeIntegralWithdraw. The inherited mModel and mView must both be set
 * before getIntegralWithdraw runs.
 */
package com.valravex.mcs.mvp.presenter.my;

import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSubscriber;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.mvp.contract.my.WithdrawSubmitContract;
import com.zx.zxutils.util.ZXToastUtil;

import okhttp3.RequestBody;

public class WithdrawSubmitPresenter extends WithdrawSubmitContract.Presenter {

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
                        // Failures are shown through the static ZXToastUtil rather than
                        // mView.showToast, so this handler calls nothing on the view.
                        ZXToastUtil.showToast(message);
                    }
                });
    }

}
