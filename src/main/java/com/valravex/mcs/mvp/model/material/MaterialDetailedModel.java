/*
 * Implements MaterialDetailedContract.Model with two ApiService calls: getmateriadetailed, typed
 * as a MaterialBean list, and getmateriacelan, typed as one MaterialBean. Each passes the caller's
 * body through the same handleResult-then-io_main chain.
 */
package com.valravex.mcs.mvp.model.material;

import com.frame.zxmvp.base.BaseModel;
import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSchedulers;
import com.valravex.mcs.api.service.ApiService;
import com.valravex.mcs.bean.MaterialBean;
import com.valravex.mcs.mvp.contract.material.MaterialDetailedContract;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public class MaterialDetailedModel extends BaseModel implements MaterialDetailedContract.Model {

    public MaterialDetailedModel() {
    }


    @Override
    public Observable<List<MaterialBean>> getTypeMaterialDetailedData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getmateriadetailed(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    /**
     * This method calls getmateriacelan, whose name does not match the method's own, so search for
     * that exact spelling when tracing the endpoint.
     */
    @Override
    public Observable<MaterialBean> getTypeMaterialCleanData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getmateriacelan(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
