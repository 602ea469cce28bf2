/*
 * Fetches sorted notification data for NoticeFindContract. The single method obtains the
 * ApiService Retrofit service from the inherited mRepositoryManager, calls getnotificationsort,
 * and composes RxHelper.handleResult and RxSchedulers.io_main so the presenter receives a
 * List<NotificationBean>.
 */
package com.valravex.mcs.mvp.model.notice;

import com.frame.zxmvp.base.BaseModel;
import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSchedulers;
import com.valravex.mcs.api.service.ApiService;
import com.valravex.mcs.bean.NotificationBean;
import com.valravex.mcs.mvp.contract.notice.NoticeFindContract;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public class NoticeFindModel extends BaseModel implements NoticeFindContract.Model {
    /**
     * The body is passed to getnotificationsort unchanged. The explicit type witnesses keep the
     * chain typed as List<NotificationBean>.
     */
    @Override
    public Observable<List<NotificationBean>> getTypeDiscoverSortData(RequestBody body) {
        // handleResult is composed before io_main, so the scheduler transformer acts on the
        // already converted List<NotificationBean> stream.
        return mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .getnotificationsort(body)
                .compose(RxHelper.<List<NotificationBean>>handleResult())
                .compose(RxSchedulers.<List<NotificationBean>>io_main());
    }
}
