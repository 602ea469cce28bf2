/*
 * Declares one request: a RequestBody goes to the Model, whose Observable emits a List of
 * MaterialBean as one item, and the View callback takes that list.
 */
package com.valravex.mcs.mvp.contract.material;

import com.frame.zxmvp.base.BasePresenter;
import com.frame.zxmvp.base.IModel;
import com.frame.zxmvp.base.IView;
import com.valravex.mcs.bean.MaterialBean;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public interface InventoryContract {

    interface View extends IView {

        /**
         * Same name and parameter as the ApplyForMaterialContract.View callback.
         */
        void onTypeMaterialInventory(List<MaterialBean> typeResult);

    }


    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getTypeMaterialInventory(RequestBody body);

    }

    interface Model extends IModel {
        Observable<List<MaterialBean>> getTypeMaterialInventoryData(RequestBody body);
    }
}
