/*
 * Declares one request: a RequestBody goes to the Model, whose Observable emits a LoginBean, and
 * the View callback takes that LoginBean.
 */
package com.valravex.mcs.mvp.contract.my;

import com.frame.zxmvp.base.BasePresenter;
import com.frame.zxmvp.base.IModel;
import com.frame.zxmvp.base.IView;
import com.valravex.mcs.bean.LoginBean;

import okhttp3.RequestBody;

import rx.Observable;

public interface PwdModificationContract {

    interface View extends IView {

        void onTypePwdModificationResult(LoginBean typeResult);
    }


    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getTypePwdModification(RequestBody body);
    }

    interface Model extends IModel {
        /**
         * Its name differs from the Presenter's getTypePwdModification, but the body and result
         * types line up.
         */
        Observable<LoginBean> getPwdModificationData(RequestBody body);
    }
}
