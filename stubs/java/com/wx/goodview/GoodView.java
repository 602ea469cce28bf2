/*
 * Stand-in for GoodView (com.wx.goodview, the small "+1" popup library; no registry reachable here
 * serves it): a PopupWindow holding one line of text that opens just above the tapped view, rises
 * while it fades out, and then closes itself. Only the members the app calls.
 */
package com.wx.goodview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class GoodView extends PopupWindow {

    private static final int RISE_DP = 40;
    private static final long DURATION = 800;

    private final TextView mText;
    private final int mRise;

    public GoodView(Context context) {
        super(context);
        mRise = (int) (RISE_DP * context.getResources().getDisplayMetrics().density);
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        mText.setTextColor(Color.RED);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        FrameLayout frame = new FrameLayout(context);
        frame.addView(mText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(frame);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(false);
        setFocusable(false);
    }

    /** The text, keeping the colour and size. */
    public void setText(String text) {
        mText.setText(text);
    }

    /** The text with its colour and its size in sp. */
    public void setTextInfo(String text, int textColor, int textSize) {
        mText.setText(text);
        mText.setTextColor(textColor);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    /** Shows the text above the view, centred on it, rising and fading until it closes. */
    public void show(View view) {
        if (isShowing()) {
            dismiss();
        }
        mText.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = Math.max(mText.getMeasuredWidth(), view.getWidth());
        int height = mText.getMeasuredHeight() + mRise;
        setWidth(width);
        setHeight(height);
        showAsDropDown(view, (view.getWidth() - width) / 2, -view.getHeight() - height);

        AnimationSet rise = new AnimationSet(true);
        rise.addAnimation(new TranslateAnimation(0, 0, 0, -mRise));
        rise.addAnimation(new AlphaAnimation(1f, 0f));
        rise.setDuration(DURATION);
        rise.setFillAfter(true);
        rise.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mText.post(() -> {
                    if (isShowing()) {
                        dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mText.startAnimation(rise);
    }
}
