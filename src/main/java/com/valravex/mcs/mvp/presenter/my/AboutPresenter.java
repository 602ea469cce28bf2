/*
 * Declares no members; all behaviour is inherited from AboutContract.Presenter.
 */
package com.valravex.mcs.mvp.presenter.my;

import com.valravex.mcs.mvp.contract.my.AboutContract;

public class AboutPresenter extends AboutContract.Presenter{
}
