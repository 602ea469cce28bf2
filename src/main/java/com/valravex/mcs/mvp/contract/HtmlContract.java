/*
 * Sends one RequestBody through the Model, which returns an Observable of LoginBean; the View's
 * single callback takes that LoginBean.
 */
package com.valravex.mcs.mvp.contract;

import com.frame.zxmvp.base.BasePresenter;
import com.frame.zxmvp.base.IModel;
import com.frame.zxmvp.base.IView;
import com.valravex.mcs.bean.LoginBean;

import okhttp3.RequestBody;

import rx.Observable;

public interface HtmlContract {

    interface View extends IView {

        void onTypeHtmlResult(LoginBean typeResult);
    }


    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getTypeHtml(RequestBody body);
    }

    interface Model extends IModel {
        Observable<LoginBean> getTypeHtml(RequestBody body);
    }
}
