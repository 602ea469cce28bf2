/*
 * Gives the same Model, View and Presenter shapes as FindContract, with identical method names. A
 * NotificationBean list fetched through getTypeDiscoverListData reaches the View through
 * onTypeDiscoverList.
 */
package com.valravex.mcs.mvp.contract.notice;

import com.frame.zxmvp.base.BasePresenter;
import com.frame.zxmvp.base.IModel;
import com.frame.zxmvp.base.IView;
import com.valravex.mcs.bean.NotificationBean;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public interface NoticeContract {

    interface Model extends IModel {
        Observable<List<NotificationBean>> getTypeDiscoverListData(RequestBody body);
    }

    interface View extends IView {
        void onTypeDiscoverList(List<NotificationBean> bean);
    }


    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getTypeDiscoverList(RequestBody body);       //查询
    }
}
