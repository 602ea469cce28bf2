/*
 * Declares four requests for one screen, each with a Presenter method, a Model call returning an
 * rx Observable, and a View callback. The callback's parameter type matches what that Observable
 * emits. The photo upload sends a String map plus one MultipartBody.Part. The other three send a
 * single RequestBody.
 */
package com.valravex.mcs.mvp.contract;

import com.frame.zxmvp.base.BasePresenter;
import com.frame.zxmvp.base.IModel;
import com.frame.zxmvp.base.IView;
import com.valravex.mcs.bean.AllBean;
import com.valravex.mcs.bean.LoginBean;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public interface MainContract {

    interface View extends IView {

        /**
         * onPhotoResult, onStartOrder and onFinishOrder all receive LoginBean; only onTypeAppUpdate
         * receives AllBean.
         */
        void onPhotoResult(LoginBean typeResult);
        void onTypeAppUpdate(AllBean typeResult);
        void onStartOrder(LoginBean typeResult);
        void onFinishOrder(LoginBean typeResult);

    }


    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Unlike the other three, this takes form fields as a String-to-String map plus one file
         * part instead of a RequestBody.
         */
        public abstract void updatePhoto(Map<String, String> parameters,MultipartBody.Part file);
        public abstract void getTypeAppUpdate(RequestBody parameters);
        public abstract void getTypeStartOrder(RequestBody parameters);
        public abstract void getTypeFinishOrder(RequestBody parameters);
    }

    interface Model extends IModel {
        /**
         * Same signature as updatePhoto in FeedbackContract.Model and
         * AttendanceCardingContract.Model, so one class can serve all three.
         */
        Observable<LoginBean> updatePhoto(Map<String, String> parameters,MultipartBody.Part file);
        Observable<AllBean> getTypeAppUpdateData(RequestBody parameters);
        /**
         * getStartOrderData and getFinishOrderData share a signature and a result type, so
         * swapping them still compiles; keep each paired with onStartOrder or onFinishOrder.
         */
        Observable<LoginBean> getStartOrderData(RequestBody parameters);
        Observable<LoginBean> getFinishOrderData(RequestBody parameters);
    }



}
