/*
 * Has the same shape and member names as CarOrderContract: a Model returning an Observable
 * OrderBean list, a Presenter method taking the RequestBody, and a View callback receiving the
 * list.
 */
package com.valravex.mcs.mvp.contract.order;

import com.frame.zxmvp.base.BasePresenter;
import com.frame.zxmvp.base.IModel;
import com.frame.zxmvp.base.IView;
import com.valravex.mcs.bean.OrderBean;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public interface OrderContract {

    interface Model extends IModel {
        Observable<List<OrderBean>> getTypeOrderData(RequestBody body);
    }

    interface View extends IView {
        void onTypeOrder(List<OrderBean> orders);
    }


    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getTypeOrder(RequestBody body);       //查询
    }
}
