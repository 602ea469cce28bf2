/*
 * Builds a Dialog whose content is a vertical, semi-transparent dark panel with a spinner above a
 * white message line, all created in code.
 */
package com.valravex.mcs.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈和一行提示文字
 */
public class LoadingDialog {

    public static Dialog createLoadingDialog(Context context, String msg) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 20dp of padding on each side, truncated to whole pixels.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.parseColor("#CC000000"));
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setText(msg);
        layout.addView(text);

        Dialog dialog = new Dialog(context);
        // Back presses and outside taps cannot close it; callers must dismiss it themselves.
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        return dialog;
    }
}
