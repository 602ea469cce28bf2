/*
 * Fetches the notification list for FindContract: the body goes to ApiService.getnotificationlist
 * through mRepositoryManager, then through RxHelper.handleResult and RxSchedulers.io_main.
 */
package com.valravex.mcs.mvp.model.notice;

import com.frame.zxmvp.base.BaseModel;
import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSchedulers;
import com.valravex.mcs.api.service.ApiService;
import com.valravex.mcs.bean.NotificationBean;
import com.valravex.mcs.mvp.contract.notice.FindContract;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public class FindModel extends BaseModel implements FindContract.Model {


    @Override
    public Observable<List<NotificationBean>> getTypeDiscoverListData(RequestBody body) {
        // The body is forwarded unchanged, so the caller must put every request field in it. Type
        // inference picks the generic types here, where NoticeFindModel spells them out.
        return mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .getnotificationlist(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }


}
