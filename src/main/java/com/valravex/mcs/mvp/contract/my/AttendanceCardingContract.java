/*
 * Declares three requests: two sent as a RequestBody and a photo upload sent as a String map plus
 * one MultipartBody.Part. The Model's Observables emit LoginBean for the punch and the photo
 * requests, and PunchBean for the description request. Each View callback takes the matching type.
 */
package com.valravex.mcs.mvp.contract.my;

import com.frame.zxmvp.base.BasePresenter;
import com.frame.zxmvp.base.IModel;
import com.frame.zxmvp.base.IView;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.bean.PunchBean;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public interface AttendanceCardingContract {

    interface View extends IView {

        void onTypePunchResultmap(LoginBean typeResult);
        /**
         * Receives PunchBean, as the CalendarContract.View method of the same name does.
         */
        void onTypePunchdescmap(PunchBean typeResult);
        void onPhotoUpdateResult(LoginBean typeResult);
    }


    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Its LoginBean result shares a type with the photo upload, so swapping
         * onTypePunchResultmap and onPhotoUpdateResult would still compile.
         */
        public abstract void getTypePunchmap(RequestBody body);
        public abstract void getTypedescmap(RequestBody body);
        public abstract void updatePhoto(Map<String, String> parameters,MultipartBody.Part file);
    }

    interface Model extends IModel {
        Observable<LoginBean> getTypePunchDatamap(RequestBody body);
        Observable<PunchBean> getTypePunchdescmap(RequestBody body);
        /**
         * Sends one file part per call; same signature as updatePhoto in MainContract.Model.
         */
        Observable<LoginBean> updatePhoto(Map<String, String> parameters,MultipartBody.Part file);
    }
}
