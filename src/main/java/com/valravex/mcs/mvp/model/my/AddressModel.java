/*
 * Implements AddressContract.Model with two ApiService requests that share the same chain.
 * getaddresslist is typed as a list of AddressBean, and getaddressdefault is typed as a single
 * AllBean. Neither method inspects or alters the RequestBody it is given.
 */
package com.valravex.mcs.mvp.model.my;

import com.frame.zxmvp.base.BaseModel;
import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSchedulers;
import com.valravex.mcs.api.service.ApiService;
import com.valravex.mcs.bean.AddressBean;
import com.valravex.mcs.bean.AllBean;
import com.valravex.mcs.mvp.contract.my.AddressContract;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public class AddressModel extends BaseModel implements AddressContract.Model {

    public AddressModel() {
    }

    @Override
    public Observable<List<AddressBean>> getTypeAddressData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .getaddresslist(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }

    /**
     * Unlike the list request, this one yields AllBean rather than AddressBean, so callers read
     * the reply through a different bean type.
     */
    @Override
    public Observable<AllBean> getTypeAddressDefaultData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .getaddressdefault(body)
                .compose(RxHelper.handleResult())
                .compose(RxSchedulers.io_main());
    }
}
