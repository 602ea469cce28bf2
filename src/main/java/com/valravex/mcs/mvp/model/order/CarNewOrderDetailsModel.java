/*
 * Supplies the new-order details screen with two requests: getTypeNewOrderDetailsData posts to
 * getneworderdetails and emits an OrderBean, and getJoinOrderData posts to getjoinorder and emits
 * a LoginBean. Both use the same chain shape, RxHelper.handleResult then RxSchedulers.io_main, and
 * keep no state between calls.
 */
package com.valravex.mcs.mvp.model.order;

import com.frame.zxmvp.base.BaseModel;
import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSchedulers;
import com.valravex.mcs.api.service.ApiService;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.bean.OrderBean;
import com.valravex.mcs.mvp.contract.order.CarNewOrderDetailsContract;

import okhttp3.RequestBody;

import rx.Observable;

public class CarNewOrderDetailsModel extends BaseModel implements CarNewOrderDetailsContract.Model {

    @Override
    public Observable<OrderBean> getTypeNewOrderDetailsData(RequestBody body) {
        // This is the same endpoint that CarOrderDetailsModel.getTypeOrderDetailsData uses.
        return mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .getneworderdetails(body)
                .compose(RxHelper.<OrderBean>handleResult())
                .compose(RxSchedulers.<OrderBean>io_main());
    }

    @Override
    public Observable<LoginBean> getJoinOrderData(RequestBody body) {
        // This is the same call as CarNewOrderModel.getJoinOrderData.
        return mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .getjoinorder(body)
                .compose(RxHelper.<LoginBean>handleResult())
                .compose(RxSchedulers.<LoginBean>io_main());
    }

}
