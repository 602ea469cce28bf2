/*
 * Declares two requests, each taking a RequestBody. The address query emits a List of AddressBean
 * as one item, while the default-address request emits one AllBean. Each View callback takes the
 * type its Model Observable emits.
 */
package com.valravex.mcs.mvp.contract.my;

import com.frame.zxmvp.base.BasePresenter;
import com.frame.zxmvp.base.IModel;
import com.frame.zxmvp.base.IView;
import com.valravex.mcs.bean.AddressBean;
import com.valravex.mcs.bean.AllBean;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public interface AddressContract {

    interface View extends IView {

        void onTypeAddress(List<AddressBean> typeResult);
        void onTypeAddressDefault(AllBean typeResult);
    }


    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getTypeAddress(RequestBody body);
        public abstract void getTypeAddressDefault(RequestBody body);
    }

    interface Model extends IModel {
        Observable<List<AddressBean>> getTypeAddressData(RequestBody body);
        /**
         * Emits AllBean rather than AddressBean; keep this type in step with onTypeAddressDefault.
         */
        Observable<AllBean> getTypeAddressDefaultData(RequestBody body);
    }
}
