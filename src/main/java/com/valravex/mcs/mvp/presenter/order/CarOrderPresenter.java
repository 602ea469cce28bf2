/*
 * Loads the order list through mModel.getTypeOrderData and forwards the List of OrderBean to
 * mView.onTypeOrder unchanged, or shows the error text through mView.showToast. OrderPresenter
 * makes the same request under its own contract.
 */
package com.valravex.mcs.mvp.presenter.order;

import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSubscriber;
import com.valravex.mcs.bean.OrderBean;
import com.valravex.mcs.mvp.contract.order.CarOrderContract;

import java.util.List;

import okhttp3.RequestBody;

public class CarOrderPresenter extends CarOrderContract.Presenter {

    @Override
    public void getTypeOrder(RequestBody requestBody) {
        mModel.getTypeOrderData(requestBody)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<List<OrderBean>>(mView) {
                    @Override
                    protected void _onNext(List<OrderBean> orders) {
                        // No paging or merging is done here, and each reply is handed over whole.
                        mView.onTypeOrder(orders);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showToast(message);
                    }
                });
    }

}
