/*
 * Stand-in for ColorDialog's PromptDialog (cn.refactor.lib.colordialog, not served by any
 * registry reachable here): a dialog with a coloured header holding the title, a content text and
 * one positive button. The button calls its listener, which closes the dialog when it wants to;
 * with no listener the button just closes it. With animation on, the dialog scales in when shown.
 */
package cn.refactor.lib.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PromptDialog extends Dialog {

    /** The header colour of each dialog type; 0 is the information type. */
    private static final int[] TYPE_COLORS = {Color.parseColor("#2F7DE1"), Color.parseColor("#8E8E93")};

    public interface OnPositiveListener {
        void onClick(PromptDialog dialog);
    }

    private int mDialogType;
    private boolean mAnimationEnable;
    private CharSequence mTitle = "";
    private CharSequence mContent = "";
    private CharSequence mPositiveText = "";
    private OnPositiveListener mPositiveListener;
    private LinearLayout mRoot;

    public PromptDialog(Context context) {
        super(context);
    }

    public PromptDialog setDialogType(int type) {
        mDialogType = type;
        return this;
    }

    public PromptDialog setAnimationEnable(boolean enable) {
        mAnimationEnable = enable;
        return this;
    }

    public PromptDialog setTitleText(CharSequence title) {
        mTitle = title;
        return this;
    }

    public PromptDialog setContentText(CharSequence content) {
        mContent = content;
        return this;
    }

    public PromptDialog setPositiveListener(CharSequence text, OnPositiveListener listener) {
        mPositiveText = text;
        mPositiveListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Every type other than 0 gets the same grey header in this stub, unlike ColorDialog,
        // which gives each of its dialog types its own header colour and icon.
        int color = TYPE_COLORS[mDialogType == 0 ? 0 : 1];

        TextView title = text(mTitle, 18, Color.WHITE);
        title.setBackgroundColor(color);
        title.setPadding(0, dp(20), 0, dp(20));
        TextView content = text(mContent, 15, Color.DKGRAY);
        content.setPadding(dp(20), dp(16), dp(20), dp(16));
        TextView positive = text(mPositiveText, 16, Color.WHITE);
        positive.setBackgroundColor(color);
        positive.setOnClickListener(v -> {
            if (mPositiveListener != null) {
                mPositiveListener.onClick(this);
            } else {
                dismiss();
            }
        });

        mRoot = new LinearLayout(getContext());
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mRoot.setBackgroundColor(Color.WHITE);
        mRoot.addView(title, new LinearLayout.LayoutParams(-1, -2));
        mRoot.addView(content, new LinearLayout.LayoutParams(-1, -2));
        LinearLayout.LayoutParams button = new LinearLayout.LayoutParams(-1, dp(40));
        button.setMargins(dp(20), 0, dp(20), dp(16));
        mRoot.addView(positive, button);
        setContentView(mRoot);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mAnimationEnable) {
            AnimationSet in = new AnimationSet(true);
            in.addAnimation(new ScaleAnimation(0.6f, 1f, 0.6f, 1f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f));
            in.addAnimation(new AlphaAnimation(0f, 1f));
            in.setDuration(200);
            mRoot.startAnimation(in);
        }
    }

    private TextView text(CharSequence value, int sp, int color) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private int dp(int value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }
}
