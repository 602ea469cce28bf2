/*
 * Satisfies SettingUpContract.Model with nothing beyond an empty constructor, so everything it
 * offers comes from BaseModel.
 */
package com.valravex.mcs.mvp.model.my;

import com.frame.zxmvp.base.BaseModel;
import com.valravex.mcs.mvp.contract.my.SettingUpContract;

public class SettingUpModel extends BaseModel implements SettingUpContract.Model {

    public SettingUpModel() {
    }


}
