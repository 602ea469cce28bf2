/*
 * Groups three separate requests behind one View: a list of OrderBean items, a single AllBean from
 * getUserLatlong, and a LoginBean from getJoinOrderData. Each Model method returns an Observable,
 * and each Presenter method pairs by name with one Model method and one View callback.
 */
package com.valravex.mcs.mvp.contract.order;

import com.frame.zxmvp.base.BasePresenter;
import com.frame.zxmvp.base.IModel;
import com.frame.zxmvp.base.IView;
import com.valravex.mcs.bean.AllBean;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.bean.OrderBean;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public interface CarNewOrderContract {

    interface Model extends IModel {
        Observable<List<OrderBean>> getTypeNewOrderData(RequestBody body);

        /**
         * Returns a single AllBean, not a list like getTypeNewOrderData.
         */
        Observable<AllBean>getUserLatlong(RequestBody body);

        Observable<LoginBean>getJoinOrderData(RequestBody body);

    }

    interface View extends IView {
        void onTypeNewOrder(List<OrderBean> orders);

        void onUserLatlong(AllBean info);

        void onJoinOrder(LoginBean info);


    }


    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getTypeNewOrder(RequestBody body);       //查询

        /**
         * Pairs with Model.getUserLatlong and View.onUserLatlong, although this name adds the word
         * Type that those two lack.
         */
        public abstract void getTypeUserLatlong(RequestBody body);

        public abstract void getTypeJoinOrder(RequestBody body);
    }
}
