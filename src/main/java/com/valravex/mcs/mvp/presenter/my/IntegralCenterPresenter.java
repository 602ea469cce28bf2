/*
 * Has no members; its behaviour comes entirely from IntegralCenterContract.Presenter.
 */
package com.valravex.mcs.mvp.presenter.my;

import com.valravex.mcs.mvp.contract.my.IntegralCenterContract;

public class IntegralCenterPresenter extends IntegralCenterContract.Presenter {
}
