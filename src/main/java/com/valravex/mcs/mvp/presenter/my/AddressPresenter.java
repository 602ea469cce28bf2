/*
 * Relays two address requests to mModel. One returns a list of AddressBean, which is delivered to
 * onTypeAddress, and the other returns an AllBean, which is delivered to onTypeAddressDefault.
 * Both compose their stream with RxHelper.bindToLifecycle(mView) before subscribing an
 * RxSubscriber built from mView, and neither keeps any state between calls.
 */
package com.valravex.mcs.mvp.presenter.my;

import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSubscriber;
import com.valravex.mcs.bean.AddressBean;
import com.valravex.mcs.bean.AllBean;
import com.valravex.mcs.mvp.contract.my.AddressContract;

import java.util.List;

import okhttp3.RequestBody;

public class AddressPresenter extends AddressContract.Presenter{
    @Override
    public void getTypeAddress(RequestBody requestBody) {
        mModel.getTypeAddressData(requestBody)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<List<AddressBean>>(mView) {
                    @Override
                    protected void _onNext(List<AddressBean> addressbeans) {
                        mView.onTypeAddress(addressbeans);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    @Override
    public void getTypeAddressDefault(RequestBody requestBody) {
        // The default-address call uses the general AllBean type instead of AddressBean, so the
        // view receives whatever AllBean carries.
        mModel.getTypeAddressDefaultData(requestBody)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<AllBean>(mView) {
                    @Override
                    protected void _onNext(AllBean allBeans) {
                        mView.onTypeAddressDefault(allBeans);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }
}
