/*
 * Adds no members of its own, so everything it has comes from BaseModel.
 */
package com.valravex.mcs.mvp.model;

import com.frame.zxmvp.base.BaseModel;
import com.valravex.mcs.mvp.contract.ImageContract;

public class ImageModel extends BaseModel implements ImageContract.Model {

}
