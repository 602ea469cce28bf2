/*
 * Carries out four requests concerning one order: getTypeOrderDetails loads an OrderBean into
 * mView.onTypeOrderDetails, getTypeStartOrder and getTypeFinishOrder post start and finish
 * requests, and updatePhoto sends a multipart upload. Each call is a separate request, composed
 * with RxHelper.bindToLifecycle(mView) before subscribing. The presenter keeps no order state of
 * its own, so the view must drive any sequence, such as starting before finishing or refreshing
 * the details after either one. Every failure goes to mView.showToast.
 */
package com.valravex.mcs.mvp.presenter.order;

import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSubscriber;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.bean.OrderBean;
import com.valravex.mcs.mvp.contract.order.CarOrderDetailsContract;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CarOrderDetailsPresenter extends CarOrderDetailsContract.Presenter {

    @Override
    public void getTypeOrderDetails(RequestBody requestBody) {
        // The OrderBean is handed over as received, with no checks made here.
        mModel.getTypeOrderDetailsData(requestBody)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<OrderBean>(mView) {
                    @Override
                    protected void _onNext(OrderBean order) {
                        mView.onTypeOrderDetails(order);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showToast(message);
                    }
                });
    }

    /**
     * The LoginBean reply from getStartOrderData goes to onStartOrder unchanged.
     */
    @Override
    public void getTypeStartOrder(RequestBody requestBody) {
        mModel.getStartOrderData(requestBody)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<LoginBean>(mView) {
                    @Override
                    protected void _onNext(LoginBean loginBean) {
                        mView.onStartOrder(loginBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showToast(message);
                    }
                });
    }

    /**
     * Mirrors getTypeStartOrder but calls getFinishOrderData. The LoginBean reply reaches
     * mView.onFinishOrder, and nothing here reloads the order details afterwards.
     */
    @Override
    public void getTypeFinishOrder(RequestBody requestBody) {
        mModel.getFinishOrderData(requestBody)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<LoginBean>(mView) {
                    @Override
                    protected void _onNext(LoginBean loginBean) {
                        mView.onFinishOrder(loginBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showToast(message);
                    }
                });
    }

    /**
     * Uploads the file part together with the string fields in userIdMap as one multipart call.
     * The LoginBean reply goes to onPhotoResult.
     */
    @Override
    public void updatePhoto(Map<String, String> userIdMap, MultipartBody.Part filePart) {
        // The map and the part are passed to mModel in that order without changes. The caller
        // builds the part, with its file and media type.
        mModel.updatePhoto(userIdMap, filePart)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<LoginBean>(mView) {
                    @Override
                    protected void _onNext(LoginBean loginBean) {
                        mView.onPhotoResult(loginBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showToast(message);
                    }
                });
    }

}
