/*
 * Handles the order-details actions against ApiService: loading details, starting an order,
 * finishing it and uploading a photo. Each method builds a fresh chain from mRepositoryManager's
 * Retrofit service, composes RxHelper.handleResult and RxSchedulers.io_main, and leaves
 * subscribing to the caller. The start, finish and upload calls all emit a LoginBean rather than
 * an order-specific type.
 */
package com.valravex.mcs.mvp.model.order;

import com.frame.zxmvp.base.BaseModel;
import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSchedulers;
import com.valravex.mcs.api.service.ApiService;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.bean.OrderBean;
import com.valravex.mcs.mvp.contract.order.CarOrderDetailsContract;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class CarOrderDetailsModel extends BaseModel implements CarOrderDetailsContract.Model {

    @Override
    public Observable<OrderBean> getTypeOrderDetailsData(RequestBody body) {
        // Uses getneworderdetails, the same endpoint as CarNewOrderDetailsModel, so both screens
        // read the same OrderBean shape.
        return mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .getneworderdetails(body)
                .compose(RxHelper.<OrderBean>handleResult())
                .compose(RxSchedulers.<OrderBean>io_main());
    }

    @Override
    public Observable<LoginBean> getStartOrderData(RequestBody body) {
        // Start and finish differ only in the endpoint, getstarorder versus getfinshorder.
        return mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .getstarorder(body)
                .compose(RxHelper.<LoginBean>handleResult())
                .compose(RxSchedulers.<LoginBean>io_main());
    }

    /**
     * Forwards the body to getfinshorder and emits the LoginBean it yields.
     */
    @Override
    public Observable<LoginBean> getFinishOrderData(RequestBody body) {
        return mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .getfinshorder(body)
                .compose(RxHelper.<LoginBean>handleResult())
                .compose(RxSchedulers.<LoginBean>io_main());
    }

    /**
     * parameters and file go to getpoho together in one call. file is a single MultipartBody.Part, so
     * each call uploads one part.
     */
    @Override
    public Observable<LoginBean> updatePhoto(Map<String, String> parameters, MultipartBody.Part file) {
        // parameters supplies the string fields of the multipart request, and nothing here adds
        // any, so the caller must include them all.
        return mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .getpoho(parameters,file)
                .compose(RxHelper.<LoginBean>handleResult())
                .compose(RxSchedulers.<LoginBean>io_main());
    }
}
