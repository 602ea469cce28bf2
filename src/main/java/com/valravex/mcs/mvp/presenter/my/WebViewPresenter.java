/*
 * Has an empty body, so all behaviour comes from WebViewContract.Presenter.
 */
package com.valravex.mcs.mvp.presenter.my;

import com.valravex.mcs.mvp.contract.my.WebViewContract;

public class WebViewPresenter extends WebViewContract.Presenter {

}
