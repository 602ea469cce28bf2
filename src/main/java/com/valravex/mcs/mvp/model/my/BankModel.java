/*
 * Implements BankContract.Model with one request that posts the caller's body to getbank. It
 * yields a CardBean list, the same element type as BankCardModel's card list.
 */
package com.valravex.mcs.mvp.model.my;

import com.frame.zxmvp.base.BaseModel;
import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSchedulers;
import com.valravex.mcs.api.service.ApiService;
import com.valravex.mcs.bean.CardBean;
import com.valravex.mcs.mvp.contract.my.BankContract;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public class BankModel extends BaseModel implements BankContract.Model {

    public BankModel() {
    }

    /**
     * No filtering or sorting happens here; the list arrives as handleResult emits it.
     */
    @Override
    public Observable<List<CardBean>> getTypeBankListData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .getbank(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
