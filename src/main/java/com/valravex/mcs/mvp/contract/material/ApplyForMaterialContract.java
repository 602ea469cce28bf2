/*
 * Declares two requests, each taking a RequestBody. Submitting yields one MaterialBean, while the
 * inventory query yields a whole List of MaterialBean in one emitted item. Each View callback
 * takes the same type its Model Observable emits.
 */
package com.valravex.mcs.mvp.contract.material;

import com.frame.zxmvp.base.BasePresenter;
import com.frame.zxmvp.base.IModel;
import com.frame.zxmvp.base.IView;
import com.valravex.mcs.bean.MaterialBean;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public interface ApplyForMaterialContract {

    interface View extends IView {

        void onTypeMaterialSubmit(MaterialBean typeResult);
        void onTypeMaterialInventory(List<MaterialBean> typeResult);

    }


    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getTypeMaterialSubmit(RequestBody body);
        public abstract void getTypeMaterialInventory(RequestBody body);

    }

    interface Model extends IModel {
        Observable<MaterialBean> getTypeMaterialSubmitData(RequestBody body);
        /**
         * Same name and type as InventoryContract.Model's method, so one Model class could
         * implement both.
         */
        Observable<List<MaterialBean>> getTypeMaterialInventoryData(RequestBody body);
    }
}
