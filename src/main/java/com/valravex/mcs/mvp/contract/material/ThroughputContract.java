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

public interface ThroughputContract {

    interface View extends IView {

        void onTypeThroughput(List<MaterialBean> typeResult);

    }


    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Its name differs from the Model's getTypeThroughputData and from the View's
         * onTypeThroughput.
         */
        public abstract void getTypeMaterialThroughput(RequestBody body);

    }

    interface Model extends IModel {
        Observable<List<MaterialBean>> getTypeThroughputData(RequestBody body);
    }
}
