/*
 * Fetches a list of CardBean via mModel.getTypeBankListData with the given RequestBody and hands
 * it to mView.onTypeBankList, after composing the stream with RxHelper.bindToLifecycle(mView).
 */
package com.valravex.mcs.mvp.presenter.my;

import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSubscriber;
import com.valravex.mcs.bean.CardBean;
import com.valravex.mcs.mvp.contract.my.BankContract;

import java.util.List;

import okhttp3.RequestBody;

public class BankPresenter extends BankContract.Presenter{
    @Override
    public void getTypeBankList(RequestBody requestBody) {
        mModel.getTypeBankListData(requestBody)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<List<CardBean>>(mView) {
                    // The list object from the model reaches the view as it is, whether empty or
                    // not.
                    @Override
                    protected void _onNext(List<CardBean> cardbeans) {
                        mView.onTypeBankList(cardbeans);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }
}
