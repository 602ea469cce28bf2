/*
 * Backs the new-order list with three independent requests to ApiService: the order list from
 * getneworder, joining an order through getjoinorder, and the user's coordinates through
 * getuserlatlong. Each call gets the Retrofit service from mRepositoryManager, composes
 * RxHelper.handleResult with the explicit element type and then RxSchedulers.io_main, and keeps no
 * state, so this class imposes no call order.
 */
package com.valravex.mcs.mvp.model.order;

import com.frame.zxmvp.base.BaseModel;
import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSchedulers;
import com.valravex.mcs.api.service.ApiService;
import com.valravex.mcs.bean.AllBean;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.bean.OrderBean;
import com.valravex.mcs.mvp.contract.order.CarNewOrderContract;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public class CarNewOrderModel extends BaseModel implements CarNewOrderContract.Model {
    /**
     * The body is forwarded to getneworder as given, so any paging fields must already be in the
     * request body.
     */
    @Override
    public Observable<List<OrderBean>> getTypeNewOrderData(RequestBody body) {
        return mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .getneworder(body)
                .compose(RxHelper.<List<OrderBean>>handleResult())
                .compose(RxSchedulers.<List<OrderBean>>io_main());
    }

    @Override
    public Observable<LoginBean> getJoinOrderData(RequestBody body) {
        // Identical to CarNewOrderDetailsModel.getJoinOrderData, so a change to the join request
        // must be made in both classes for both screens to see it.
        return mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .getjoinorder(body)
                .compose(RxHelper.<LoginBean>handleResult())
                .compose(RxSchedulers.<LoginBean>io_main());
    }


    /**
     * Forwards the body to getuserlatlong unchanged and emits an AllBean, not a LoginBean.
     */
    @Override
    public Observable<AllBean> getUserLatlong(RequestBody body) {
        return mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .getuserlatlong(body)
                .compose(RxHelper.<AllBean>handleResult())
                .compose(RxSchedulers.<AllBean>io_main());
    }


}
