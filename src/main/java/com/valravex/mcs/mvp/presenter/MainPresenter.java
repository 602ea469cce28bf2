/*
 * Runs the main screen's four requests: app-update check, photo upload, order start and order
 * finish. Each method calls the matching mModel method, binds the stream to mView with
 * RxHelper.bindToLifecycle, and subscribes with an RxSubscriber built on mView; each result goes
 * to its own view callback. The methods share no state and can be called independently. Only
 * getTypeAppUpdate reports errors through ZXToastUtil; the other three use mView.showToast.
 */
package com.valravex.mcs.mvp.presenter;

import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSubscriber;
import com.valravex.mcs.bean.AllBean;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.mvp.contract.MainContract;
import com.zx.zxutils.util.ZXToastUtil;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MainPresenter extends MainContract.Presenter {
    @Override
    public void getTypeAppUpdate(RequestBody body) {
        // The AllBean from getTypeAppUpdateData goes to onTypeAppUpdate as a whole; this presenter
        // does not inspect it or decide anything from it.
        mModel.getTypeAppUpdateData(body).compose(RxHelper.<AllBean>bindToLifecycle(mView))
                .subscribe(new RxSubscriber<AllBean>(mView) {
                    @Override
                    protected void _onNext(AllBean basicDataBean) {
                        mView.onTypeAppUpdate(basicDataBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ZXToastUtil.showToast(message);
                    }
                });
    }

    /**
     * The upload result arrives through onPhotoResult; on failure only the toast is shown.
     */
    @Override
    public void updatePhoto(Map<String, String> parameters, MultipartBody.Part file) {
        mModel.updatePhoto(parameters, file).compose(RxHelper.<LoginBean>bindToLifecycle(mView))
                .subscribe(new RxSubscriber<LoginBean>(mView) {
                    @Override
                    protected void _onNext(LoginBean dataBean) {
                        mView.onPhotoResult(dataBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showToast(message);
                    }
                });
    }

    @Override
    public void getTypeStartOrder(RequestBody body) {
        // Start and finish mirror each other: both send a RequestBody and receive a LoginBean.
        // They differ only in the model method and the view callback, onStartOrder versus
        // onFinishOrder.
        mModel.getStartOrderData(body).compose(RxHelper.<LoginBean>bindToLifecycle(mView))
                .subscribe(new RxSubscriber<LoginBean>(mView) {
                    @Override
                    protected void _onNext(LoginBean dataBean) {
                        mView.onStartOrder(dataBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showToast(message);
                    }
                });
    }

    @Override
    public void getTypeFinishOrder(RequestBody body) {
        mModel.getFinishOrderData(body).compose(RxHelper.<LoginBean>bindToLifecycle(mView))
                .subscribe(new RxSubscriber<LoginBean>(mView) {
                    @Override
                    protected void _onNext(LoginBean dataBean) {
                        mView.onFinishOrder(dataBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed finish leaves onFinishOrder uncalled, so the view should treat
                        // only that callback as confirmation.
                        mView.showToast(message);
                    }
                });
    }


}
