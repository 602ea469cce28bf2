/*
 * Builds a horizontal counter entirely in code: a grey minus circle, a number text and a blue plus
 * circle. Both circles get their click handler from circle(), which moves mNum by that circle's
 * step, refreshes the text and notifies the listener. setNum writes the count without calling the
 * listener.
 */
package com.valravex.mcs.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 圆形加减按钮：“−” 数量 “+”，数量不小于 0。每次改变数量时回调 onNumChange(view, step, count)：
 * step 是这次的变化（加 1 或减 1），count 是改变后显示的数量
 */
public class CicleAddAndSubView extends LinearLayout {

    public interface OnNumChangeListener {
        void onNumChange(View view, int step, int count);
    }

    private final TextView mNumber;
    /**
     * Current count: clicks never take it below 0, but setNum stores any value as given, negatives
     * included.
     */
    private int mNum;
    private OnNumChangeListener mListener;

    public CicleAddAndSubView(Context context) {
        this(context, null);
    }

    public CicleAddAndSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = dp(26);
        // Children are added in the order minus, number, plus; each circle is a 26dp square, so
        // its oval background draws as a true circle.
        addView(circle("−", -1), new LayoutParams(size, size));
        mNumber = new TextView(context);
        mNumber.setGravity(Gravity.CENTER);
        mNumber.setTextColor(Color.parseColor("#333333"));
        mNumber.setText("0");
        addView(mNumber, new LayoutParams(dp(36), size));
        addView(circle("+", 1), new LayoutParams(size, size));
    }

    public void setOnNumChangeListener(OnNumChangeListener listener) {
        mListener = listener;
    }

    public void setNum(int num) {
        mNum = num;
        mNumber.setText(String.valueOf(num));
    }

    private TextView circle(String sign, final int step) {
        TextView button = new TextView(getContext());
        button.setText(sign);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.WHITE);
        GradientDrawable oval = new GradientDrawable();
        oval.setShape(GradientDrawable.OVAL);
        oval.setColor(Color.parseColor(step > 0 ? "#2F7DE1" : "#999999"));
        button.setBackground(oval);
        button.setOnClickListener(v -> {
            // A step that would drop the count below 0 is ignored: at 0, pressing minus changes
            // nothing and the listener is not called.
            if (mNum + step < 0) {
                return;
            }
            mNum += step;
            mNumber.setText(String.valueOf(mNum));
            if (mListener != null) {
                mListener.onNumChange(CicleAddAndSubView.this, step, mNum);
            }
        });
        return button;
    }

    private int dp(int value) {
        // Truncates instead of rounding, e.g. 26dp at density 2.75 is 71.5, which becomes 71px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
