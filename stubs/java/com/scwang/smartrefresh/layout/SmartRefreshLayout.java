/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh 1.1.x, not served by any registry
 * reachable here): a vertical layout around one content view. Pulling down while the content is at
 * its top shows the header and, when let go far enough, calls the refresh listener; pulling up at
 * the bottom does the same with the footer and the load-more listener. finishRefresh and
 * finishLoadMore close them after the given delay.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Moves the header or footer by setting its layout height to half the finger's travel, with no
 * animation or rebound, where the library animates both. It writes the state text into the header
 * or footer only when that view is a TextView. Only the first child that is neither header nor
 * footer is checked for whether it can still scroll.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private final int mTouchSlop;
    private final int mTrigger;
    private View mHeader;
    private View mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private float mDownY;
    /** 1 while pulling the header down, -1 while pulling the footer up, 0 otherwise. */
    private int mPulling;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Takes any View and adds it as the first child at zero height, whereas the library's
     * setRefreshHeader takes a RefreshHeader.
     */
    public SmartRefreshLayout setRefreshHeader(View header) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(View footer) {
        if (mFooter != null) {
            removeView(mFooter);
        }
        mFooter = footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> show(mHeader, 0, "下拉刷新"), delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(() -> show(mFooter, 0, "上拉加载更多"), delayed);
        return this;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                View content = content();
                if (dy > mTouchSlop && (content == null || !content.canScrollVertically(-1))) {
                    mPulling = 1;
                } else if (dy < -mTouchSlop && (content == null || !content.canScrollVertically(1))) {
                    mPulling = -1;
                }
                return mPulling != 0;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPulling > 0 && dy > 0) {
                    show(mHeader, (int) dy / 2, dy > mTrigger ? "释放立即刷新" : "下拉刷新");
                } else if (mPulling < 0 && dy < 0) {
                    show(mFooter, (int) -dy / 2, -dy > mTrigger ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mPulling > 0 && dy > mTrigger && mRefreshListener != null) {
                    show(mHeader, mTrigger, "正在刷新...");
                    mRefreshListener.onRefresh(this);
                } else if (mPulling < 0 && -dy > mTrigger && mLoadMoreListener != null) {
                    show(mFooter, mTrigger, "正在加载...");
                    mLoadMoreListener.onLoadMore(this);
                } else {
                    show(mHeader, 0, "下拉刷新");
                    show(mFooter, 0, "上拉加载更多");
                }
                mPulling = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                show(mHeader, 0, "下拉刷新");
                show(mFooter, 0, "上拉加载更多");
                mPulling = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private static void show(View view, int height, String text) {
        if (view == null) {
            return;
        }
        view.getLayoutParams().height = height;
        view.requestLayout();
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }
}
