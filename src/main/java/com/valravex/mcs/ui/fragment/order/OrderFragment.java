/*
 * Hosts the order tabs: a ViewPager of four pages tied to a sliding tab layout. Page 0 is a
 * CarNewOrderFragment, and the next three are CarOrderFragment pages for the status strings "1",
 * "3" and "4", each fetching its own list. On setup this fragment also asks its own presenter for
 * the status "1" list, and onTypeOrder shows that count as a badge on tab index 1. autoRefresh
 * forwards a reload to the new-order page only.
 */
package com.valravex.mcs.ui.fragment.order;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.valravex.mcs.R;
import com.valravex.mcs.api.ApiParamUtil;
import com.valravex.mcs.bean.OrderBean;
import com.valravex.mcs.mvp.contract.order.OrderContract;
import com.valravex.mcs.mvp.model.order.OrderModel;
import com.valravex.mcs.mvp.presenter.order.OrderPresenter;
import com.valravex.mcs.ui.fragment.BaseFragment;
import com.valravex.mcs.widget.adapter.OrderFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment<OrderPresenter, OrderModel> implements OrderContract.View {
    @BindView(R.id.order_viewpager)
    ViewPager viewPager;
    @BindView(R.id.order_tab_layout)
    SlidingTabLayout tabLayout;
    private List<Fragment> list;
    private OrderFragmentAdapter orderFragmentAdapter;
    private String[] mTitles = {"全部", "新订单", "已接", "正在处理", "已完成"};
    private String uid;
    /**
     * Kept as a field so autoRefresh can reach the same page instance the pager shows.
     */
    private CarNewOrderFragment carNewOrderFragment;

    public static OrderFragment newInstance() {
        return new OrderFragment();
    }

    @Override
    protected void initView() {
        list = new ArrayList<>();
        uid = PreferencesManager.getString("uid");
        Log.e("xxxx", "OrderFragment initVIew " + this);
        carNewOrderFragment = new CarNewOrderFragment();
        // Each status string goes unchanged into that page's order-list request.
        CarOrderFragment acceptedOrder = CarOrderFragment.newInstance("1");
        CarOrderFragment dealWithOrder = CarOrderFragment.newInstance("3");
        CarOrderFragment completedOrder = CarOrderFragment.newInstance("4");
        list.add(carNewOrderFragment);
        list.add(acceptedOrder);
        list.add(dealWithOrder);
        list.add(completedOrder);
        // The child fragment manager is used because the pages live inside this fragment.
        orderFragmentAdapter = new OrderFragmentAdapter(getChildFragmentManager(), list);
        viewPager.setAdapter(orderFragmentAdapter);
        tabLayout.setViewPager(viewPager);
        // Fetched once per initView; the reply only sets the badge count, the list itself is
        // fetched by the page.
        mPresenter.getTypeOrder(ApiParamUtil.getorderlist(uid, "1"));
        // A limit of 4 keeps every other page alive, so switching tabs does not rebuild the pages
        // or refetch their lists.
        viewPager.setOffscreenPageLimit(4);
    }

    public void onViewClicked(View v) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void onTypeOrder(List<OrderBean> data) {
        // Index 1 is the second tab, whose page is the status "1" list, so the badge matches the
        // same query. For example, three orders give a badge of 3.
        tabLayout.showMsg(1, data.size());
        tabLayout.setMsgMargin(1, 20, 10);
    }

    public void autoRefresh() {
        Log.e("xxxx", "OrderFragment autoRefresh " + this);
        // The null check covers calls made before initView has created the page.
        if (carNewOrderFragment != null)
            carNewOrderFragment.reload();
    }
}
