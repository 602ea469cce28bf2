/*
 * Implements ThroughputContract.Model by turning a caller-built RequestBody into a getthroughput
 * request whose result is typed as a MaterialBean list.
 */
package com.valravex.mcs.mvp.model.material;

import com.frame.zxmvp.base.BaseModel;
import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSchedulers;
import com.valravex.mcs.api.service.ApiService;
import com.valravex.mcs.bean.MaterialBean;
import com.valravex.mcs.mvp.contract.material.ThroughputContract;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public class ThroughputModel extends BaseModel implements ThroughputContract.Model {

    public ThroughputModel() {
    }

    /**
     * Each call asks mRepositoryManager for the ApiService again instead of keeping it in a field,
     * so this class holds no state.
     */
    @Override
    public Observable<List<MaterialBean>> getTypeThroughputData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getthroughput(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
