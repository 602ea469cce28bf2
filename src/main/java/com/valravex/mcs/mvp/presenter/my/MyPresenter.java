/*
 * Runs two RequestBody calls that both return a LoginBean. The reply from getTypeLoginDatamap goes
 * to onTypeLoginResultmap, and the reply from getTypeJdDatamap goes to onTypeJdResultmap. Each
 * stream is composed with RxHelper.bindToLifecycle(mView) before subscription, and each failure
 * message is shown with ZXToastUtil.showToast instead of through a view method.
 */
package com.valravex.mcs.mvp.presenter.my;

import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSubscriber;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.mvp.contract.my.MyContract;
import com.zx.zxutils.util.ZXToastUtil;

import okhttp3.RequestBody;

public class MyPresenter extends MyContract.Presenter{
    @Override
    public void getTypeLoginmap(RequestBody requestBody) {
        mModel.getTypeLoginDatamap(requestBody)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<LoginBean>(mView) {
                    @Override
                    protected void _onNext(LoginBean loginBean) {
                        mView.onTypeLoginResultmap(loginBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ZXToastUtil.showToast(message);
                    }
                });
    }

    /**
     * Shares the LoginBean reply type with getTypeLoginmap, so the view can tell the two replies
     * apart only by which callback receives them.
     */
    @Override
    public void getTypeJdmap(RequestBody requestBody) {
        mModel.getTypeJdDatamap(requestBody)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<LoginBean>(mView) {
                    @Override
                    protected void _onNext(LoginBean loginBean) {
                        mView.onTypeJdResultmap(loginBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ZXToastUtil.showToast(message);
                    }
                });
    }
}
