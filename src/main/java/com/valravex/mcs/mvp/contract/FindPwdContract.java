/*
 * Declares two requests that each take a String-to-String parameter map instead of a RequestBody.
 * Each Model call returns an rx Observable, and the View has one callback whose parameter type
 * matches what that Observable emits.
 */
package com.valravex.mcs.mvp.contract;

import com.frame.zxmvp.base.BasePresenter;
import com.frame.zxmvp.base.IModel;
import com.frame.zxmvp.base.IView;
import com.valravex.mcs.bean.AllBean;

import java.util.Map;

import rx.Observable;

public interface FindPwdContract {

    interface View extends IView {

        void onTypeFindCodeResult(String typeResult);
        void onTypeFindPwdResult(AllBean typeResult);
    }




    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getTypeFindCode(Map<String, String> parameters);
        public abstract void getTypeFindPwd(Map<String, String> parameters);

    }

    interface Model extends IModel {
        /**
         * Emits a plain String, unlike getTypeFindPwd, which emits AllBean.
         */
        Observable<String> getTypeFindCode(Map<String, String> parameters);
        Observable<AllBean> getTypeFindPwd(Map<String, String> parameters);
    }



}
