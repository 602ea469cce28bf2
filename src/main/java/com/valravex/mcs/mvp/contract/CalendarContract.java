/*
 * Binds a View, an abstract Presenter and a Model around one data type: the Model returns an rx
 * Observable of PunchBean from a RequestBody, and the View callback takes that same PunchBean.
 */
package com.valravex.mcs.mvp.contract;

import com.frame.zxmvp.base.BasePresenter;
import com.frame.zxmvp.base.IModel;
import com.frame.zxmvp.base.IView;
import com.valravex.mcs.bean.PunchBean;

import okhttp3.RequestBody;

import rx.Observable;

public interface CalendarContract {

    interface View extends IView {

         /**
          * Same name and PunchBean parameter as the AttendanceCardingContract.View callback.
          */
         void onTypePunchdescmap(PunchBean data);
    }


    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Takes a RequestBody, like the Model call, but its name differs from the Model's
         * getTypePunchdescmap.
         */
        public abstract void getTypedescmap(RequestBody body);
    }

    interface Model extends IModel {
        Observable<PunchBean> getTypePunchdescmap(RequestBody body);
    }
}
