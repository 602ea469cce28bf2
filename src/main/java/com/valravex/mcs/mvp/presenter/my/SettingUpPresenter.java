/*
 * Declares no members and takes all of its behaviour from SettingUpContract.Presenter.
 */
package com.valravex.mcs.mvp.presenter.my;

import com.valravex.mcs.mvp.contract.my.SettingUpContract;

public class SettingUpPresenter extends SettingUpContract.Presenter {
}
