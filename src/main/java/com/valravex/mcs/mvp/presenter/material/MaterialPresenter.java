/*
 * Declares no members; everything it has comes from MaterialContract.Presenter.
 */
package com.valravex.mcs.mvp.presenter.material;

import com.valravex.mcs.mvp.contract.material.MaterialContract;

public class MaterialPresenter extends MaterialContract.Presenter{

}
