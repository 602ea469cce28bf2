/*
 * Declares one request: a RequestBody goes to the Model, whose Observable emits a List of CardBean
 * as one item, and the View callback takes that list.
 */
package com.valravex.mcs.mvp.contract.my;

import com.frame.zxmvp.base.BasePresenter;
import com.frame.zxmvp.base.IModel;
import com.frame.zxmvp.base.IView;
import com.valravex.mcs.bean.CardBean;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public interface BankContract {

    interface View extends IView {

        void onTypeBankList(List<CardBean> typeResult);
    }


    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getTypeBankList(RequestBody body);
    }

    interface Model extends IModel {
        /**
         * Emits the same List of CardBean type as BankCardContract.Model's getTypeCardData.
         */
        Observable<List<CardBean>> getTypeBankListData(RequestBody body);
    }
}
