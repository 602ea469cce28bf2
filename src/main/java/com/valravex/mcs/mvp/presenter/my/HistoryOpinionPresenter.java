/*
 * Fetches past feedback entries as a list of AllBean through mModel.getTypeHistoryFeedbackData and
 * forwards that list to mView.onTypeHistoryFeedback, after composing the stream with
 * RxHelper.bindToLifecycle(mView).
 */
package com.valravex.mcs.mvp.presenter.my;

import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSubscriber;
import com.valravex.mcs.bean.AllBean;
import com.valravex.mcs.mvp.contract.my.HistoryOpinionContract;

import java.util.List;

import okhttp3.RequestBody;

public class HistoryOpinionPresenter extends HistoryOpinionContract.Presenter{
    @Override
    public void getTypeHistoryFeedback(RequestBody requestBody) {
        mModel.getTypeHistoryFeedbackData(requestBody)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<List<AllBean>>(mView) {
                    @Override
                    protected void _onNext(List<AllBean> allBeans) {
                        // The list reaches the view unchanged; no sorting or filtering happens
                        // here.
                        mView.onTypeHistoryFeedback(allBeans);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }
}
