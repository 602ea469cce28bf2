/*
 * Adds a card in two forms: a RequestBody request via getTypeCardAddData, whose LoginBean reply
 * goes to onTypeCardAddResult, and an overload taking string fields plus one file part. Both
 * compose their stream with RxHelper.bindToLifecycle(mView) before subscription. The RequestBody
 * form shows errors through ZXToastUtil, and the multipart form shows them through
 * mView.showToast.
 */
package com.valravex.mcs.mvp.presenter.my;

import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSubscriber;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.mvp.contract.my.CardAddContract;
import com.zx.zxutils.util.ZXToastUtil;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CardAddPresenter extends CardAddContract.Presenter{
    /**
     * Java picks this overload when the caller passes a single RequestBody; the other overload
     * takes a Map and a MultipartBody.Part.
     */
    @Override
    public void getTypeCardAdd(RequestBody requestBody) {
        mModel.getTypeCardAddData(requestBody)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<LoginBean>(mView) {
                    @Override
                    protected void _onNext(LoginBean loginBean) {
                        mView.onTypeCardAddResult(loginBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ZXToastUtil.showToast(message);
                    }
                });
    }

    /**
     * In this overload of getTypeCardAdd, the multipart form calls CardAddPhotoData and reports to
     * onCardAddPhotoResult, not onTypeCardAddResult.
     */
    @Override
    public void getTypeCardAdd(Map<String, String> map, MultipartBody.Part part) {
        mModel.CardAddPhotoData(map,part)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<LoginBean>(mView) {
                    @Override
                    protected void _onNext(LoginBean loginBean) {
                        mView.onCardAddPhotoResult(loginBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showToast(message);
                    }
                });
    }
}
