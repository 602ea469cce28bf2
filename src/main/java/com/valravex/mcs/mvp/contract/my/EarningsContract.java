/*
 * Declares three requests, each taking a RequestBody and returning an rx Observable of
 * EarningsBean from the Model. Each has its own View callback taking an EarningsBean.
 */
package com.valravex.mcs.mvp.contract.my;

import com.frame.zxmvp.base.BasePresenter;
import com.frame.zxmvp.base.IModel;
import com.frame.zxmvp.base.IView;
import com.valravex.mcs.bean.EarningsBean;

import okhttp3.RequestBody;

import rx.Observable;

public interface EarningsContract {

    interface View extends IView {

        void onTypeEarningsCarwashResult(EarningsBean typeResult);
        void onTypeEarningsInviteResult(EarningsBean typeResult);
        void onTypeEarningsFreezeResult(EarningsBean typeResult);

    }


    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getTypeEarningsCarwash(RequestBody body);
        public abstract void getTypeEarningsInvite(RequestBody body);
        public abstract void getTypeEarningsFreeze(RequestBody body);
    }

    interface Model extends IModel {
        /**
         * All three Model calls share a signature and a result type, so the compiler cannot catch
         * a mix-up; keep each paired with its View callback.
         */
        Observable<EarningsBean> getTypeEarningsCarwashData(RequestBody body);
        Observable<EarningsBean> getTypeEarningsInviteData(RequestBody body);
        Observable<EarningsBean> getTypeEarningsFreezeData(RequestBody body);
    }
}
