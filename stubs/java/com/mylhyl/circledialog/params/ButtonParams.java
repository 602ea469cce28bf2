/*
 * Stand-in for CircleDialog's ButtonParams (com.mylhyl.circledialog, not served by any registry reachable
 * here): a button's colour while it is pressed.
 */
package com.mylhyl.circledialog.params;

import android.graphics.Color;

public class ButtonParams {
    public int backgroundColorPress = Color.LTGRAY;
}
