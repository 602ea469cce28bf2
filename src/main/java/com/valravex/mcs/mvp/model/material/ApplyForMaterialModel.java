/*
 * Implements ApplyForMaterialContract.Model with two ApiService requests, a material list and a
 * submission. Each is built on the service that the inherited mRepositoryManager supplies. Both
 * methods return the composed Observable without subscribing, so the caller decides when to
 * subscribe.
 */
package com.valravex.mcs.mvp.model.material;

import com.frame.zxmvp.base.BaseModel;
import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSchedulers;
import com.valravex.mcs.api.service.ApiService;
import com.valravex.mcs.bean.MaterialBean;
import com.valravex.mcs.mvp.contract.material.ApplyForMaterialContract;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public class ApplyForMaterialModel extends BaseModel implements ApplyForMaterialContract.Model {

    public ApplyForMaterialModel() {
    }

    /**
     * Sends the caller's body unchanged to getmateriellist. handleResult is composed before
     * io_main, so the scheduler transformer wraps the stream that handleResult has already
     * produced.
     */
    @Override
    public Observable<List<MaterialBean>> getTypeMaterialInventoryData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .getmateriellist(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<MaterialBean> getTypeMaterialSubmitData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .getmaterialappyof(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
