/*
 * Stand-in for CircleDialog's ConfigDialog callback (not served by any registry reachable here).
 */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.DialogParams;

public interface ConfigDialog {
    void onConfig(DialogParams params);
}
