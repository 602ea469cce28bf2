/*
 * Implements IntegralWithdrawContract.Model with one request that sends the caller's body to
 * getusersum_cash and yields a LoginBean.
 */
package com.valravex.mcs.mvp.model.my;

import com.frame.zxmvp.base.BaseModel;
import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSchedulers;
import com.valravex.mcs.api.service.ApiService;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.mvp.contract.my.IntegralWithdrawContract;

import okhttp3.RequestBody;

import rx.Observable;

public class IntegralWithdrawModel extends BaseModel implements IntegralWithdrawContract.Model {

    public IntegralWithdrawModel() {
    }

    /**
     * WithdrawSubmitModel.getIntegralWithdrawData makes this same getusersum_cash call, so changes
     * to that service method affect both models.
     */
    @Override
    public Observable<LoginBean> getIntegralWithdrawData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .getusersum_cash(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
