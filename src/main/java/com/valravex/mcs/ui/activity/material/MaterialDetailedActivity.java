/*
 * Shows the user's list of requested materials and lets each entry be cancelled. initView requests
 * the list by uid and binds dataList to a DetailedAdapter whose callback passes the tapped
 * position. That position is turned into the item's id, which is sent with uid as a cancel
 * request. On success onTypeMaterialClean shows a toast and reloads the whole list, so a cancelled
 * entry leaves the screen only once the server's list no longer has it.
 */
package com.valravex.mcs.ui.activity.material;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.valravex.mcs.R;
import com.valravex.mcs.api.ApiParamUtil;
import com.valravex.mcs.bean.MaterialBean;
import com.valravex.mcs.mvp.contract.material.MaterialDetailedContract;
import com.valravex.mcs.mvp.model.material.MaterialDetailedModel;
import com.valravex.mcs.mvp.presenter.material.MaterialDetailedPresenter;
import com.valravex.mcs.ui.activity.BaseActivity;
import com.valravex.mcs.widget.adapter.DetailedAdapter;
import com.zx.zxutils.util.ZXToastUtil;

import java.util.ArrayList;
import java.util.List;

//物料清单
public class MaterialDetailedActivity extends BaseActivity<MaterialDetailedPresenter, MaterialDetailedModel> implements MaterialDetailedContract.View {


    @BindView(R.id.lv_detailed)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ui_title)
    TextView mTitle;

    /**
     * Shared with the adapter and refilled in place, so positions from the adapter index straight
     * into it.
     */
    private List<MaterialBean> dataList = new ArrayList<>();
    private DetailedAdapter adapter;
    private String uid;
    private String openid;


    public static void startAction(Activity activity, boolean isFinish) {
        Intent intent = new Intent(activity, MaterialDetailedActivity.class);
        activity.startActivity(intent);
        if (isFinish) activity.finish();
    }

    @Override
    public void initView() {
        mTitle.setText("物料清单");
        uid = PreferencesManager.getString("uid");
        openid = PreferencesManager.getString("openid");
        getData();
        adapter = new DetailedAdapter(this, dataList,new DetailedAdapter.PositionListener(){
                    @Override
                    public void onClick(int position) {
                        // The position is read against dataList at click time, so it refers to the
                        // rows currently shown.
                        String id = dataList.get(position).getId();
                        //取消领取清单
                        mPresenter.getTypeMaterialClean(ApiParamUtil.getallidjm(uid,id));
                    }

                });
        listView.setAdapter(adapter);
        listView.setDivider(null);

    }

    /**
     * 界面数据
     */
    public void getData() {
        // The reply arrives in onTypeMaterialDetailed; this is also called again after each
        // cancel.
        mPresenter.getTypeMaterialDetailed(ApiParamUtil.getuidjm(uid));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_material_detailed;
    }

    @OnClick({R.id.ui_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ui_back:
                finish();
                break;
        }
    }

    /**
     * 物料清单
     */
    @Override
    public void onTypeMaterialDetailed(List<MaterialBean> materials) {
        dataList.clear();
        dataList.addAll(materials);
        adapter.notifyDataSetChanged();
    }

    /**
     * 取消领取后刷新清单
     */
    @Override
    public void onTypeMaterialClean(MaterialBean material) {
        ZXToastUtil.showToast("取消成功");
        // Reloads the list rather than removing the row locally, so the screen matches what the
        // server returns.
        getData();
    }
}
