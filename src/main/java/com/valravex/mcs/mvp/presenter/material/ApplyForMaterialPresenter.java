/*
 * Relays two requests from the view to mModel. Each method passes its RequestBody to the matching
 * model call, composes the stream with RxHelper.bindToLifecycle(mView) and subscribes an
 * RxSubscriber built from mView. The inventory call delivers a list of MaterialBean to
 * onTypeMaterialInventory, and the submit call delivers one MaterialBean to onTypeMaterialSubmit.
 * An error message from either call goes to mView.showToast. mModel and mView are inherited and
 * are dereferenced directly, so both must be set before either method runs.
 */
package com.valravex.mcs.mvp.presenter.material;

import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSubscriber;
import com.valravex.mcs.bean.MaterialBean;
import com.valravex.mcs.mvp.contract.material.ApplyForMaterialContract;

import java.util.List;

import okhttp3.RequestBody;

public class ApplyForMaterialPresenter extends ApplyForMaterialContract.Presenter{
    @Override
    public void getTypeMaterialInventory(RequestBody requestBody) {
        mModel.getTypeMaterialInventoryData(requestBody)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<List<MaterialBean>>(mView) {
                    @Override
                    protected void _onNext(List<MaterialBean> materialbeans) {
                        mView.onTypeMaterialInventory(materialbeans);
                    }

                    @Override
                    protected void _onError(String message) {
                        // Both failures use the view's own showToast, unlike several other
                        // presenters that call ZXToastUtil directly.
                        mView.showToast(message);
                    }
                });
    }

    @Override
    public void getTypeMaterialSubmit(RequestBody requestBody) {
        mModel.getTypeMaterialSubmitData(requestBody)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<MaterialBean>(mView) {
                    @Override
                    protected void _onNext(MaterialBean material) {
                        mView.onTypeMaterialSubmit(material);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showToast(message);
                    }
                });
    }
}
