package com.valravex.mcs.mvp.contract.my;

import com.frame.zxmvp.base.BasePresenter;
import com.frame.zxmvp.base.IModel;
import com.frame.zxmvp.base.IView;
import com.valravex.mcs.bean.AllBean;
import com.valravex.mcs.bean.LoginBean;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public interface FeedbackContract {

    interface View extends IView {

        /**
         * onPhotoResult receives LoginBean, while onTypeFeedbackOk receives AllBean; keep each in
         * step with its Model call.
         */
        void onPhotoResult(LoginBean typeResult);
        void onTypeFeedbackOk(AllBean typeResult);
    }


    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void updatePhoto(Map<String, String> parameters,MultipartBody.Part file);
        public abstract void getTypeFeedbackOk(RequestBody parameters);
    }

    interface Model extends IModel {
        /**
         * Same signature as updatePhoto in MainContract.Model, so one class can implement both.
         */
        Observable<LoginBean> updatePhoto(Map<String, String> parameters,MultipartBody.Part file);
        Observable<AllBean> getTypeFeedbackOkData(RequestBody parameters);
    }
}
