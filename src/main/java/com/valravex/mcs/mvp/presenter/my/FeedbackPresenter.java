/*
 * Submits feedback with a RequestBody through getTypeFeedbackOkData and passes the AllBean reply
 * to onTypeFeedbackOk. It also uploads a photo as string fields plus one multipart part through
 * mModel.updatePhoto and passes the LoginBean reply to onPhotoResult. Both streams are composed
 * with RxHelper.bindToLifecycle(mView). The two calls are separate, so this class does not feed
 * the upload reply into the feedback submission.
 */
package com.valravex.mcs.mvp.presenter.my;

import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSubscriber;
import com.valravex.mcs.bean.AllBean;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.mvp.contract.my.FeedbackContract;
import com.zx.zxutils.util.ZXToastUtil;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackPresenter extends FeedbackContract.Presenter{
    @Override
    public void getTypeFeedbackOk(RequestBody requestBody) {
        mModel.getTypeFeedbackOkData(requestBody)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<AllBean>(mView) {
                    @Override
                    protected void _onNext(AllBean allBeans) {
                        mView.onTypeFeedbackOk(allBeans);
                    }

                    @Override
                    protected void _onError(String message) {
                        ZXToastUtil.showToast(message);
                    }
                });
    }

    @Override
    public void updatePhoto(Map<String, String> map, MultipartBody.Part part) {
        mModel.updatePhoto(map,part)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<LoginBean>(mView) {
                    @Override
                    protected void _onNext(LoginBean loginBean) {
                        mView.onPhotoResult(loginBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        // Upload errors go through the view's showToast, while feedback errors use
                        // ZXToastUtil directly.
                        mView.showToast(message);
                    }
                });

    }
}
