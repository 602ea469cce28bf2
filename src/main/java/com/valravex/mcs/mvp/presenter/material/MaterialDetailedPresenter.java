/*
 * Relays two requests through mModel: a detail query whose MaterialBean list goes to
 * onTypeMaterialDetailed, and a clean request whose single MaterialBean goes to
 * onTypeMaterialClean. Each stream is composed with RxHelper.bindToLifecycle(mView) and subscribed
 * with an RxSubscriber built from mView. The two calls share no state, so they may be issued in
 * any order.
 */
package com.valravex.mcs.mvp.presenter.material;

import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSubscriber;
import com.valravex.mcs.bean.MaterialBean;
import com.valravex.mcs.mvp.contract.material.MaterialDetailedContract;

import java.util.List;

import okhttp3.RequestBody;

public class MaterialDetailedPresenter extends MaterialDetailedContract.Presenter{
    @Override
    public void getTypeMaterialDetailed(RequestBody requestBody) {
        mModel.getTypeMaterialDetailedData(requestBody)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<List<MaterialBean>>(mView) {
                    @Override
                    protected void _onNext(List<MaterialBean> materialbeans) {
                        mView.onTypeMaterialDetailed(materialbeans);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * The clean call yields one MaterialBean rather than a list, so its subscriber is typed
     * RxSubscriber<MaterialBean>.
     */
    @Override
    public void getTypeMaterialClean(RequestBody requestBody) {
        mModel.getTypeMaterialCleanData(requestBody)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<MaterialBean>(mView) {
                    @Override
                    protected void _onNext(MaterialBean material) {
                        mView.onTypeMaterialClean(material);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }
}
