/*
 * Implements InventoryContract.Model with one request that posts the caller's RequestBody to
 * getmaterialinventory and returns an Observable of a MaterialBean list.
 */
package com.valravex.mcs.mvp.model.material;

import com.frame.zxmvp.base.BaseModel;
import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSchedulers;
import com.valravex.mcs.api.service.ApiService;
import com.valravex.mcs.bean.MaterialBean;
import com.valravex.mcs.mvp.contract.material.InventoryContract;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public class InventoryModel extends BaseModel implements InventoryContract.Model {

    public InventoryModel() {
    }

    /**
     * handleResult is composed before io_main, so the scheduler transformer receives the stream
     * that handleResult already produced.
     */
    @Override
    public Observable<List<MaterialBean>> getTypeMaterialInventoryData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getmaterialinventory(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
