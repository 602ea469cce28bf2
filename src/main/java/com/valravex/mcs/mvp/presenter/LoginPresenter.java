/*
 * Handles login: getTypeLoginmap sends the body through mModel.getTypeLoginDatamap, ties the
 * stream to mView's lifecycle, and passes the LoginBean to onTypeLoginResultmap.
 */
package com.valravex.mcs.mvp.presenter;

import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSubscriber;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.mvp.contract.LoginContract;
import com.zx.zxutils.util.ZXToastUtil;

import okhttp3.RequestBody;

public class LoginPresenter extends LoginContract.Presenter {
    @Override
    public void getTypeLoginmap(RequestBody body) {
        mModel.getTypeLoginDatamap(body).compose(RxHelper.<LoginBean>bindToLifecycle(mView))
                .subscribe(new RxSubscriber<LoginBean>(mView) {
                    @Override
                    protected void _onNext(LoginBean basicDataBean) {
                        mView.onTypeLoginResultmap(basicDataBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        // Errors use ZXToastUtil directly instead of mView.showToast.
                        // onTypeLoginResultmap is not called, so the view gets no failure
                        // callback.
                        ZXToastUtil.showToast(message);
                    }
                });
    }

}
