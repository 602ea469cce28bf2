/*
 * Satisfies WebViewContract.Model with no members beyond its empty constructor, relying on
 * BaseModel.
 */
package com.valravex.mcs.mvp.model.my;

import com.frame.zxmvp.base.BaseModel;
import com.valravex.mcs.mvp.contract.my.WebViewContract;

public class WebViewModel extends BaseModel implements WebViewContract.Model {

    public WebViewModel() {
    }


}
