/*
 * Declares two requests, each taking a RequestBody. Listing emits a List of CardBean as one item,
 * and deletion emits one LoginBean. Each View callback takes the type its Model Observable emits.
 */
package com.valravex.mcs.mvp.contract.my;

import com.frame.zxmvp.base.BasePresenter;
import com.frame.zxmvp.base.IModel;
import com.frame.zxmvp.base.IView;
import com.valravex.mcs.bean.CardBean;
import com.valravex.mcs.bean.LoginBean;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public interface BankCardContract {

    interface View extends IView {

        void onTypeCard(List<CardBean> typeResult);

        void onCardDel(LoginBean typeResult);
    }


    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getTypeCard(RequestBody body);

        public abstract void getTypeCardDel(RequestBody body);
    }

    interface Model extends IModel {
        Observable<List<CardBean>> getTypeCardData(RequestBody body);

        /**
         * Emits LoginBean, not CardBean; keep it paired with onCardDel.
         */
        Observable<LoginBean> getTypeCardDelData(RequestBody body);
    }
}
