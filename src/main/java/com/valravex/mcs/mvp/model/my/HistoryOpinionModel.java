/*
 * Implements HistoryOpinionContract.Model with one request to getlsyj that yields a list of
 * AllBean, the same bean type as FeedbackModel's getyjfk reply.
 */
package com.valravex.mcs.mvp.model.my;

import com.frame.zxmvp.base.BaseModel;
import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSchedulers;
import com.valravex.mcs.api.service.ApiService;
import com.valravex.mcs.bean.AllBean;
import com.valravex.mcs.mvp.contract.my.HistoryOpinionContract;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public class HistoryOpinionModel extends BaseModel implements HistoryOpinionContract.Model {

    public HistoryOpinionModel() {
    }

    /**
     * Returns the composed chain unsubscribed, and the list is delivered as handleResult emits it.
     */
    @Override
    public Observable<List<AllBean>> getTypeHistoryFeedbackData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getlsyj(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
