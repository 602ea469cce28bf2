/*
 * Implements AttendanceCardingContract.Model with three ApiService requests. getPunch and
 * getPunchdesc take a RequestBody, and getpoho takes a string map plus one multipart file part.
 * All three forward their arguments untouched and compose handleResult before io_main.
 */
package com.valravex.mcs.mvp.model.my;

import com.frame.zxmvp.base.BaseModel;
import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSchedulers;
import com.valravex.mcs.api.service.ApiService;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.bean.PunchBean;
import com.valravex.mcs.mvp.contract.my.AttendanceCardingContract;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class AttendanceCardingModel extends BaseModel implements AttendanceCardingContract.Model {

    public AttendanceCardingModel() {
    }

    @Override
    public Observable<LoginBean> getTypePunchDatamap(RequestBody body) {
        // The punch request returns a LoginBean, not the PunchBean that getTypePunchdescmap
        // returns.
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .getPunch(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());

    }

    /**
     * The map and the file part are forwarded to getpoho unchanged, so assembling them, including
     * any form field names, is left to the caller. CardAddModel.CardAddPhotoData makes the same
     * getpoho call.
     */
    @Override
    public Observable<LoginBean> updatePhoto(Map<String, String> map, MultipartBody.Part file) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .getpoho(map, file)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<PunchBean> getTypePunchdescmap(RequestBody body) {
        // This is the only request here typed as PunchBean.
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .getPunchdesc(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }


}
