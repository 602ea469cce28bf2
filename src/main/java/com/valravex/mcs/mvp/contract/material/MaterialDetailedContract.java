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
         * Receives a single MaterialBean, while onTypeMeterialDetailed receives a list.
         */
        void onTypeMeterialClean(MaterialBean typeResult);
        void onTypeMeterialDetailed(List<MaterialBean> typeResult);

    }


    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getTypeMeterialCelan(RequestBody body);
        public abstract void getTypeMeterialDetailed(RequestBody body);

    }

    interface Model extends IModel {
        /**
         * Emits one MaterialBean, the type onTypeMeterialClean accepts; keep them in step.
         */
        Observable<MaterialBean> getTypeMeterialCleanData(RequestBody body);
        Observable<List<MaterialBean>> getTypeMeterialDetailedData(RequestBody body);
    }
}
