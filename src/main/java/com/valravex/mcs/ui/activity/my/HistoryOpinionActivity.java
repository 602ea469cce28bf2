/*
 * Shows the signed-in user's past feedback in a pull-to-refresh list. initView reads the stored
 * uid and asks the presenter for the history through getData, then attaches an adapter over
 * dataList. The presenter answers through onTypeHistoryFeedback, which replaces the list contents
 * and tells the adapter to redraw. The refresh header and footer only animate and show a toast,
 * and the back button closes the screen.
 */
package com.valravex.mcs.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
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
import com.valravex.mcs.bean.AllBean;
import com.valravex.mcs.mvp.contract.my.HistoryOpinionContract;
import com.valravex.mcs.mvp.model.my.HistoryOpinionModel;
import com.valravex.mcs.mvp.presenter.my.HistoryOpinionPresenter;
import com.valravex.mcs.ui.activity.BaseActivity;
import com.valravex.mcs.widget.adapter.HistoryAdapter;
import com.zx.zxutils.util.ZXToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：历史意见
 */
public class HistoryOpinionActivity extends BaseActivity<HistoryOpinionPresenter, HistoryOpinionModel> implements HistoryOpinionContract.View {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ui_title)
    TextView mTitle;
    @BindView(R.id.lv_history_opinion)
    ListView listView;
    /**
     * HistoryAdapter is built over this same list object. The list is therefore changed in place
     * rather than reassigned; a new list would never reach the adapter.
     */
    private List<AllBean> dataList = new ArrayList<>();
    private HistoryAdapter adapter;
    private String uid;
    private String openid;
    private static boolean isFirstEnter = true;

    /**
     * When isFinish is true, the calling screen is closed right after the start, so Back will not
     * return to it.
     */
    public static void startAction(Activity activity, boolean isFinish) {
        activity.startActivity(new Intent(activity, HistoryOpinionActivity.class));
        if (isFinish) activity.finish();
    }

    @Override
    public int getLayoutId() {
        // From API 21 the status bar is made translucent and the layout extends under it. The
        // light-status-bar flag requests dark icons; Android applies it only from API 23.
        if (Build.VERSION.SDK_INT >= 21) {//透明化状态栏
            QMUIStatusBarHelper.translucent(this);
            //状态栏白底黑字
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        return R.layout.activity_history_opinion;
    }

    @Override
    public void initView() {
        mTitle.setText("历史意见");
        // The uid must be read before getData runs, because getData passes it through
        // ApiParamUtil.getuidjm to build the request.
        uid = PreferencesManager.getString("uid");
        openid = PreferencesManager.getString("openid");
        getData();

        adapter = new HistoryAdapter(this, dataList);
        listView.setAdapter(adapter);
        listView.setDivider(null);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        mRefreshLayout.setRefreshHeader(new WaterDropHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh(2000) closes the header after a 2000 ms delay. getData is not
                // called here, so dataList keeps its current rows.
                refreshLayout.finishRefresh(2000);
                ZXToastUtil.showToast("刷新成功");
            }

        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // finishLoadMore(2000) closes the footer after 2000 ms, and no new rows are
                // appended here.
                refreshLayout.finishLoadMore(2000);
                ZXToastUtil.showToast("加载成功");
            }
        });
    }

    @OnClick(R.id.ui_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ui_back://返回
                finish();
                break;
        }
    }

    //历史意见
    public void getData() {
        // This only sends the request; the rows arrive later through onTypeHistoryFeedback.
        mPresenter.getTypeHistoryFeedback(ApiParamUtil.getuidjm(uid));
    }

    @Override
    public void onTypeHistoryFeedback(List<AllBean> list) {
        // Clearing and then adding keeps the same list object the adapter holds. For example, 5
        // old rows followed by a reply of 3 leaves exactly 3.
        dataList.clear();
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
