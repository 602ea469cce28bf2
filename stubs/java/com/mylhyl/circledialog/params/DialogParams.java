/*
 * Stand-in for CircleDialog's DialogParams (com.mylhyl.circledialog, not served by any registry reachable
 * here): the dialog's background colour.
 */
package com.mylhyl.circledialog.params;

import android.graphics.Color;

public class DialogParams {
    public int backgroundColor = Color.WHITE;
}
