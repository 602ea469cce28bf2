/*
 * Declares two requests, each taking a RequestBody and returning an rx Observable from the Model.
 * The clean request and the detail request emit different shapes. Each has its own View callback,
 * typed to match what its Observable emits. The Presenter is bound to this View and Model through
 * BasePresenter.
 */
package com.valravex.mcs.mvp.contract.material;

import com.frame.zxmvp.base.BasePresenter;
import com.frame.zxmvp.base.IModel;
import com.frame.zxmvp.base.IView;
import com.valravex.mcs.bean.MaterialBean;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public interface MaterialDetailedContract {

    interface View extends IView {

        /**
         * Receives a single MaterialBean, while onTypeMaterialDetailed receives a list.
         */
        void onTypeMaterialClean(MaterialBean typeResult);
        void onTypeMaterialDetailed(List<MaterialBean> typeResult);

    }


    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getTypeMaterialClean(RequestBody body);
        /**
         * Both Presenter methods take a RequestBody, so nothing in their signatures tells the two
         * requests apart.
         */
        public abstract void getTypeMaterialDetailed(RequestBody body);

    }

    interface Model extends IModel {
        /**
         * Emits one MaterialBean, the type onTypeMaterialClean accepts; keep them in step.
         */
        Observable<MaterialBean> getTypeMaterialCleanData(RequestBody body);
        Observable<List<MaterialBean>> getTypeMaterialDetailedData(RequestBody body);
    }
}
