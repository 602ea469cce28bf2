/*
 * Declares one request: a RequestBody goes to the Model, whose Observable emits a List of AllBean
 * as one item, and the View callback takes that list.
 */
package com.valravex.mcs.mvp.contract.my;

import com.frame.zxmvp.base.BasePresenter;
import com.frame.zxmvp.base.IModel;
import com.frame.zxmvp.base.IView;
import com.valravex.mcs.bean.AllBean;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public interface HistoryOpinionContract {

    interface View extends IView {

        /**
         * Receives the whole list in one call, not one AllBean per call.
         */
        void onTypeHistoryFeedback(List<AllBean> typeResult);
    }


    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getTypeHistoryFeedback(RequestBody body);
    }

    interface Model extends IModel {
        Observable<List<AllBean>> getTypeHistoryFeedbackData(RequestBody body);
    }
}
