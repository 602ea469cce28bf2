/*
 * Sends the given RequestBody to ApiService.getTypeLogin, obtained from the inherited
 * mRepositoryManager. It returns the LoginBean Observable with RxHelper.handleResult and then
 * RxSchedulers.io_main composed onto it.
 */
package com.valravex.mcs.mvp.model;

import com.frame.zxmvp.base.BaseModel;
import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSchedulers;
import com.valravex.mcs.api.service.ApiService;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.mvp.contract.LoginContract;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * 用户登录
 */
public class LoginModel extends BaseModel implements LoginContract.Model {

    @Override
    public Observable<LoginBean> getTypeLoginDatamap(RequestBody body) {
        return mRepositoryManager
                .obtainRetrofitService(ApiService.class)
                .getTypeLogin(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
