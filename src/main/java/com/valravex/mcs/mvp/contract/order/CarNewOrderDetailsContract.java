/*
 * Covers a single-order view: the Model fetches one OrderBean and sends a join request answered by
 * a LoginBean. The View has one callback for each of these two results.
 */
package com.valravex.mcs.mvp.contract.order;

import com.frame.zxmvp.base.BasePresenter;
import com.frame.zxmvp.base.IModel;
import com.frame.zxmvp.base.IView;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.bean.OrderBean;

import okhttp3.RequestBody;

import rx.Observable;

public interface CarNewOrderDetailsContract {

    interface Model extends IModel {
        Observable<OrderBean> getTypeNewOrderDetailsData(RequestBody body);
        /**
         * This has the same signature as getJoinOrderData in CarNewOrderContract.Model.
         */
        Observable<LoginBean>getJoinOrderData(RequestBody body);

    }

    interface View extends IView {
        void onTypeNewOrderDetails(OrderBean order);
        void onJoinOrder(LoginBean info);

    }


    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getTypeNewOrderDetails(RequestBody body);       //查询
        public abstract void getTypeJoinOrder(RequestBody body);
    }
}
