/*
 * Stand-in for cn.addapp.pickers' SinglePicker (AndroidPicker, not served by any registry
 * reachable here): a dialog at the bottom of the screen with a top bar (cancel, title, submit) over
 * a list of items, lines between them. Tapping an item selects it; submit hands the selected item
 * to the listener and closes, cancel closes. It draws the plain list that the picker's wheel mode
 * switched off gives; looping matters only to a wheel, so setCanLoop is kept and not used.
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;

import java.util.ArrayList;
import java.util.List;

public class SinglePicker<T> {

    private final Activity mActivity;
    private final List<T> mItems;
    private final List<TextView> mItemViews = new ArrayList<>();
    private boolean mCanLoop;
    private boolean mWheelMode;
    private int mTopBackgroundColor = Color.WHITE;
    private int mTopHeight = 40;
    private int mTopLineColor = Color.LTGRAY;
    private int mTopLineHeight = 1;
    private String mTitleText = "";
    private int mTitleTextColor = Color.BLACK;
    private int mTitleTextSize = 14;
    private String mCancelText = "取消";
    private int mCancelTextColor = Color.BLACK;
    private int mCancelTextSize = 14;
    private String mSubmitText = "确定";
    private int mSubmitTextColor = Color.BLACK;
    private int mSubmitTextSize = 14;
    private int mSelectedTextColor = Color.BLACK;
    private int mUnSelectedTextColor = Color.GRAY;
    private LineConfig mLineConfig = new LineConfig();
    private int mItemWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private int mBackgroundColor = Color.WHITE;
    private int mSelectedIndex;
    private OnItemPickListener<T> mListener;

    public SinglePicker(Activity activity, List<T> items) {
        mActivity = activity;
        mItems = items;
    }

    public void setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
    }

    /**
     * The flag is stored but show never reads it, so a plain list is drawn whether it is on or
     * off, unlike AndroidPicker, whose wheel mode switches between a scrolling wheel and a list.
     */
    public void setWheelModeEnable(boolean wheelMode) {
        mWheelMode = wheelMode;
    }

    public void setTopBackgroundColor(int color) {
        mTopBackgroundColor = color;
    }

    /** In dp. */
    public void setTopHeight(int height) {
        mTopHeight = height;
    }

    public void setTopLineColor(int color) {
        mTopLineColor = color;
    }

    /** In dp. */
    public void setTopLineHeight(int height) {
        mTopLineHeight = height;
    }

    public void setTitleText(String text) {
        mTitleText = text;
    }

    public void setTitleTextColor(int color) {
        mTitleTextColor = color;
    }

    /** In sp. */
    public void setTitleTextSize(int size) {
        mTitleTextSize = size;
    }

    public void setCancelText(String text) {
        mCancelText = text;
    }

    public void setCancelTextColor(int color) {
        mCancelTextColor = color;
    }

    public void setCancelTextSize(int size) {
        mCancelTextSize = size;
    }

    public void setSubmitText(String text) {
        mSubmitText = text;
    }

    public void setSubmitTextColor(int color) {
        mSubmitTextColor = color;
    }

    public void setSubmitTextSize(int size) {
        mSubmitTextSize = size;
    }

    public void setSelectedTextColor(int color) {
        mSelectedTextColor = color;
    }

    public void setUnSelectedTextColor(int color) {
        mUnSelectedTextColor = color;
    }

    public void setLineConfig(LineConfig config) {
        mLineConfig = config;
    }

    /** The width of the item list, in dp. */
    public void setItemWidth(int width) {
        mItemWidth = width;
    }

    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
    }

    /** An index outside the items leaves the first item selected. */
    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        mListener = listener;
    }

    public void show() {
        final Dialog dialog = new Dialog(mActivity);
        if (mSelectedIndex < 0 || mSelectedIndex >= mItems.size()) {
            mSelectedIndex = 0;
        }

        RelativeLayout top = new RelativeLayout(mActivity);
        top.setBackgroundColor(mTopBackgroundColor);
        TextView cancel = text(mCancelText, mCancelTextColor, mCancelTextSize);
        cancel.setOnClickListener(v -> dialog.dismiss());
        RelativeLayout.LayoutParams left = new RelativeLayout.LayoutParams(-2, -1);
        left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        top.addView(cancel, left);
        RelativeLayout.LayoutParams center = new RelativeLayout.LayoutParams(-2, -1);
        center.addRule(RelativeLayout.CENTER_IN_PARENT);
        top.addView(text(mTitleText, mTitleTextColor, mTitleTextSize), center);
        TextView submit = text(mSubmitText, mSubmitTextColor, mSubmitTextSize);
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (mListener != null && !mItems.isEmpty()) {
                mListener.onItemPicked(mSelectedIndex, mItems.get(mSelectedIndex));
            }
        });
        RelativeLayout.LayoutParams right = new RelativeLayout.LayoutParams(-2, -1);
        right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        top.addView(submit, right);

        LinearLayout list = new LinearLayout(mActivity);
        list.setOrientation(LinearLayout.VERTICAL);
        mItemViews.clear();
        for (int i = 0; i < mItems.size(); i++) {
            if (i > 0) {
                View line = new View(mActivity);
                line.setBackgroundColor(mLineConfig.getLineColor());
                list.addView(line, new LinearLayout.LayoutParams(-1, 1));
            }
            final int index = i;
            TextView item = text(String.valueOf(mItems.get(i)), mUnSelectedTextColor, 16);
            item.setOnClickListener(v -> select(index));
            mItemViews.add(item);
            list.addView(item, new LinearLayout.LayoutParams(-1, dp(44)));
        }
        select(mSelectedIndex);
        ScrollView scroll = new ScrollView(mActivity);
        scroll.addView(list);

        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(mBackgroundColor);
        root.addView(top, new LinearLayout.LayoutParams(-1, dp(mTopHeight)));
        View topLine = new View(mActivity);
        topLine.setBackgroundColor(mTopLineColor);
        root.addView(topLine, new LinearLayout.LayoutParams(-1, dp(mTopLineHeight)));
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
                mItemWidth < 0 ? mItemWidth : dp(mItemWidth), -2);
        listParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(scroll, listParams);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private void select(int index) {
        mSelectedIndex = index;
        for (int i = 0; i < mItemViews.size(); i++) {
            mItemViews.get(i).setTextColor(i == index ? mSelectedTextColor : mUnSelectedTextColor);
        }
    }

    private TextView text(String value, int color, int sp) {
        TextView view = new TextView(mActivity);
        view.setText(value);
        view.setTextColor(color);
        view.setTextSize(sp);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(12), 0, dp(12), 0);
        return view;
    }

    private int dp(int value) {
        return (int) (value * mActivity.getResources().getDisplayMetrics().density);
    }
}
