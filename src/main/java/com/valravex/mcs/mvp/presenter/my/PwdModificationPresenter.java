/*
 * Forwards a password-change RequestBody to mModel.getPwdModificationData and passes the LoginBean
 * reply unchanged to mView.onTypePwdModificationResult. Both mModel and mView are inherited, so
 * they must be attached before getTypePwdModification is called.
 */
package com.valravex.mcs.mvp.presenter.my;

import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSubscriber;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.mvp.contract.my.PwdModificationContract;
import com.zx.zxutils.util.ZXToastUtil;

import okhttp3.RequestBody;

public class PwdModificationPresenter  extends PwdModificationContract.Presenter {

    @Override
    public void getTypePwdModification(RequestBody requestBody) {
        mModel.getPwdModificationData(requestBody)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<LoginBean>(mView) {
                    @Override
                    protected void _onNext(LoginBean loginBean) {
                        mView.onTypePwdModificationResult(loginBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        // Errors go to the static ZXToastUtil toast instead of mView.showToast, so
                        // this handler makes no call on the view when the request fails.
                        ZXToastUtil.showToast(message);
                    }
                });
    }

}
