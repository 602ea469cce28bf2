/*
 * Satisfies MaterialContract.Model with nothing beyond an empty constructor, so anything it offers
 * comes from BaseModel.
 */
package com.valravex.mcs.mvp.model.material;

import com.frame.zxmvp.base.BaseModel;
import com.valravex.mcs.mvp.contract.material.MaterialContract;

public class MaterialModel extends BaseModel implements MaterialContract.Model {

    public MaterialModel() {
    }

}
