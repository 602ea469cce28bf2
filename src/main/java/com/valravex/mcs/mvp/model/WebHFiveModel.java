/*
 * Implements WebHFiveContract.Model with a single request that passes the body to
 * ApiService.getprotocol, obtained from the inherited mRepositoryManager. It returns the LoginBean
 * Observable with RxHelper.handleResult and then RxSchedulers.io_main composed onto it.
 */
package com.valravex.mcs.mvp.model;

import com.frame.zxmvp.base.BaseModel;
import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSchedulers;
import com.valravex.mcs.api.service.ApiService;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.mvp.contract.WebHFiveContract;

import okhttp3.RequestBody;

import rx.Observable;

public class WebHFiveModel extends BaseModel implements WebHFiveContract.Model {

    @Override
    public Observable<LoginBean> getTypeTextWeb(RequestBody body) {
        return mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .getprotocol(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main())   ;
    }
}
