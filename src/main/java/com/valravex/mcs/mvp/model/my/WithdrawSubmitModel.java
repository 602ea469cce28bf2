/*
 * Implements WithdrawSubmitContract.Model with one request that sends the caller's RequestBody to
 * getusersum_cash and yields a LoginBean.
 */
package com.valravex.mcs.mvp.model.my;

import com.frame.zxmvp.base.BaseModel;
import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSchedulers;
import com.valravex.mcs.api.service.ApiService;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.mvp.contract.my.WithdrawSubmitContract;

import okhttp3.RequestBody;

import rx.Observable;

public class WithdrawSubmitModel extends BaseModel implements WithdrawSubmitContract.Model {

    public WithdrawSubmitModel() {
    }

    /**
     * Has the same method name and the same service call as
     * IntegralWithdrawModel.getIntegralWithdrawData, but is declared by a different contract.
     */
    @Override
    public Observable<LoginBean> getIntegralWithdrawData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .getusersum_cash(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
