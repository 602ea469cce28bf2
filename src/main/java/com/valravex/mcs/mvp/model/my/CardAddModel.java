/*
 * Implements CardAddContract.Model with a RequestBody request to getaddcard and a multipart upload
 * to getpoho, both yielding LoginBean. Nothing in this class links the upload result to the card
 * request, so any ordering between them is up to the caller.
 */
package com.valravex.mcs.mvp.model.my;

import com.frame.zxmvp.base.BaseModel;
import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSchedulers;
import com.valravex.mcs.api.service.ApiService;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.mvp.contract.my.CardAddContract;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class CardAddModel extends BaseModel implements CardAddContract.Model {

    public CardAddModel() {
    }

    @Override
    public Observable<LoginBean> getTypeCardAddData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .getaddcard(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    /**
     * Makes the same getpoho call as the updatePhoto methods elsewhere in this package, under a
     * differently named method.
     */
    @Override
    public Observable<LoginBean> CardAddPhotoData(Map<String, String> map, MultipartBody.Part file) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .getpoho(map, file)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
