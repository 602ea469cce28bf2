/*
 * Issues three independent queries, for carwash, invite and freeze earnings. Each sends a
 * RequestBody to its own mModel method and delivers one EarningsBean to the matching Result
 * callback on the view. All three methods share one shape: compose with
 * RxHelper.bindToLifecycle(mView), subscribe an RxSubscriber built from mView, and forward the
 * item. None keeps state, so calling one does not affect the others, and results arrive in
 * whatever order the streams emit them.
 */
package com.valravex.mcs.mvp.presenter.my;

import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSubscriber;
import com.valravex.mcs.bean.EarningsBean;
import com.valravex.mcs.mvp.contract.my.EarningsContract;

import okhttp3.RequestBody;

public class EarningsPresenter extends EarningsContract.Presenter {
    @Override
    public void getTypeEarningsCarwash(RequestBody requestBody) {
        mModel.getTypeEarningsCarwashData(requestBody)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<EarningsBean>(mView) {
                    @Override
                    protected void _onNext(EarningsBean earningsbean) {
                        mView.onTypeEarningsCarwashResult(earningsbean);
                    }
                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    @Override
    public void getTypeEarningsInvite(RequestBody requestBody) {
        mModel.getTypeEarningsInviteData(requestBody)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<EarningsBean>(mView) {
                    @Override
                    protected void _onNext(EarningsBean earningsbean) {
                        mView.onTypeEarningsInviteResult(earningsbean);
                    }
                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Freeze results use the same EarningsBean type as carwash and invite, so the view tells the
     * three apart only by which callback fires.
     */
    @Override
    public void getTypeEarningsFreeze(RequestBody requestBody) {
        mModel.getTypeEarningsFreezeData(requestBody)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<EarningsBean>(mView) {
                    @Override
                    protected void _onNext(EarningsBean earningsbean) {
                        mView.onTypeEarningsFreezeResult(earningsbean);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }
}
