/*
 * Stand-in for the jzxiang pickerview's TimePickerDialog (not served by any registry reachable
 * here): a support DialogFragment with a year and a month wheel (Android's NumberPicker), starting
 * at the current month; 确定 hands the picked month to the callback, 取消 closes.
 */
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    private Type mType = Type.YEAR_MONTH;
    private OnDateSetListener mCallBack;
    private NumberPicker mYear;
    private NumberPicker mMonth;

    public static class Builder {
        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setType(Type type) {
            dialog.mType = type;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            dialog.mCallBack = listener;
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar now = Calendar.getInstance();
        mYear = new NumberPicker(getActivity());
        // The year wheel is fixed at ten years either side of the current year, and the Builder
        // has no minimum or maximum setting, unlike the jzxiang pickerview, whose Builder takes a
        // minimum and maximum time.
        mYear.setMinValue(now.get(Calendar.YEAR) - 10);
        mYear.setMaxValue(now.get(Calendar.YEAR) + 10);
        mYear.setValue(now.get(Calendar.YEAR));
        mMonth = new NumberPicker(getActivity());
        mMonth.setMinValue(1);
        mMonth.setMaxValue(12);
        mMonth.setValue(now.get(Calendar.MONTH) + 1);

        LinearLayout wheels = new LinearLayout(getActivity());
        wheels.setGravity(Gravity.CENTER);
        wheels.addView(mYear);
        if (mType == Type.YEAR_MONTH) {
            wheels.addView(mMonth);
        }
        LinearLayout buttons = new LinearLayout(getActivity());
        buttons.addView(button("取消", false), new LinearLayout.LayoutParams(0, 120, 1));
        buttons.addView(button("确定", true), new LinearLayout.LayoutParams(0, 120, 1));
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(buttons);
        root.addView(wheels);

        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(root);
        return dialog;
    }

    private TextView button(String label, final boolean submit) {
        TextView button = new TextView(getActivity());
        button.setText(label);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(submit ? Color.parseColor("#2F7DE1") : Color.GRAY);
        button.setOnClickListener(v -> {
            if (submit && mCallBack != null) {
                mCallBack.onDateSet(this, pickedMillSeconds());
            }
            dismissAllowingStateLoss();
        });
        return button;
    }

    /** The picked month's first day, at midnight, in milliseconds. */
    private long pickedMillSeconds() {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        return picked.getTimeInMillis();
    }
}
