/*
 * Declares one request: a RequestBody goes to the Model, whose Observable emits a LoginBean, and
 * the View callback takes that LoginBean.
 */
package com.valravex.mcs.mvp.contract.my;

import com.frame.zxmvp.base.BasePresenter;
import com.frame.zxmvp.base.IModel;
import com.frame.zxmvp.base.IView;
import com.valravex.mcs.bean.LoginBean;

import okhttp3.RequestBody;

import rx.Observable;

public interface IntegralWithdrawContract {

    interface View extends IView {
        void onTypeIntegralWithdraw(LoginBean typeResult);
    }


    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getIntegralWithdraw(RequestBody body);

    }

    interface Model extends IModel {
        /**
         * WithdrawSubmitContract.Model declares this same method and signature.
         */
        Observable<LoginBean> getIntegralWithdrawData(RequestBody body);
    }
}
