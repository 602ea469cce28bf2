/*
 * Loads two things for the same view: statistics as a LoginBean through getStatisticsData,
 * delivered to onTypeStatistics, and a list of IntegralBean through getTypeIntegralData, delivered
 * to onTypeIntegral. Each stream is composed with RxHelper.bindToLifecycle(mView) and subscribed
 * with an RxSubscriber built from mView. The calls are independent, so if both are started
 * together their results may reach the view in either order.
 */
package com.valravex.mcs.mvp.presenter.my;

import com.frame.zxmvp.baserx.RxHelper;
import com.frame.zxmvp.baserx.RxSubscriber;
import com.valravex.mcs.bean.IntegralBean;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.mvp.contract.my.InvitationCodeContract;
import com.zx.zxutils.util.ZXToastUtil;

import java.util.List;

import okhttp3.RequestBody;

public class InvitationCodePresenter extends InvitationCodeContract.Presenter{
    /**
     * The model method getStatisticsData drops the Type part found in this method's name.
     */
    @Override
    public void getTypeStatistics(RequestBody requestBody) {
        mModel.getStatisticsData(requestBody)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<LoginBean>(mView) {
                    @Override
                    protected void _onNext(LoginBean loginBean) {
                        mView.onTypeStatistics(loginBean);

                    }

                    @Override
                    protected void _onError(String message) {
                        ZXToastUtil.showToast(message);
                    }
                });
    }

    @Override
    public void getTypeIntegral(RequestBody requestBody) {
        mModel.getTypeIntegralData(requestBody)
                .compose(RxHelper.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<List<IntegralBean>>(mView) {
                    @Override
                    protected void _onNext(List<IntegralBean> integralbeans) {
                        mView.onTypeIntegral(integralbeans);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }
}
