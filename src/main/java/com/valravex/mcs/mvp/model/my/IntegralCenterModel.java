/*
 * Satisfies IntegralCenterContract.Model with nothing beyond an empty constructor, so all
 * behaviour comes from BaseModel.
 */
package com.valravex.mcs.mvp.model.my;

import com.frame.zxmvp.base.BaseModel;
import com.valravex.mcs.mvp.contract.my.IntegralCenterContract;

public class IntegralCenterModel extends BaseModel implements IntegralCenterContract.Model {

    public IntegralCenterModel() {
    }


}
