/*
 * Shows the user's material inventory as a list with pull-to-refresh. initView reads uid from
 * preferences, requests the inventory through the presenter and binds dataList to an
 * InventoryAdapter. onTypeMaterialInventory then refills that same list and notifies the adapter.
 * A pull-down reissues the same request, while a pull-up only closes the footer and shows a toast
 * without loading anything.
 */
package com.valravex.mcs.ui.activity.material;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.valravex.mcs.R;
import com.valravex.mcs.api.ApiParamUtil;
import com.valravex.mcs.bean.MaterialBean;
import com.valravex.mcs.mvp.contract.material.InventoryContract;
import com.valravex.mcs.mvp.model.material.InventoryModel;
import com.valravex.mcs.mvp.presenter.material.InventoryPresenter;
import com.valravex.mcs.ui.activity.BaseActivity;
import com.valravex.mcs.widget.adapter.InventoryAdapter;
import com.zx.zxutils.util.ZXToastUtil;

import java.util.ArrayList;
import java.util.List;

//物料库存
public class InventoryActivity extends BaseActivity<InventoryPresenter, InventoryModel> implements InventoryContract.View {


    @BindView(R.id.lv_inventory)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ui_title)
    TextView mTitle;
    /**
     * Shared with the adapter, so it is only ever refilled in place.
     */
    private List<MaterialBean> dataList = new ArrayList<>();
    private InventoryAdapter adapter;
    private String uid;
    private String openid;

    /**
     * With isFinish true the calling activity is finished after the launch.
     */
    public static void startAction(Activity activity, boolean isFinish) {
        Intent intent = new Intent(activity, InventoryActivity.class);
        activity.startActivity(intent);
        if (isFinish) activity.finish();
    }

    @Override
    public void initView() {
        mTitle.setText("库存详情");
        uid = PreferencesManager.getString("uid");
        openid = PreferencesManager.getString("openid");
        getData();
        adapter = new InventoryAdapter(this, dataList);
        listView.setAdapter(adapter);
        listView.setDivider(null);
        mRefreshLayout.setRefreshHeader(new WaterDropHeader(this));//指定为水滴Header
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Scale));//指定为经典Footer
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the header after a 2000 ms delay whether or not the new data has arrived
                // by then.
                refreshlayout.finishRefresh(2000);
                ZXToastUtil.showToast("刷新成功");
                // Refetches the whole list; the reply replaces dataList's contents in
                // onTypeMaterialInventory.
                getData();
            }
        });

        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // No further page is requested here; the footer just closes after 2000 ms.
                refreshlayout.finishLoadMore(2000);
                ZXToastUtil.showToast("加载成功");
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_inventory;
    }

    @OnClick({R.id.ui_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ui_back:
                finish();
                break;
        }
    }


    public void getData() {
        // The same inventory request as the material application screen, keyed only by uid.
        mPresenter.getTypeMaterialInventory(ApiParamUtil.getuidjm(uid));
    }


    @Override
    public void onTypeMaterialInventory(List<MaterialBean> materials) {
        // Clearing first means an empty reply also empties the list on screen.
        dataList.clear();
        dataList.addAll(materials);
        adapter.notifyDataSetChanged();
    }


}
