/*
 * Satisfies AboutContract.Model with nothing beyond an empty constructor, relying on BaseModel.
 */
package com.valravex.mcs.mvp.model.my;

import com.frame.zxmvp.base.BaseModel;
import com.valravex.mcs.mvp.contract.my.AboutContract;

public class AboutModel extends BaseModel implements AboutContract.Model {

    public AboutModel() {
    }


}
