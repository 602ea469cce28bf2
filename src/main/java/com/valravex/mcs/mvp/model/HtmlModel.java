/*
 * Implements HtmlContract.Model with one request. It sends the body to ApiService.getheadhtml,
 * obtained through the inherited mRepositoryManager, and returns the LoginBean Observable after
 * composing RxHelper.handleResult and then RxSchedulers.io_main.
 */
package com.valravex.mcs.mvp.model;

import com.frame.zxmvp.base.BaseModel;
import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSchedulers;
import com.valravex.mcs.api.service.ApiService;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.mvp.contract.HtmlContract;

import okhttp3.RequestBody;

import rx.Observable;

public class HtmlModel extends BaseModel implements HtmlContract.Model {
    @Override
    public Observable<LoginBean> getTypeHtml(RequestBody body) {
        return mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .getheadhtml(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main())   ;

    }

}
