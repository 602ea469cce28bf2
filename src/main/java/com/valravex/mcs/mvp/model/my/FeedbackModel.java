/*
 * Implements FeedbackContract.Model with a feedback request to getyjfk, typed as AllBean, and a
 * multipart upload to getpoho, typed as LoginBean. The class holds no state, so the upload and the
 * feedback request are linked only if the caller passes values from one into the other.
 */
package com.valravex.mcs.mvp.model.my;

import com.frame.zxmvp.base.BaseModel;
import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSchedulers;
import com.valravex.mcs.api.service.ApiService;
import com.valravex.mcs.bean.AllBean;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.mvp.contract.my.FeedbackContract;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class FeedbackModel extends BaseModel implements FeedbackContract.Model {

    public FeedbackModel() {
    }

    /**
     * The RequestBody goes to getyjfk as given, and handleResult runs before io_main.
     */
    @Override
    public Observable<AllBean> getTypeFeedbackOkData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .getyjfk(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<LoginBean> updatePhoto(Map<String, String> map, MultipartBody.Part file) {
        // This is identical to AttendanceCardingModel.updatePhoto; both call getpoho with the
        // caller's map and file part.
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .getpoho(map, file)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
