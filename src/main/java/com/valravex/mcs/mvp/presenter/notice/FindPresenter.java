/*
 * Requests the discover list through mModel.getTypeDiscoverListData and passes the resulting List
 * of NotificationBean to mView.onTypeDiscoverList as received, with no filtering or sorting. The
 * request follows the same steps as NoticePresenter but goes through FindContract's model and
 * view.
 */
package com.valravex.mcs.mvp.presenter.notice;

import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSubscriber;
import com.valravex.mcs.bean.NotificationBean;
import com.valravex.mcs.mvp.contract.notice.FindContract;

import java.util.List;

import okhttp3.RequestBody;

public class FindPresenter extends FindContract.Presenter {

    @Override
    public void getTypeDiscoverList(RequestBody requestBody) {
        mModel.getTypeDiscoverListData(requestBody)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<List<NotificationBean>>(mView) {
                    @Override
                    protected void _onNext(List<NotificationBean> notices) {
                        // An empty list is forwarded as it is, and handling that case is left to
                        // the view.
                        mView.onTypeDiscoverList(notices);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showToast(message);
                    }
                });
    }

}
