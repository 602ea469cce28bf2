/*
 * Passes one RequestBody to mModel.getTypeThroughputData and delivers the resulting MaterialBean
 * list to mView.onTypeThroughput, composing the stream with RxHelper.bindToLifecycle(mView) first.
 */
package com.valravex.mcs.mvp.presenter.material;

import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSubscriber;
import com.valravex.mcs.bean.MaterialBean;
import com.valravex.mcs.mvp.contract.material.ThroughputContract;

import java.util.List;

import okhttp3.RequestBody;

public class ThroughputPresenter extends ThroughputContract.Presenter{
    @Override
    public void getTypeMaterialThroughput(RequestBody requestBody) {
        // The model method getTypeThroughputData is named differently from
        // getTypeMaterialThroughput, which callers use.
        mModel.getTypeThroughputData(requestBody)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<List<MaterialBean>>(mView) {
                    @Override
                    protected void _onNext(List<MaterialBean> materialbeans) {
                        // The view callback is onTypeThroughput, without the Material part of the
                        // method name, so any view implementing ThroughputContract must provide
                        // that exact method.
                        mView.onTypeThroughput(materialbeans);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }
}
