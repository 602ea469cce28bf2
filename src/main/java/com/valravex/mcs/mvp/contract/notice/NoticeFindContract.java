/*
 * Pairs a Model query, getTypeDiscoverSortData, with a View callback, onTypeDiscoverSort, and both
 * carry a NotificationBean list. The abstract Presenter binds the two through its BasePresenter
 * type parameters and starts the request from a RequestBody.
 */
package com.valravex.mcs.mvp.contract.notice;

import com.frame.zxmvp.base.BasePresenter;
import com.frame.zxmvp.base.IModel;
import com.frame.zxmvp.base.IView;
import com.valravex.mcs.bean.NotificationBean;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public interface NoticeFindContract {

    interface Model extends IModel {
        Observable<List<NotificationBean>> getTypeDiscoverSortData(RequestBody body);
    }

    interface View extends IView {
        void onTypeDiscoverSort(List<NotificationBean> beans);
    }


    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getTypeDiscoverSort(RequestBody body);       //查询
    }
}
