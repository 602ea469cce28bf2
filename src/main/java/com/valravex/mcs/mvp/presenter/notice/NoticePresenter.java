/*
 * Fetches the discover list through mModel.getTypeDiscoverListData and forwards the List of
 * NotificationBean to mView.onTypeDiscoverList, reporting failures with mView.showToast. Its body
 * is exactly the same as FindPresenter's. Only the contract differs, and with it the model and
 * view types behind mModel and mView.
 */
package com.valravex.mcs.mvp.presenter.notice;

import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSubscriber;
import com.valravex.mcs.bean.NotificationBean;
import com.valravex.mcs.mvp.contract.notice.NoticeContract;

import java.util.List;

import okhttp3.RequestBody;

public class NoticePresenter  extends NoticeContract.Presenter {

    @Override
    public void getTypeDiscoverList(RequestBody requestBody) {
        mModel.getTypeDiscoverListData(requestBody)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<List<NotificationBean>>(mView) {
                    @Override
                    protected void _onNext(List<NotificationBean> notices) {
                        mView.onTypeDiscoverList(notices);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showToast(message);
                    }
                });
    }

}
