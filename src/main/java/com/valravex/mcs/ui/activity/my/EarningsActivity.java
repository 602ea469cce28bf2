/*
 * Shows one of three earnings lists, chosen by the "type" extra ("0", "1" or "2"), and each type
 * has its own title and its own presenter request. initView reads uid from preferences and sends a
 * first request with uid only. It then sets up the list adapter, pull-to-refresh and a year-month
 * picker. Refreshing or picking a month calls getData, which repeats the request with uid plus the
 * picked month. Each of the three result callbacks fills the header and refills the shared
 * dataList in place, then notifies the adapter.
 */
package com.valravex.mcs.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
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
import com.valravex.mcs.bean.EarningsBean;
import com.valravex.mcs.mvp.contract.my.EarningsContract;
import com.valravex.mcs.mvp.model.my.EarningsModel;
import com.valravex.mcs.mvp.presenter.my.EarningsPresenter;
import com.valravex.mcs.ui.activity.BaseActivity;
import com.valravex.mcs.view.utils.DateUtil;
import com.valravex.mcs.widget.adapter.EarningsAdapter;
import com.zx.zxutils.util.ZXToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益界面
 */
public class EarningsActivity extends BaseActivity<EarningsPresenter, EarningsModel> implements EarningsContract.View {
    @BindView(R.id.ui_title)
    TextView mTitle;
    @BindView(R.id.lv_earnings)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_earnings_month)
    TextView mMonth;
    @BindView(R.id.tv_earnings_credits)
    TextView mCredits;
    @BindView(R.id.tv_integral_time)
    TextView mTime;


    /**
     * Read from preferences in initView and sent with every earnings request, through getuidjm at
     * first and through getalldatejm afterwards.
     */
    private String uid;
    private String openid;
    /**
     * Set from the starting intent; "0", "1" and "2" pick the title and the presenter call in both
     * initView and getData, and any other value sets no title and sends no request.
     */
    private String type;
    private String types = "";

    private EarningsAdapter adapter;

    /**
     * The adapter is built over this list in initView, and every result callback clears and
     * refills this same list before notifying the adapter.
     */
    private List<EarningsBean.DetailBean> dataList = new ArrayList<>();
    TimePickerDialog mDialogYearMonth;
    /**
     * Month picked in the dialog, formatted as "yyyy-MM" (four-digit year, dash, two-digit month);
     * getData sends it with uid.
     */
    private String date;

    /**
     * type is stored under the "type" extra that initView reads back; with isFinish the calling
     * activity is closed after this one starts.
     */
    public static void startAction(Activity activity, boolean isFinish,String type) {
        Intent intent = new Intent(activity, EarningsActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
        if (isFinish) {
            activity.finish();
        }
    }
    @Override
    public int getLayoutId() {
        // From Lollipop on, the status bar is made translucent and the layout is drawn under it
        // with dark status-bar icons; this runs before the layout id is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            QMUIStatusBarHelper.translucent(this); // 沉浸式状态栏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        return R.layout.activity_earnings;
    }

    @Override
    public void initView() {

        uid = PreferencesManager.getString("uid");
        openid = PreferencesManager.getString("openid");

        // The first load for each type sends only uid (through getuidjm), with no month.
        type = getIntent().getStringExtra("type");
        if (type.equals("0")){
            mTitle.setText("洗车收益");

            mPresenter.getTypeEarningsCarwash(ApiParamUtil.getuidjm(uid));
        }else if (type.equals("1")){
            mTitle.setText("邀请收益");

            mPresenter.getTypeEarningsInvite(ApiParamUtil.getuidjm(uid));

        }else if (type.equals("2")){
            mTitle.setText("冻结收益");

            mPresenter.getTypeEarningsFreeze(ApiParamUtil.getuidjm(uid));

        }
        // Rows come from dataList; the divider between rows is removed.
        adapter = new EarningsAdapter(this, dataList);
        listView.setAdapter(adapter);
        listView.setDivider(null);

        mRefreshLayout.setRefreshHeader(new WaterDropHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        // A pull-down shows a toast, closes the header after a 2000 ms delay and reloads through
        // getData with the current month.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                ZXToastUtil.showToast("刷新成功");
                refreshlayout.finishRefresh(2000);
                getData();
            }
        });
        // Loading more only closes the footer after 2000 ms and shows a toast; no further request
        // is made.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
                ZXToastUtil.showToast("加载成功");
            }
        });



        // Picker limited to year and month; the chosen instant in milliseconds is formatted to
        // "yyyy-MM", shown in mTime, and the list is reloaded for it.
        mDialogYearMonth = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH)
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        date = DateUtil.getDateToString(millseconds, "yyyy-MM");
                        mTime.setText(date);
                        getData();
                    }
                }).build();

    }
    /**
     * Same three-way choice as initView, but uid and the picked month go through getalldatejm, and
     * the title is set again on each call.
     */
    private void getData() {
        if (type.equals("0")){
            mTitle.setText("洗车收益");
            mPresenter.getTypeEarningsCarwash(ApiParamUtil.getalldatejm(uid,date));
        }else if (type.equals("1")){
            mTitle.setText("邀请收益");

            mPresenter.getTypeEarningsInvite(ApiParamUtil.getalldatejm(uid,date));

        }else if (type.equals("2")){
            mTitle.setText("冻结收益");

            mPresenter.getTypeEarningsFreeze(ApiParamUtil.getalldatejm(uid,date));

        }
    }


    /**
     * Back closes the screen; tapping the month label opens the year-month picker under the
     * fragment tag "YEAR_MONTH".
     */
    @OnClick({R.id.ui_back, R.id.tv_integral_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ui_back:
                finish();
                break;
            case R.id.tv_integral_time:
                mDialogYearMonth.show(getSupportFragmentManager(), "YEAR_MONTH");
                break;
        }
    }

    /**
     * Header shows the month and total credits from getCasa; the list content is replaced by
     * getDetail, so earlier rows never stay behind.
     */
    @Override
    public void onTypeEarningsCarwashResult(EarningsBean bean) {
        mMonth.setText("本月总积分"+bean.getCasa().getMonth());
        mCredits.setText("总积分"+bean.getCasa().getCredits());
        dataList.clear();

        dataList.addAll(bean.getDetail());
        adapter.notifyDataSetChanged();

    }

    /**
     * Same handling as the car-wash result, for the invite type.
     */
    @Override
    public void onTypeEarningsInviteResult(EarningsBean bean) {
        mMonth.setText("本月总积分"+bean.getCasa().getMonth());
        mCredits.setText("总积分"+bean.getCasa().getCredits());
        dataList.clear();

        dataList.addAll(bean.getDetail());
        adapter.notifyDataSetChanged();
    }

    /**
     * Same handling as the car-wash result, for the freeze type.
     */
    @Override
    public void onTypeEarningsFreezeResult(EarningsBean bean) {
        mMonth.setText("本月总积分"+bean.getCasa().getMonth());
        mCredits.setText("总积分"+bean.getCasa().getCredits());
        dataList.clear();

        dataList.addAll(bean.getDetail());
        adapter.notifyDataSetChanged();
    }
}
