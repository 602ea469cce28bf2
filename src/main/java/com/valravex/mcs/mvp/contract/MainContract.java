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
         * onPotoResult, onStarOrder and onFinishOrder all receive LoginBean; only onTypeAppudapter
         * receives AllBean.
         */
        void onPotoResult(LoginBean typeResult);
        void onTypeAppudapter(AllBean typeResult);
        void onStarOrder(LoginBean typeResult);
        void onFinishOrder(LoginBean typeResult);

    }


    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Sends string form fields plus exactly one file part per call.
         */
        public abstract void updatePoto(Map<String, String> parameters,MultipartBody.Part filea);
        public abstract void getTypeAppudapter(RequestBody parameters);
        public abstract void getTypeStarOrder(RequestBody parameters);
        public abstract void getTypeFinishOrder(RequestBody parameters);
    }

    interface Model extends IModel {
        /**
         * Same signature as updatePoto in FeedbackContract.Model and
         * AttendanceCardingContract.Model, so one class can serve all three.
         */
        Observable<LoginBean> updatePoto(Map<String, String> parameters,MultipartBody.Part filea);
        Observable<AllBean> getTypeAppudapterData(RequestBody parameters);
        Observable<LoginBean> getStarOrderData(RequestBody parameters);
        Observable<LoginBean> getFinishOrderData(RequestBody parameters);
    }



}
