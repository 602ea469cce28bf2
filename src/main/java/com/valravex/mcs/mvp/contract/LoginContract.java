/*
 * Declares one request: the Presenter and Model each take a RequestBody, and the Model's
 * Observable emits the LoginBean that the View callback takes.
 */
package com.valravex.mcs.mvp.contract;

import com.frame.zxmvp.base.BasePresenter;
import com.frame.zxmvp.base.IModel;
import com.frame.zxmvp.base.IView;
import com.valravex.mcs.bean.LoginBean;

import okhttp3.RequestBody;

import rx.Observable;

public interface LoginContract {

    interface View extends IView {

        void onTypeLoginResultmap(LoginBean typeResult);
    }


    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getTypeLoginmap(RequestBody body);
    }

    interface Model extends IModel {
        /**
         * Its name differs from the Presenter's getTypeLoginmap, but the body and result types
         * line up.
         */
        Observable<LoginBean> getTypeLoginDatamap(RequestBody body);
    }
}
