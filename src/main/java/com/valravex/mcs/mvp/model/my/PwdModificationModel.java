/*
 * Implements PwdModificationContract.Model with one request that sends the caller's RequestBody to
 * getpwdrevisr and yields a LoginBean.
 */
package com.valravex.mcs.mvp.model.my;

import com.frame.zxmvp.base.BaseModel;
import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSchedulers;
import com.valravex.mcs.api.service.ApiService;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.mvp.contract.my.PwdModificationContract;

import okhttp3.RequestBody;

import rx.Observable;

public class PwdModificationModel extends BaseModel implements PwdModificationContract.Model {

    public PwdModificationModel() {
    }

    /**
     * The body is forwarded exactly as the caller built it; this method adds no fields and makes
     * no checks before the call.
     */
    @Override
    public Observable<LoginBean> getPwdModificationData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .getpwdrevisr(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
