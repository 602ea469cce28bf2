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

/**
 * Model for the new-order screen: the order list, joining an order and the user's location. Each
 * stream goes through handleResult and then io_main.
 */
public class CarNewOrderModel extends BaseModel implements CarNewOrderContract.Model {
    /**
     * datePage is forwarded to getneworder as given, so any paging fields must already be in the
     * body.
     */
    @Override
    public Observable<List<OrderBean>> getTypeNewOrderdData(RequestBody datePage) {
        return mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .getneworder(datePage)
                .compose(RxHelper.<List<OrderBean>>handleResult())
                .compose(RxSchedulers.<List<OrderBean>>io_main());
    }

    @Override
    public Observable<LoginBean> getJoinOrderData(RequestBody usercode) {
        return mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .getjoinorder(usercode)
                .compose(RxHelper.<LoginBean>handleResult())
                .compose(RxSchedulers.<LoginBean>io_main());
    }


    /**
     * Forwards dete to getuserlatlong unchanged and emits an AllBean, not a LoginBean.
     */
    @Override
    public Observable<AllBean> getUserLatlong(RequestBody dete) {
        return mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .getuserlatlong(dete)
                .compose(RxHelper.<AllBean>handleResult())
                .compose(RxSchedulers.<AllBean>io_main());
    }


}
