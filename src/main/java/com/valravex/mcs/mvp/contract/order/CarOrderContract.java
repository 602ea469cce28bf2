/*
 * Declares a one-query contract: the Model returns an Observable list of OrderBean, the Presenter
 * starts the query from a RequestBody, and the View receives the list in onTypeOrder.
 */
package com.valravex.mcs.mvp.contract.order;

import com.frame.zxmvp.base.BasePresenter;
import com.frame.zxmvp.base.IModel;
import com.frame.zxmvp.base.IView;
import com.valravex.mcs.bean.OrderBean;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public interface CarOrderContract {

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
