/*
 * Loads the car order list. getTypeOrderData posts the body to ApiService.getorder, composes
 * RxHelper.handleResult and RxSchedulers.io_main, and returns the List<OrderBean> stream for a
 * presenter to subscribe to.
 */
package com.valravex.mcs.mvp.model.order;

import com.frame.zxmvp.base.BaseModel;
import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSchedulers;
import com.valravex.mcs.api.service.ApiService;
import com.valravex.mcs.bean.OrderBean;
import com.valravex.mcs.mvp.contract.order.CarOrderContract;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Same request as OrderModel.getTypeOrderData: both send the body to getorder and emit a
 * List<OrderBean>.
 */
public class CarOrderModel extends BaseModel implements CarOrderContract.Model {
    @Override
    public Observable<List<OrderBean>> getTypeOrderData(RequestBody body) {
        // Each call obtains the service from mRepositoryManager again; nothing is cached in this
        // class.
        return mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .getorder(body)
                .compose(RxHelper.<List<OrderBean>>handleResult())
                .compose(RxSchedulers.<List<OrderBean>>io_main());
    }

}
