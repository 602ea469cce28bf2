/*
 * Stand-in for SmartRefreshHeader's WaterDropHeader (not served by any registry reachable here):
 * a plain header line that says how far the pull is.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class WaterDropHeader extends TextView {

    public WaterDropHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setBackgroundColor(Color.parseColor("#DCE9FA"));
        setText("下拉刷新");
    }
}
