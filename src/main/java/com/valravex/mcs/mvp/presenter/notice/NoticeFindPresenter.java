/*
 * Fetches the discover-sort data through mModel.getTypeDiscoverSortData and hands the List of
 * NotificationBean to mView.onTypeDiscoverSort unchanged. The model call and the view callback are
 * the only differences from FindPresenter's getTypeDiscoverList. Both presenters report errors
 * through mView.showToast.
 */
package com.valravex.mcs.mvp.presenter.notice;

import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSubscriber;
import com.valravex.mcs.bean.NotificationBean;
import com.valravex.mcs.mvp.contract.notice.NoticeFindContract;

import java.util.List;

import okhttp3.RequestBody;

public class NoticeFindPresenter extends NoticeFindContract.Presenter {

    @Override
    public void getTypeDiscoverSort(RequestBody requestBody) {
        mModel.getTypeDiscoverSortData(requestBody)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<List<NotificationBean>>(mView) {
                    @Override
                    protected void _onNext(List<NotificationBean> notices) {
                        // The list is passed on by reference, without any copy or check for
                        // emptiness.
                        mView.onTypeDiscoverSort(notices);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showToast(message);
                    }
                });
    }

}
