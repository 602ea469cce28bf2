/*
 * Declares two requests that both emit LoginBean. One is sent as a RequestBody. The other is a
 * String map plus one MultipartBody.Part file. Each has its own View callback.
 */
package com.valravex.mcs.mvp.contract.my;

import com.frame.zxmvp.base.BasePresenter;
import com.frame.zxmvp.base.IModel;
import com.frame.zxmvp.base.IView;
import com.valravex.mcs.bean.LoginBean;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public interface CardAddContract {

    interface View extends IView {

        void onTypeCardAddResult(LoginBean typeResult);
        void onCardAddPhotoResult(LoginBean typeResult);
    }


    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getTypeCardAdd(RequestBody body);
        /**
         * Overloads getTypeCardAdd with a map and a file part; its Model counterpart is
         * CardAddPhotoData, not getTypeCardAddData, and its callback is onCardAddPhotoResult.
         */
        public abstract void getTypeCardAdd(Map<String, String> parameters,MultipartBody.Part file);
    }

    interface Model extends IModel {
        Observable<LoginBean> getTypeCardAddData(RequestBody body);
        Observable<LoginBean> CardAddPhotoData(Map<String, String> parameters,MultipartBody.Part file);
    }
}
