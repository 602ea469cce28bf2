/*
 * Implements FindPwdContract.Model with two requests that take a String map instead of a
 * RequestBody. getTypeFindCode calls getregistercode and yields a String, while getTypeFindPwd
 * calls getpwdfind and yields an AllBean.
 */
package com.valravex.mcs.mvp.model;

import com.frame.zxmvp.base.BaseModel;
import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSchedulers;
import com.valravex.mcs.api.service.ApiService;
import com.valravex.mcs.bean.AllBean;
import com.valravex.mcs.mvp.contract.FindPwdContract;

import java.util.Map;

import rx.Observable;

public class FindPwdModel extends BaseModel implements FindPwdContract.Model {


    @Override
    public Observable<String> getTypeFindCode(Map<String, String> map) {
        // handleResult is composed before io_main, which is the same order every model in this
        // package uses.
        return mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .getregistercode(map)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<AllBean> getTypeFindPwd(Map<String, String> map) {
        return mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .getpwdfind(map)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main())   ;

    }
}
