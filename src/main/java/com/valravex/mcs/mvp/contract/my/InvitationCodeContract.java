/*
 * Declares two requests, each taking a RequestBody. The integral query emits a List of
 * IntegralBean as one item, and the statistics request emits one LoginBean. Each View callback
 * takes the type its Model Observable emits.
 */
package com.valravex.mcs.mvp.contract.my;

import com.frame.zxmvp.base.BasePresenter;
import com.frame.zxmvp.base.IModel;
import com.frame.zxmvp.base.IView;
import com.valravex.mcs.bean.IntegralBean;
import com.valravex.mcs.bean.LoginBean;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public interface InvitationCodeContract {

    interface View extends IView {


        void onTypeIntegral(List<IntegralBean> typeResult);
        void onTypeStatistics(LoginBean typeResult);
    }


    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getTypeIntegral(RequestBody body);
        public abstract void getTypeStatistics(RequestBody body);


    }

    interface Model extends IModel {
        Observable<List<IntegralBean>> getTypeIntegralData(RequestBody body);
        /**
         * Its name differs from the Presenter's getTypeStatistics; it emits LoginBean, which
         * onTypeStatistics takes.
         */
        Observable<LoginBean> getStatisticsData(RequestBody body);
    }
}
