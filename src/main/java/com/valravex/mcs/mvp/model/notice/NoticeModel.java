/*
 * Fetches notifications for NoticeContract by sending the request body to
 * ApiService.getnotification. The chain matches FindModel except for the endpoint, with
 * RxHelper.handleResult and RxSchedulers.io_main composed in that order.
 */
package com.valravex.mcs.mvp.model.notice;

import com.frame.zxmvp.base.BaseModel;
import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSchedulers;
import com.valravex.mcs.api.service.ApiService;
import com.valravex.mcs.bean.NotificationBean;
import com.valravex.mcs.mvp.contract.notice.NoticeContract;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public class NoticeModel extends BaseModel implements NoticeContract.Model {


    @Override
    public Observable<List<NotificationBean>> getTypeDiscoverListData(RequestBody body) {
        // The service is obtained from mRepositoryManager on every call; this class stores
        // nothing.
        return mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .getnotification(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

}
