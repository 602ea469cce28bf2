/*
 * Declares a three-part contract for loading a NotificationBean list from a RequestBody. The Model
 * returns the list as an Observable, the Presenter's abstract method starts the query, and the
 * View receives the list.
 */
package com.valravex.mcs.mvp.contract.notice;

import com.frame.zxmvp.base.BasePresenter;
import com.frame.zxmvp.base.IModel;
import com.frame.zxmvp.base.IView;
import com.valravex.mcs.bean.NotificationBean;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public interface FindContract {

    interface Model extends IModel {
        Observable<List<NotificationBean>> getTypeDiscoverListData(RequestBody body);
    }

    interface View extends IView {
        void onTypeDiscoverList(List<NotificationBean> bean);
    }


    abstract class Presenter extends BasePresenter<View, Model> {
        //查询
        public abstract void getTypeDiscoverList(RequestBody body);
    }
}
