package com.valravex.mcs.mvp.presenter;

import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSubscriber;
import com.valravex.mcs.bean.PunchBean;
import com.valravex.mcs.mvp.contract.CalendarContract;
import com.zx.zxutils.util.ZXToastUtil;

import okhttp3.RequestBody;

public class CalendarPresenter extends CalendarContract.Presenter {
    /**
     * The stream is bound to mView's lifecycle before subscribing. On error the message goes
     * through ZXToastUtil rather than mView.showToast, and onTypePunchdescmap is not called.
     */
    @Override
    public void getTypedescmap(RequestBody body) {
        mModel.getTypePunchdescmap(body).compose(RxHelper.<PunchBean>bindToLifecycle(mView))
                .subscribe(new RxSubscriber<PunchBean>(mView) {
                    @Override
                    protected void _onNext(PunchBean basicDataBean) {
                        mView.onTypePunchdescmap(basicDataBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ZXToastUtil.showToast(message);
                    }
                });
    }

}
