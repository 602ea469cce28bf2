/*
 * Implements the calendar Model's one request. It gets the ApiService Retrofit interface from the
 * inherited mRepositoryManager, calls getPunchdescLog with the body, and composes
 * RxHelper.handleResult and then RxSchedulers.io_main onto the resulting PunchBean Observable.
 */
package com.valravex.mcs.mvp.model;

import com.frame.zxmvp.base.BaseModel;
import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSchedulers;
import com.valravex.mcs.api.service.ApiService;
import com.valravex.mcs.bean.PunchBean;
import com.valravex.mcs.mvp.contract.CalendarContract;

import okhttp3.RequestBody;

import rx.Observable;

public class CalendarModel extends BaseModel implements CalendarContract.Model {

    @Override
    public Observable<PunchBean> getTypePunchdescmap(RequestBody body) {
        return mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .getPunchdescLog(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
