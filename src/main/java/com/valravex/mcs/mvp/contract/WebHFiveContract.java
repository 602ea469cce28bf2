/*
 * Declares one request: a RequestBody goes to the Model, whose Observable emits a LoginBean, and
 * the View callback takes that LoginBean.
 */
package com.valravex.mcs.mvp.contract;

import com.frame.zxmvp.base.BasePresenter;
import com.frame.zxmvp.base.IModel;
import com.frame.zxmvp.base.IView;
import com.valravex.mcs.bean.LoginBean;

import okhttp3.RequestBody;

import rx.Observable;

public interface WebHFiveContract {

    interface View extends IView {

        void onTextWebResult(LoginBean typeResult);
    }


    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getTypeTextWeb(RequestBody body);
    }

    interface Model extends IModel {
        Observable<LoginBean> getTypeTextWeb(RequestBody body);
    }
}
