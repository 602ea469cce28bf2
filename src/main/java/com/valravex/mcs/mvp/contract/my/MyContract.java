/*
 * Declares two requests, each taking a RequestBody. The Model returns an rx Observable of
 * LoginBean for each, and each has its own View callback taking a LoginBean.
 */
package com.valravex.mcs.mvp.contract.my;

import com.frame.zxmvp.base.BasePresenter;
import com.frame.zxmvp.base.IModel;
import com.frame.zxmvp.base.IView;
import com.valravex.mcs.bean.LoginBean;

import okhttp3.RequestBody;

import rx.Observable;

public interface MyContract {

    interface View extends IView {

        void onTypeLoginResultmap(LoginBean typeResult);
        void onTypeJdResultmap(LoginBean typeResult);
    }


    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getTypeLoginmap(RequestBody body);
        public abstract void getTypeJdmap(RequestBody body);
    }

    interface Model extends IModel {
        /**
         * Same name and signature as LoginContract.Model's getTypeLoginDatamap; this and
         * getTypeJdDatamap share a type, so a swap still compiles.
         */
        Observable<LoginBean> getTypeLoginDatamap(RequestBody body);
        Observable<LoginBean> getTypeJdDatamap(RequestBody body);
    }
}
