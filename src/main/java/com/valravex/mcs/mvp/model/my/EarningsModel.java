/*
 * Implements EarningsContract.Model with three requests: getcarwash, getinvite and getfreeze. Each
 * takes the caller's RequestBody and yields one EarningsBean, and the methods differ only in the
 * service method called. Each builds an independent Observable, so running several at once means
 * subscribing to each separately.
 */
package com.valravex.mcs.mvp.model.my;

import com.frame.zxmvp.base.BaseModel;
import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSchedulers;
import com.valravex.mcs.api.service.ApiService;
import com.valravex.mcs.bean.EarningsBean;
import com.valravex.mcs.mvp.contract.my.EarningsContract;

import okhttp3.RequestBody;

import rx.Observable;

public class EarningsModel extends BaseModel implements EarningsContract.Model {

    public EarningsModel() {
    }

    @Override
    public Observable<EarningsBean> getTypeEarningsCarwashData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .getcarwash(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<EarningsBean> getTypeEarningsInviteData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .getinvite(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    /**
     * All three methods return the same EarningsBean type, so a caller that merges their streams
     * cannot tell the sources apart by type alone.
     */
    @Override
    public Observable<EarningsBean> getTypeEarningsFreezeData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .getfreeze(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

}
