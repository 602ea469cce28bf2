/*
 * Implements BankCardContract.Model with a card list request, getmycard, and a delete request,
 * getdelcard. The first yields a CardBean list and the second a LoginBean. Both send the caller's
 * RequestBody through the shared handleResult-then-io_main chain.
 */
package com.valravex.mcs.mvp.model.my;

import com.frame.zxmvp.base.BaseModel;
import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSchedulers;
import com.valravex.mcs.api.service.ApiService;
import com.valravex.mcs.bean.CardBean;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.mvp.contract.my.BankCardContract;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public class BankCardModel extends BaseModel implements BankCardContract.Model {

    public BankCardModel() {
    }

    @Override
    public Observable<List<CardBean>> getTypeCardData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .getmycard(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    /**
     * The delete call is typed as LoginBean, the type many account replies in this package use,
     * not as CardBean.
     */
    @Override
    public Observable<LoginBean> getTypeCardDelData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .getdelcard(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
