package com.valravex.mcs.mvp.presenter.material;

import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSubscriber;
import com.valravex.mcs.bean.MaterialBean;
import com.valravex.mcs.mvp.contract.material.MaterialDetailedContract;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Loads material details as a list and sends a clean request whose single MaterialBean result goes
 * to the view.
 */
public class MaterialDetailedPresenter extends MaterialDetailedContract.Presenter{
    @Override
    public void getTypeMeterialDetailed(RequestBody requestBody) {
        // Details are forwarded as one list, with no per-item handling here.
        mModel.getTypeMeterialDetailedData(requestBody)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<List<MaterialBean>>(mView) {
                    @Override
                    protected void _onNext(List<MaterialBean> materialbeans) {
                        mView.onTypeMeterialDetailed(materialbeans);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * The presenter method is spelled getTypeMeterialCelan, while the model call and view callback
     * use Clean.
     */
    @Override
    public void getTypeMeterialCelan(RequestBody requestBody) {
        mModel.getTypeMeterialCleanData(requestBody)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<MaterialBean>(mView) {
                    @Override
                    protected void _onNext(MaterialBean material) {
                        mView.onTypeMeterialClean(material);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }
}
