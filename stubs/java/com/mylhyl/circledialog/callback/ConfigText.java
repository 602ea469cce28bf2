/*
 * Stand-in for CircleDialog's ConfigText callback (not served by any registry reachable here).
 */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.TextParams;

public interface ConfigText {
    void onConfig(TextParams params);
}
