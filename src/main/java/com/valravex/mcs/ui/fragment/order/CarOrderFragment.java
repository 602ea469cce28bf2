/*
 * Shows one status's list of car orders and lets the user open an order or navigate to its car.
 * The uid and the status argument go through the presenter, whose reply in onTypeOrder refills
 * dataList in place. That list is shared with the adapter and both click listeners, so a row
 * position indexes the same order everywhere. A fetch runs on every resume, on pull-to-refresh and
 * on each MessageEvent posted to the event bus. The location button parses the item's coordinates
 * into fields, then setMap offers a choice of Tencent or Gaode, whose methods build a route URI
 * and start that app only if its package is installed.
 */
package com.valravex.mcs.ui.fragment.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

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
import com.valravex.mcs.bean.MessageEvent;
import com.valravex.mcs.bean.OrderBean;
import com.valravex.mcs.mvp.contract.order.CarOrderContract;
import com.valravex.mcs.mvp.model.order.CarOrderModel;
import com.valravex.mcs.mvp.presenter.order.CarOrderPresenter;
import com.valravex.mcs.ui.activity.order.CarOrderDetailsActivity;
import com.valravex.mcs.ui.fragment.BaseFragment;
import com.valravex.mcs.widget.adapter.OrderAdapter;
import com.zx.zxutils.util.ZXToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarOrderFragment extends BaseFragment<CarOrderPresenter, CarOrderModel> implements CarOrderContract.View {
    private static boolean isFirstEnter = true;
    private static final String TAG = OrderFragment.class.getSimpleName();
    @BindView(R.id.lv_order)
    ListView listView;
    private OrderAdapter adapter;
    private String uid;
    private String openid;
    private String status;
    /**
     * The adapter is built on this exact instance, so it must be refilled in place (clear and
     * addAll), never reassigned, or the adapter would keep showing the old list.
     */
    private List<OrderBean> dataList = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * These hold the coordinates and GPS text of the last tapped item and are overwritten on every
     * location tap.
     */
    private String car_latitude;
    private String car_longitude;
    private String car_gps;

    /**
     * initView reads "status" back from this arguments bundle, so pages must be created here; the
     * bundle is also what restores the status when the system recreates the fragment.
     */
    public static CarOrderFragment newInstance(String status) {
        CarOrderFragment fragment = new CarOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // uid is sent with every list request in getData.
        uid = PreferencesManager.getString("uid");
        openid = PreferencesManager.getString("openid");
        status = getArguments().getString("status");

        Log.e("这里是位置", status);
        adapter = new OrderAdapter(getActivity(), dataList, new OrderAdapter.LocationListener() {
            @Override
            public void onClick(int position) {
                // car_long_lat is "longitude,latitude", split on the comma. For example,
                // "114.3,30.5" gives Gaode dlat=30.5 and dlon=114.3.
                String car_long_lat = dataList.get(position).getCar_long_lat();
                car_gps = dataList.get(position).getCar_gps();
                // With no coordinates on the item, the fields are null and no map dialog opens.
                if (car_long_lat != null && car_long_lat.contains(",")) {
                    String[] ss = car_long_lat.split(",");
                    car_longitude = ss[0];
                    car_latitude = ss[1];

                } else {
                    car_latitude = null;
                    car_longitude = null;
                }
                setMap(car_longitude, car_latitude, car_gps);
            }
        });

        listView.setAdapter(adapter);
        // Passing null removes the separator lines between rows.
        listView.setDivider(null);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes dataList directly because the adapter shows that same list and
                // the ListView has no header rows.
                String oid = dataList.get(position).getId();
                String taking_status = dataList.get(position).getTaking_status();
                CarOrderDetailsActivity.startAction(getActivity(), false, oid, taking_status);
            }
        });
        mRefreshLayout.setRefreshHeader(new WaterDropHeader(getActivity()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // This only schedules the header to close after 2000 ms; the toast shows at once,
                // and the new data arrives later through onTypeOrder.
                refreshlayout.finishRefresh(2000);
                ZXToastUtil.showToast("刷新成功");
                getData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more closes the footer after 2000 ms and shows a toast; no request is made
                // here.
                refreshlayout.finishLoadMore(2000);
                ZXToastUtil.showToast("加载成功");
            }
        });
    }

    /**
     * Returns with no dialog when either coordinate is null. Parsing to double waits until a map
     * is picked, so a non-numeric coordinate throws NumberFormatException at that click rather
     * than here.
     */
    private void setMap(final String longitude, final String latitude,  final String gps) {
        if (latitude == null || longitude == null) {
            return;
        }
        final Dialog dialog = new AlertDialog.Builder(mContext).create();
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_map, null);
        // The AlertDialog is shown before its content view is set, because the dialog installs its
        // own layout when first shown and would otherwise replace this one.
        dialog.show();
        dialog.getWindow().setContentView(dialogView);
        TextView tv_tencent = dialogView.findViewById(R.id.tv_tentenc);
        TextView tv_quxiao = dialogView.findViewById(R.id.tv_quxiao);
        TextView tv_gaode = dialogView.findViewById(R.id.tv_gaode);
        tv_tencent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Latitude comes first here, matching the parameter order of openTencent and
                // openGaoDeMap.
                openTencent(Double.parseDouble(latitude), Double.parseDouble(longitude), gps);
                dialog.dismiss();
            }
        });
        tv_gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGaoDeMap(Double.parseDouble(latitude), Double.parseDouble(longitude), gps);
                dialog.dismiss();
            }
        });
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Builds an androidamap navi URI from lat, lon and fixed values. When the package is not
     * installed it shows a toast and opens the store page, but only if some activity can handle
     * the market URI.
     */
    public void startNaviGao(String lat, String lon) {
        String sourceApplication = "appname";
        String poiname = "fangheng";
        String dev = "1";
        String style = "2";
        if (isAvailable(getActivity(), "com.autonavi.minimap")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            Uri uri = Uri.parse("androidamap://navi?sourceApplication=" + sourceApplication + "&poiname=" + poiname + "&lat=" + lat + "&lon=" + lon + "&dev=" + dev + "&style=" + style);
            intent.setData(uri);
            startActivity(intent);
        } else {
            ZXToastUtil.showToast("您尚未安装高德地图");
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    public void startNaviGoogle(String lat, String lon) {
        if (isAvailable(getActivity(), "com.google.android.apps.maps")) {
            // The query is "lat,lon", and the intent is pinned to the Google Maps package.
            Uri mUri = Uri.parse("google.navigation:q=" + lat + "," + lon);
            Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
            mIntent.setPackage("com.google.android.apps.maps");
            startActivity(mIntent);
        } else {
            ZXToastUtil.showToast("您尚未安装谷歌地图或地图版本过低");
        }
    }

    /**
     * Unlike the other map launchers, this asks whether any activity resolves the qqmap URI
     * instead of checking for a package name.
     */
    public void tencent(String lat, String lon) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri uri = Uri.parse("qqmap://map/routeplan?type=drive&to=我的目的地&tocoord=" + lat + "," + lon);
        intent.setData(uri);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            ZXToastUtil.showToast("您尚未安装腾讯地图");
        }
    }

    /**
     * Scans every installed package and compares names ignoring case; it returns false when
     * nothing matches or the list is empty.
     */
    private boolean isAvailable(Context context, String packageName) {
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            if (packageInfos.get(i).packageName.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_order;
    }


    /**
     * The request in getData is asynchronous, so the notify here only redraws the current rows;
     * the fresh data arrives later through onTypeOrder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        getData();
        adapter.notifyDataSetChanged();
    }

    public void getData() {
        // The presenter answers through onTypeOrder with the orders for this uid and status.
        mPresenter.getTypeOrder(ApiParamUtil.getorderlist(uid, status));
    }

    @Override
    public void onResume() {
        super.onResume();
            // Refetching on each resume keeps the list current after returning from the details
            // screen.
            getData();

    }

    @Override
    public void onTypeOrder(List<OrderBean> data) {
        // An empty reply empties the list; a null reply would throw at addAll.
        dataList.clear();
        dataList.addAll(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Uses the "lat,lon" location order with type=TIME and pins the intent to the Baidu package.
     */
    private void openBaiduNavi(String lat, String lon) {
        if (isAvailable(getActivity(), "com.baidu.BaiduMap")) {
            StringBuffer stringBuffer = new StringBuffer().append("baidumap://map/navi?location=")
                    .append(lat).append(",")
                    .append(lon)
                    .append("&type=TIME");
            Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(stringBuffer.toString()));
            intent.setPackage("com.baidu.BaiduMap");
            startActivity(intent);
        } else {
            ZXToastUtil.showToast("您尚未安装百度地图");
        }
    }

    private void openGaoDeMap(double latitude, double longitude, String gps) {
        // The query parts each start with "&" because they follow the sourceApplication value in
        // the route URI. For example, latitude 30.5, longitude 114.3 and gps "A" give
        // "&dlat=30.5&dlon=114.3&dname=A".
        if (checkMapAppsIsExist(getActivity(), "com.autonavi.minimap")) {
            StringBuffer stringBuffer = new StringBuffer()
                    .append("&sname=").append("我的位置")
                    .append("&dlat=").append(latitude)
                    .append("&dlon=").append(longitude)
                    .append("&dname=").append(gps)
                    .append("&dev=").append(0)
                    .append("&m=").append(0)
                    .append("&t=").append(5);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage("com.autonavi.minimap");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(android.net.Uri.parse("androidamap://route?sourceApplication=2131755053" + stringBuffer));
            startActivity(intent);
        } else {
            ZXToastUtil.showToast("高德地图未安装");
        }
    }

    /**
     * getPackageInfo throws when the package is absent; the catch leaves packageInfo null, so the
     * result is false.
     */
    public boolean checkMapAppsIsExist(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    private void openTencent(double latitude, double longitude, String gps) {
        if (checkMapAppsIsExist(getActivity(), "com.tencent.map")) {
            // The destination's first tocoord number is the latitude parameter, in the same order
            // as Gaode's dlat.
            StringBuffer stringBuffer = new StringBuffer()
                    .append("type=drive").append("&from=").append("我的位置").append("&fromcoord=").append("0,0").append("&to=").append(gps).append("&tocoord=")
                    .append(latitude + "").append(",").append(longitude + "").append("&policy=1&referer=myapp");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("qqmap://map/routeplan?" + stringBuffer.toString()));
            startActivity(intent);
        } else {
            ZXToastUtil.showToast("腾讯地图未安装");
        }
    }

    public void onViewClicked(View v) {
    }
}
