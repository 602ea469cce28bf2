/*
 * Runs three requests through the inherited mModel. getTypeNewOrder loads a List of OrderBean into
 * mView.onTypeNewOrder, getTypeJoinOrder sends a join and passes its LoginBean reply to
 * mView.onJoinOrder, and getTypeUserLatlong posts a location body. The first two report errors
 * with mView.showToast. The location call also shows its errors but ignores a successful reply.
 */
package com.valravex.mcs.mvp.presenter.order;

import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSubscriber;
import com.valravex.mcs.bean.AllBean;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.bean.OrderBean;
import com.valravex.mcs.mvp.contract.order.CarNewOrderContract;

import java.util.List;

import okhttp3.RequestBody;

public class CarNewOrderPresenter extends CarNewOrderContract.Presenter {

    @Override
    public void getTypeNewOrder(RequestBody requestBody) {
        mModel.getTypeNewOrderData(requestBody)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<List<OrderBean>>(mView) {
                    @Override
                    protected void _onNext(List<OrderBean> orders) {
                        mView.onTypeNewOrder(orders);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showToast(message);
                    }
                });
    }

    @Override
    public void getTypeJoinOrder(RequestBody requestBody) {
        mModel.getJoinOrderData(requestBody)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<LoginBean>(mView) {
                    @Override
                    protected void _onNext(LoginBean loginBean) {
                        mView.onJoinOrder(loginBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showToast(message);
                    }
                });
    }

    @Override
    public void getTypeUserLatlong(RequestBody requestBody) {
        mModel.getUserLatlong(requestBody)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<AllBean>(){


                    @Override
                    protected void _onError(String message) {
                        mView.showToast(message);
                    }

                    // The AllBean reply is dropped, so a successful location update produces no
                    // view callback.
                    @Override
                    protected void _onNext(AllBean allBean) {

                    }
                });
    }

}
