/*
 * Stand-in for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout, not served by any registry
 * reachable here): a row of equal tabs titled with the ViewPager adapter's page titles. Tapping a
 * tab shows its page, and the tab of the page shown has a blue bold title. showMsg puts a red
 * count badge on a tab; setMsgMargin places that badge leftPadding dp right of the title's middle
 * and bottomPadding dp above it.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int SELECTED = Color.parseColor("#2F7DE1");
    private static final int UNSELECTED = Color.parseColor("#666666");

    private final LinearLayout mTabs;
    private ViewPager mViewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    /**
     * The attrs go only to the scroll view, so the tl_ attributes that FlycoTabLayout reads from
     * XML (indicator, text sizes, colours and so on) have no effect here, and no indicator line is
     * drawn under the selected tab.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        mViewPager = viewPager;
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        mTabs.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            mTabs.addView(tab(adapter.getPageTitle(i), i), new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(viewPager.getCurrentItem());
    }

    private View tab(CharSequence title, final int position) {
        Context context = getContext();
        RelativeLayout tab = new RelativeLayout(context);
        TextView text = new TextView(context);
        text.setText(title);
        text.setTextSize(15);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tab.addView(text, textParams);
        // A point in the middle of the title that the badge is placed from.
        View middle = new View(context);
        middle.setId(View.generateViewId());
        RelativeLayout.LayoutParams middleParams = new RelativeLayout.LayoutParams(0, 0);
        middleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tab.addView(middle, middleParams);
        TextView badge = new TextView(context);
        badge.setTextSize(10);
        badge.setTextColor(Color.WHITE);
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth(dp(16));
        badge.setPadding(dp(4), 0, dp(4), 0);
        GradientDrawable round = new GradientDrawable();
        round.setColor(Color.parseColor("#F23030"));
        round.setCornerRadius(dp(8));
        badge.setBackground(round);
        badge.setVisibility(GONE);
        RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(16));
        badgeParams.addRule(RelativeLayout.RIGHT_OF, middle.getId());
        badgeParams.addRule(RelativeLayout.ABOVE, middle.getId());
        tab.addView(badge, badgeParams);
        tab.setOnClickListener(v -> mViewPager.setCurrentItem(position));
        return tab;
    }

    private TextView title(int position) {
        return (TextView) ((RelativeLayout) mTabs.getChildAt(position)).getChildAt(0);
    }

    private TextView badge(int position) {
        if (position < 0 || position >= mTabs.getChildCount()) {
            return null;
        }
        return (TextView) ((RelativeLayout) mTabs.getChildAt(position)).getChildAt(2);
    }

    public void showMsg(int position, int num) {
        TextView badge = badge(position);
        if (badge != null) {
            badge.setText(String.valueOf(num));
            badge.setVisibility(VISIBLE);
        }
    }

    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        TextView badge = badge(position);
        if (badge != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) badge.getLayoutParams();
            params.leftMargin = dp(leftPadding);
            params.bottomMargin = dp(bottomPadding);
            badge.setLayoutParams(params);
        }
    }

    private void select(int position) {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            TextView title = title(i);
            title.setTextColor(i == position ? SELECTED : UNSELECTED);
            title.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * Empty here, unlike FlycoTabLayout, which moves its indicator along with the page while it
     * scrolls.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
