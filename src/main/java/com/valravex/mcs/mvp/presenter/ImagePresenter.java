/*
 * Declares no members; it inherits everything from ImageContract.Presenter.
 */
package com.valravex.mcs.mvp.presenter;

import com.valravex.mcs.mvp.contract.ImageContract;

public class ImagePresenter extends ImageContract.Presenter {


}
