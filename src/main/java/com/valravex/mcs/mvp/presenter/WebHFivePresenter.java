package com.valravex.mcs.mvp.presenter;

import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSubscriber;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.mvp.contract.WebHFiveContract;

import okhttp3.RequestBody;

public class WebHFivePresenter extends WebHFiveContract.Presenter {
    @Override
    public void getTypeTextWeb(RequestBody map) {
        mModel.etTypeTextWeb(map).compose(RxHelper.<LoginBean>bindToLifecycle(mView))
                .subscribe(new RxSubscriber<LoginBean>(mView) {
                    @Override
                    protected void _onNext(LoginBean basicDataBean) {
                        mView.onTextWebResult(basicDataBean);
                    }

                    // This handler is empty, so a failed request shows nothing and onTextWebResult
                    // is not called.
                    @Override
                    protected void _onError(String message) {
                        mView.showToast(message);
                    }
                });
    }
}
