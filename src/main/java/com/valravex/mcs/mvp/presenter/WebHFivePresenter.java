/*
 * Loads text data for the WebHFiveContract view. getTypeTextWeb sends the body through
 * mModel.getTypeTextWeb, binds the stream to mView's lifecycle, and hands the LoginBean to
 * onTextWebResult.
 */
package com.valravex.mcs.mvp.presenter;

import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSubscriber;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.mvp.contract.WebHFiveContract;

import okhttp3.RequestBody;

public class WebHFivePresenter extends WebHFiveContract.Presenter {
    @Override
    public void getTypeTextWeb(RequestBody body) {
        mModel.getTypeTextWeb(body).compose(RxHelper.<LoginBean>bindToLifecycle(mView))
                .subscribe(new RxSubscriber<LoginBean>(mView) {
                    @Override
                    protected void _onNext(LoginBean basicDataBean) {
                        mView.onTextWebResult(basicDataBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        // Errors reach only mView.showToast; onTextWebResult runs only on success.
                        mView.showToast(message);
                    }
                });
    }
}
