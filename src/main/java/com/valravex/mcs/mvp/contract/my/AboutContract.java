/*
 * Provides empty View, Presenter and Model types; the Presenter is still bound to this View and
 * Model through BasePresenter.
 */
package com.valravex.mcs.mvp.contract.my;

import com.frame.zxmvp.base.BasePresenter;
import com.frame.zxmvp.base.IModel;
import com.frame.zxmvp.base.IView;

public interface AboutContract {

    interface View extends IView {


    }


    abstract class Presenter extends BasePresenter<View, Model> {


    }

    interface Model extends IModel {

    }
}
