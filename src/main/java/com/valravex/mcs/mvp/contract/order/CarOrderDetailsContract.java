/*
 * Describes an order-detail flow with four requests: fetch one OrderBean, upload a photo, and
 * start or finish the order, with the last three each answered by a LoginBean. Each Model method
 * has a matching Presenter method and View callback.
 */
package com.valravex.mcs.mvp.contract.order;

import com.frame.zxmvp.base.BasePresenter;
import com.frame.zxmvp.base.IModel;
import com.frame.zxmvp.base.IView;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.bean.OrderBean;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public interface CarOrderDetailsContract {

    interface Model extends IModel {
        Observable<OrderBean> getTypeOrderDetailsData(RequestBody body);

        /**
         * Unlike its siblings, this takes string form fields in a map plus one MultipartBody.Part
         * instead of a RequestBody. MainModel.updatePhoto has the same signature.
         */
        Observable<LoginBean> updatePhoto(Map<String, String> map, MultipartBody.Part part);

        Observable<LoginBean> getStartOrderData(RequestBody body);
        Observable<LoginBean> getFinishOrderData(RequestBody body);
    }

    interface View extends IView {
        void onTypeOrderDetails(OrderBean order);

        void onPhotoResult(LoginBean bean);
        void onStartOrder(LoginBean bean);
        void onFinishOrder(LoginBean bean);
    }


    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getTypeOrderDetails(RequestBody body);       //查询

        public abstract void updatePhoto(Map<String, String> map, MultipartBody.Part file);

        public abstract void getTypeStartOrder(RequestBody body);
        public abstract void getTypeFinishOrder(RequestBody body);
    }
}
