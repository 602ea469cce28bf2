/*
 * Sends one RequestBody to mModel.getTypeMaterialInventoryData and hands the resulting
 * MaterialBean list to mView.onTypeMaterialInventory, after composing the stream with
 * RxHelper.bindToLifecycle(mView).
 */
package com.valravex.mcs.mvp.presenter.material;

import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSubscriber;
import com.valravex.mcs.bean.MaterialBean;
import com.valravex.mcs.mvp.contract.material.InventoryContract;

import java.util.List;

import okhttp3.RequestBody;

public class InventoryPresenter extends InventoryContract.Presenter{
    /**
     * Uses the same model call and view callback names as
     * ApplyForMaterialPresenter.getTypeMaterialInventory, but through the InventoryContract types.
     */
    @Override
    public void getTypeMaterialInventory(RequestBody requestBody) {
        // The whole list, empty or not, goes straight to onTypeMaterialInventory.
        mModel.getTypeMaterialInventoryData(requestBody)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<List<MaterialBean>>(mView) {
                    @Override
                    protected void _onNext(List<MaterialBean> materialbeans) {
                        mView.onTypeMaterialInventory(materialbeans);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }
}
