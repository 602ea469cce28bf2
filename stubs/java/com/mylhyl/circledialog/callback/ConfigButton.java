/*
 * Stand-in for CircleDialog's ConfigButton callback (not served by any registry reachable here).
 */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ButtonParams;

public interface ConfigButton {
    void onConfig(ButtonParams params);
}
