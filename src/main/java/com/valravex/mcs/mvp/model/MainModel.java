/*
 * Implements MainContract.Model with methods that share no state: one returns AllBean, and the
 * photo upload and the two order calls return LoginBean. Each method gets ApiService from the
 * inherited mRepositoryManager and makes exactly one call. Each then composes
 * RxHelper.handleResult before RxSchedulers.io_main, so callers only need to subscribe to the
 * returned Observable.
 */
package com.valravex.mcs.mvp.model;

import com.frame.zxmvp.base.BaseModel;
import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSchedulers;
import com.valravex.mcs.api.service.ApiService;
import com.valravex.mcs.bean.AllBean;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.mvp.contract.MainContract;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Backs four requests: getappupdate, getpoho, getstarorder and getfinshorder, each its own
 * Observable.
 */
public class MainModel extends BaseModel implements MainContract.Model {


    @Override
    public Observable<AllBean> getTypeAppUpdateData(RequestBody body) {
        return mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .getappupdate(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main())   ;
    }

    /**
     * Takes string fields as a map plus one MultipartBody.Part and passes both unchanged to
     * getpoho. CarOrderDetailsContract.Model declares the same signature.
     */
    @Override
    public Observable<LoginBean> updatePhoto(Map<String,String> map, MultipartBody.Part file) {
        return mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .getpoho(map,file)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }


    /**
     * getStartOrderData and getFinishOrderData differ only in the endpoint they call, getstarorder
     * or getfinshorder.
     */
    @Override
    public Observable<LoginBean> getStartOrderData(RequestBody body) {
        return mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .getstarorder(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<LoginBean> getFinishOrderData(RequestBody body) {
        return mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .getfinshorder(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }


}
