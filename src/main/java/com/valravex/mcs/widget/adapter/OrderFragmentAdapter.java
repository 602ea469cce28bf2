/*
 * Supplies a ViewPager with fragments from the caller and takes the tab titles from a fixed array
 * of four.
 */
package com.valravex.mcs.widget.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 订单页的四个分页：新订单、已接、正在处理、已完成，标题给顶部的标签栏
 */
public class OrderFragmentAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"新订单", "已接", "正在处理", "已完成"};

    private List<Fragment> list;

    public OrderFragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are looked up by position, so the fragment list must have at most four entries,
        // in this order.
        return TITLES[position];
    }
}
