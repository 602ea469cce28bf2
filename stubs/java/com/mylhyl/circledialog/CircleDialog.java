/*
 * Stand-in for CircleDialog (com.mylhyl.circledialog, not served by any registry reachable here):
 * a white dialog with an optional title, a text and up to two buttons, built with Builder and
 * shown as a support DialogFragment. A button runs its listener and closes the dialog.
 */
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.TextParams;

/**
 * Builds the dialog from plain views with fixed pixel sizes, dark-grey text, a fixed blue for
 * button labels and a square background, where the library draws a rounded-corner dialog. The
 * config callbacks only supply the background colour, the text padding and the pressed button
 * colour. A tap on either button runs its listener, if any, and then always closes the dialog.
 */
public class CircleDialog extends DialogFragment {

    private Builder mBuilder;

    public static class Builder {
        private boolean canceledOnTouchOutside = true;
        private boolean cancelable = true;
        private final DialogParams dialogParams = new DialogParams();
        private final TextParams textParams = new TextParams();
        private final ButtonParams negativeParams = new ButtonParams();
        private final ButtonParams positiveParams = new ButtonParams();
        private String title;
        private String text;
        private String negative;
        private View.OnClickListener negativeListener;
        private String positive;
        private View.OnClickListener positiveListener;

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setCancelable(boolean cancel) {
            cancelable = cancel;
            return this;
        }

        public Builder configDialog(ConfigDialog config) {
            config.onConfig(dialogParams);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder configText(ConfigText config) {
            config.onConfig(textParams);
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            negative = text;
            negativeListener = listener;
            return this;
        }

        public Builder configNegative(ConfigButton config) {
            config.onConfig(negativeParams);
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            positive = text;
            positiveListener = listener;
            return this;
        }

        public DialogFragment show(FragmentManager manager) {
            CircleDialog dialog = new CircleDialog();
            dialog.mBuilder = this;
            dialog.setCancelable(cancelable);
            dialog.show(manager, "circleDialog");
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        if (mBuilder == null) {
            // Recreated by the system without its builder: nothing to show.
            dismissAllowingStateLoss();
            return dialog;
        }
        dialog.setCanceledOnTouchOutside(mBuilder.canceledOnTouchOutside);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(mBuilder.dialogParams.backgroundColor);
        if (mBuilder.title != null) {
            TextView title = text(mBuilder.title, 18);
            title.setPadding(50, 40, 50, 0);
            root.addView(title);
        }
        if (mBuilder.text != null) {
            TextView text = text(mBuilder.text, 16);
            int[] p = mBuilder.textParams.padding;
            text.setPadding(p[0], p[1], p[2], p[3]);
            root.addView(text);
        }
        LinearLayout buttons = new LinearLayout(getActivity());
        if (mBuilder.negative != null) {
            buttons.addView(button(mBuilder.negative, mBuilder.negativeParams, mBuilder.negativeListener),
                    new LinearLayout.LayoutParams(0, 120, 1));
        }
        if (mBuilder.positive != null) {
            buttons.addView(button(mBuilder.positive, mBuilder.positiveParams, mBuilder.positiveListener),
                    new LinearLayout.LayoutParams(0, 120, 1));
        }
        root.addView(buttons);
        dialog.setContentView(root);
        return dialog;
    }

    private TextView text(String value, int sp) {
        TextView view = new TextView(getActivity());
        view.setText(value);
        view.setTextSize(sp);
        view.setTextColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private TextView button(String label, ButtonParams params, final View.OnClickListener listener) {
        TextView button = text(label, 16);
        button.setTextColor(Color.parseColor("#2F7DE1"));
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(params.backgroundColorPress));
        states.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        button.setBackground(states);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dismissAllowingStateLoss();
        });
        return button;
    }
}
