/*
 * Drives three requests. A punch call and a punch-description call each send a RequestBody, and a
 * photo upload sends a map of string fields together with one multipart file part. The results go
 * to onTypePunchResultmap (LoginBean), onTypePunchdescmap (PunchBean) and onPhotoUpdateResult
 * (LoginBean). Every stream is composed with RxHelper.bindToLifecycle(mView) before its
 * RxSubscriber is attached. The two RequestBody calls show errors with ZXToastUtil.showToast,
 * while the upload routes its error through mView.showToast.
 */
package com.valravex.mcs.mvp.presenter.my;

import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSubscriber;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.bean.PunchBean;
import com.valravex.mcs.mvp.contract.my.AttendanceCardingContract;
import com.zx.zxutils.util.ZXToastUtil;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AttendanceCardingPresenter extends AttendanceCardingContract.Presenter{

    @Override
    public void getTypePunchmap(RequestBody requestBody) {
        mModel.getTypePunchDatamap(requestBody)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<LoginBean>(mView) {
                    @Override
                    protected void _onNext(LoginBean loginBean) {
                        mView.onTypePunchResultmap(loginBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        // ZXToastUtil is called statically, so this message does not pass through
                        // the view.
                        ZXToastUtil.showToast(message);
                    }
                });
    }

    /**
     * The map and part are handed to mModel.updatePhoto unchanged. This presenter does not inspect
     * either argument, so a null map or part reaches the model as it is.
     */
    @Override
    public void updatePhoto(Map<String, String> map, MultipartBody.Part part) {
        mModel.updatePhoto(map,part)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<LoginBean>(mView) {
                    @Override
                    protected void _onNext(LoginBean loginBean) {
                        mView.onPhotoUpdateResult(loginBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showToast(message);
                    }
                });
    }

    @Override
    public void getTypedescmap(RequestBody requestBody) {
        // getTypedescmap calls getTypePunchdescmap and reports to onTypePunchdescmap, so the
        // three names differ.
        mModel.getTypePunchdescmap(requestBody)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<PunchBean>(mView) {
                    @Override
                    protected void _onNext(PunchBean punchBean) {
                        mView.onTypePunchdescmap(punchBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ZXToastUtil.showToast(message);
                    }
                });

    }
}
