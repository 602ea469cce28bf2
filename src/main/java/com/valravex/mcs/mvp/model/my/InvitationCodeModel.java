/*
 * Implements InvitationCodeContract.Model with two independent requests. getstatisticsnumber is
 * typed as a single LoginBean, and getuserinvite is typed as a list of IntegralBean. Each forwards
 * the caller's RequestBody and composes handleResult before io_main.
 */
package com.valravex.mcs.mvp.model.my;

import com.frame.zxmvp.base.BaseModel;
import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSchedulers;
import com.valravex.mcs.api.service.ApiService;
import com.valravex.mcs.bean.IntegralBean;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.mvp.contract.my.InvitationCodeContract;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public class InvitationCodeModel extends BaseModel implements InvitationCodeContract.Model {

    public InvitationCodeModel() {
    }

    @Override
    public Observable<LoginBean> getStatisticsData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .getstatisticsnumber(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    /**
     * The elements here are IntegralBean, while getStatisticsData yields LoginBean; the two calls
     * share nothing but the service interface.
     */
    @Override
    public Observable<List<IntegralBean>> getTypeIntegralData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getuserinvite(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
