/*
 * Drives a two-request flow for FindPwdContract. getTypeFindCode and getTypeFindPwd each pass a
 * parameter map to mModel, bind the returned stream to mView's lifecycle, and subscribe with an
 * RxSubscriber built from mView. Success goes to the matching view callback: onTypeFindCodeResult
 * receives a String and onTypeFindPwdResult receives an AllBean. Any error message goes to
 * mView.showToast.
 */
package com.valravex.mcs.mvp.presenter;

import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSubscriber;
import com.valravex.mcs.bean.AllBean;
import com.valravex.mcs.mvp.contract.FindPwdContract;

import java.util.Map;

public class FindPwdPresenter extends FindPwdContract.Presenter {

    /**
     * On error only mView.showToast runs; onTypeFindCodeResult is called only on success.
     */
    @Override
    public void getTypeFindCode(Map<String, String> map) {
        mModel.getTypeFindCode(map).compose(RxHelper.<String>bindToLifecycle(mView))
                .subscribe(new RxSubscriber<String>(mView) {
                    @Override
                    protected void _onNext(String result) {
                        mView.onTypeFindCodeResult(result);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showToast(message);
                    }
                });
    }

    @Override
    public void getTypeFindPwd(Map<String, String> map) {
        mModel.getTypeFindPwd(map).compose(RxHelper.<AllBean>bindToLifecycle(mView))
                .subscribe(new RxSubscriber<AllBean>(mView) {
                    @Override
                    protected void _onNext(AllBean result) {
                        // The whole AllBean is handed over; this presenter does not inspect it.
                        mView.onTypeFindPwdResult(result);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showToast(message);
                    }
                });
    }
}
