/*
 * Drives two independent requests through the inherited mModel. getTypeNewOrderDetails loads one
 * OrderBean into mView.onTypeNewOrderDetails, and getTypeJoinOrder posts a join whose LoginBean
 * reply goes to mView.onJoinOrder. Neither method needs the other to have run first, and each one
 * sends its errors to mView.showToast.
 */
package com.valravex.mcs.mvp.presenter.order;

import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSubscriber;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.bean.OrderBean;
import com.valravex.mcs.mvp.contract.order.CarNewOrderDetailsContract;

import okhttp3.RequestBody;

public class CarNewOrderDetailsPresenter extends CarNewOrderDetailsContract.Presenter {

    @Override
    public void getTypeNewOrderDetails(RequestBody requestBody) {
        mModel.getTypeNewOrderDetailsData(requestBody)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<OrderBean>(mView) {
                    @Override
                    protected void _onNext(OrderBean order) {
                        mView.onTypeNewOrderDetails(order);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showToast(message);
                    }
                });
    }

    /**
     * Sends the same getJoinOrderData request as CarNewOrderPresenter.getTypeJoinOrder, so a join
     * can be started through either presenter and reaches the view's onJoinOrder in both cases.
     */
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

}
