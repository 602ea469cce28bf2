/*
 * Stand-in for EasyFlipView (com.wajahatkarim3.easyflipview, not served by any registry reachable
 * here): a card with two faces, its two child views. The first child is the front and shows at
 * start, the second is the back. flipTheView turns the card about its vertical axis over the flip
 * duration, showing the other face from half way, and tells the listener which face shows when
 * the turn ends.
 */
package com.wajahatkarim3.easyflipview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class EasyFlipView extends FrameLayout {

    public enum FlipState {
        FRONT_SIDE, BACK_SIDE
    }

    public interface OnFlipAnimationListener {
        void onViewFlipCompleted(EasyFlipView easyFlipView, FlipState newCurrentSide);
    }

    private int mFlipDuration = 400;
    private boolean mFlipEnabled = true;
    private boolean mFlipping;
    private FlipState mState = FlipState.FRONT_SIDE;
    private OnFlipAnimationListener mListener;

    public EasyFlipView(Context context) {
        this(context, null);
    }

    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() != 2) {
            throw new IllegalStateException("EasyFlipView needs exactly two child views");
        }
        getChildAt(1).setVisibility(GONE);
        setCameraDistance(8000 * getResources().getDisplayMetrics().density);
    }

    public void setFlipDuration(int flipDuration) {
        mFlipDuration = flipDuration;
    }

    public void setFlipEnabled(boolean flipEnabled) {
        mFlipEnabled = flipEnabled;
    }

    public void setOnFlipListener(OnFlipAnimationListener listener) {
        mListener = listener;
    }

    public void flipTheView() {
        if (!mFlipEnabled || mFlipping || getChildCount() != 2) {
            return;
        }
        mFlipping = true;
        ObjectAnimator away = ObjectAnimator.ofFloat(this, View.ROTATION_Y, 0f, 90f);
        away.setDuration(mFlipDuration / 2);
        away.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mState = mState == FlipState.FRONT_SIDE ? FlipState.BACK_SIDE : FlipState.FRONT_SIDE;
                boolean front = mState == FlipState.FRONT_SIDE;
                getChildAt(0).setVisibility(front ? VISIBLE : GONE);
                getChildAt(1).setVisibility(front ? GONE : VISIBLE);
                ObjectAnimator back = ObjectAnimator.ofFloat(EasyFlipView.this, View.ROTATION_Y, -90f, 0f);
                back.setDuration(mFlipDuration - mFlipDuration / 2);
                back.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mFlipping = false;
                        if (mListener != null) {
                            mListener.onViewFlipCompleted(EasyFlipView.this, mState);
                        }
                    }
                });
                back.start();
            }
        });
        away.start();
    }
}
