/*
 * Stand-in for cn.addapp.pickers (AndroidPicker, not served by any registry reachable here): the
 * colour and opacity of the lines between a picker's items.
 */
package cn.addapp.pickers.common;

import android.graphics.Color;

public class LineConfig {

    private int mColor = Color.LTGRAY;
    private int mAlpha = 255;

    public void setColor(int color) {
        mColor = color;
    }

    /** 0 (clear) to 255 (opaque). */
    public void setAlpha(int alpha) {
        mAlpha = alpha;
    }

    /** The line colour with the alpha applied. */
    public int getLineColor() {
        return Color.argb(mAlpha, Color.red(mColor), Color.green(mColor), Color.blue(mColor));
    }
}
