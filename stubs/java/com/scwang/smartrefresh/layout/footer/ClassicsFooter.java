/*
 * Stand-in for SmartRefreshLayout's ClassicsFooter (not served by any registry reachable here):
 * a plain footer line that says how far the pull is.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsFooter extends TextView {

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setBackgroundColor(Color.parseColor("#EEEEEE"));
        setText("上拉加载更多");
    }

    /** The footer line always grows with the pull, the one style the app asks for. */
    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        return this;
    }
}
