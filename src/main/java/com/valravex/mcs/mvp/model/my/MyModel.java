/*
 * Implements MyContract.Model with two requests, getuserinfo and getnewjd, that both yield
 * LoginBean. Each builds its own Observable from the caller's RequestBody, and the class keeps no
 * state between them.
 */
package com.valravex.mcs.mvp.model.my;

import com.frame.zxmvp.base.BaseModel;
import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSchedulers;
import com.valravex.mcs.api.service.ApiService;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.mvp.contract.my.MyContract;

import okhttp3.RequestBody;

import rx.Observable;

public class MyModel extends BaseModel implements MyContract.Model {

    public MyModel() {
    }

    @Override
    public Observable<LoginBean> getTypeLoginDatamap(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .getuserinfo(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());

    }

    /**
     * This method shares getTypeLoginDatamap's result type, so a caller handling both must tell
     * them apart by which method it subscribed to, not by type.
     */
    @Override
    public Observable<LoginBean> getTypeJdDatamap(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .getnewjd(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
