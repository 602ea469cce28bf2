/*
 * Shows the signed-in user's material usage records in a list, filtered by a year-month the user
 * picks. initView reads uid and openid from preferences and sends the first request through the
 * presenter. It then wraps dataList in a ThroughputAdapter and wires the pull-to-refresh layout
 * and a year-month picker dialog. Refreshing and picking a month both call getData again, sending
 * the uid and the current date. The presenter answers through onTypeThroughput, which refills the
 * shared dataList in place and tells the adapter to redraw.
 */
package com.valravex.mcs.ui.activity.material;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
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
import com.valravex.mcs.mvp.contract.material.ThroughputContract;
import com.valravex.mcs.mvp.model.material.ThroughputModel;
import com.valravex.mcs.mvp.presenter.material.ThroughputPresenter;
import com.valravex.mcs.ui.activity.BaseActivity;
import com.valravex.mcs.view.utils.DateUtil;
import com.valravex.mcs.widget.adapter.ThroughputAdapter;
import com.zx.zxutils.util.ZXToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ThroughputActivity extends BaseActivity<ThroughputPresenter, ThroughputModel> implements ThroughputContract.View {


    /**
     * Opens this screen from any activity; passing isFinish as true also finishes the caller, so
     * Back will not return to it.
     */
    public static void startAction(Activity activity, boolean isFinish) {
        activity.startActivity(new Intent(activity, ThroughputActivity.class));
        if (isFinish) {
            activity.finish();
        }
    }

    @BindView(R.id.ui_title)
    TextView mTitle;
    @BindView(R.id.tv_throughput_time)
    TextView mTime;
    @BindView(R.id.lv_record)
    ListView listView;
    /**
     * This is the same list instance the adapter was built with, so it must be changed in place
     * and never reassigned, or the adapter would keep drawing the old list.
     */
    private List<MaterialBean> dataList = new ArrayList<>();
    private ThroughputAdapter adapter;
    private String openid;
    private String uid;
    /**
     * Holds the picked month as "yy-MM" text; it stays null until the first pick.
     */
    private String date;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_throughput;
    }

    @Override
    public void initView() {

        mTitle.setText("使用明细");
        // uid must be read before getData, because getData puts it into the request parameters.
        uid = PreferencesManager.getString("uid");
        openid = PreferencesManager.getString("openid");

        getData();
        adapter = new ThroughputAdapter(this, dataList);
        listView.setAdapter(adapter);
        listView.setDivider(null);

        //设置SmartRefreshLayout
        mRefreshLayout.setRefreshHeader(new WaterDropHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        // Pull-to-refresh shows a toast and closes the header after a 2000 ms delay. It then
        // repeats the request with whatever month is currently selected.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ZXToastUtil.showToast("刷新成功");
                refreshLayout.finishRefresh(2000);
                getData();
            }
        });
        // Load-more only closes the footer after 2000 ms and shows a toast; it requests nothing,
        // so the list stays as it was.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                ZXToastUtil.showToast("加载成功");
            }
        });

        //选择日期
        mDialogYearMonth = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH)
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millSeconds) {
                        // Formats to a two-digit year, a hyphen and a two-digit month; the same
                        // string is both shown on the label and sent with the next request.
                        date = DateUtil.getDateToString(millSeconds, "yy-MM");
                        mTime.setText(date);
                        getData();
                    }
                })
                .build();
    }


    /**
     * Request parameters are the uid read in initView and the picked month; until a month is
     * picked, date is null and no month is sent.
     */
    public void getData() {

        // The list is only refilled later, when onTypeThroughput receives the response.
        mPresenter.getTypeMaterialThroughput(ApiParamUtil.getalldatejm(uid, date));

    }

    @OnClick({R.id.ui_back, R.id.tv_throughput_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ui_back:
                finish();
                break;
            case R.id.tv_throughput_time:
                // The "YEAR_MONTH" tag names the dialog fragment in the support fragment manager.
                // The dialog exists only after initView has built it.
                mDialogYearMonth.show(getSupportFragmentManager(), "YEAR_MONTH");
                break;
        }
    }

    /**
     * Built once in initView and reused for every tap on the time label.
     */
    TimePickerDialog mDialogYearMonth;//年月


    @Override
    public void onTypeThroughput(List<MaterialBean> materialBeanList) {

        // Clearing before adding replaces the old month's rows, so an empty response leaves an
        // empty list rather than stale rows.
        dataList.clear();
        dataList.addAll(materialBeanList);
        adapter.notifyDataSetChanged();

    }
}
