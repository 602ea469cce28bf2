/*
 * Requests data for the HtmlContract view. getTypeHtml passes the body to mModel.getTypeHtml,
 * binds the stream to mView's lifecycle, and delivers the LoginBean to onTypeHtmlResult or the
 * error message to mView.showToast.
 */
package com.valravex.mcs.mvp.presenter;

import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSubscriber;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.mvp.contract.HtmlContract;

import okhttp3.RequestBody;

public class HtmlPresenter extends HtmlContract.Presenter {
    @Override
    public void getTypeHtml(RequestBody body) {
        mModel.getTypeHtml(body).compose(RxHelper.<LoginBean>bindToLifecycle(mView))
                .subscribe(new RxSubscriber<LoginBean>(mView) {
                    @Override
                    protected void _onNext(LoginBean basicDataBean) {
                        mView.onTypeHtmlResult(basicDataBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        // onTypeHtmlResult is not called on error; only the toast appears, so the
                        // view gets no failure callback.
                        mView.showToast(message);
                    }
                });
    }

}
