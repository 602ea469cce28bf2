/*
 * Loads and shows orders that are waiting to be taken, reloading on every resume, pull-to-refresh
 * and reload. The adapter reports two row actions. "Take" sends a join request, and on success a
 * refresh event is posted and the list reloads. "Navigate" splits the row's coordinates, offers a
 * choice of two map apps in a dialog, and opens the chosen one if it is installed.
 */
package com.valravex.mcs.ui.fragment.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.valravex.mcs.R;
import com.valravex.mcs.api.ApiParamUtil;
import com.valravex.mcs.bean.AllBean;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.bean.MessageEvent;
import com.valravex.mcs.bean.OrderBean;
import com.valravex.mcs.mvp.contract.order.CarNewOrderContract;
import com.valravex.mcs.mvp.model.order.CarNewOrderModel;
import com.valravex.mcs.mvp.presenter.order.CarNewOrderPresenter;
import com.valravex.mcs.ui.activity.order.CarNewOrderDetailsActivity;
import com.valravex.mcs.ui.fragment.BaseFragment;
import com.valravex.mcs.widget.adapter.OrderNewAdapter;
import com.zx.zxutils.util.ZXToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新订单：等待接单的订单和它们的付款倒计时。点一行看详情，"接单"直接接下这一单，"导航"选地图。
 * 每次回到页面、下拉刷新和 reload（OrderFragment.autoRefresh 调用）都重新加载列表。
 */
public class CarNewOrderFragment extends BaseFragment<CarNewOrderPresenter, CarNewOrderModel> implements CarNewOrderContract.View {
    @BindView(R.id.lv_new_order)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Created once in initView and keeps dataList as its data.
     */
    private OrderNewAdapter adapter;
    /**
     * Read from preferences in initView. It is sent with every new-order and join request.
     */
    private String uid;
    /** 适配器持有同一个列表，onTypeNewOrder 原地替换内容 */
    private List<OrderBean> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_new_order;
    }

    @Override
    protected void initView() {
        uid = PreferencesManager.getString("uid");
        adapter = new OrderNewAdapter(getActivity(), dataList, new OrderNewAdapter.PositionListener() {
            @Override
            public void onClick(int position) {
                // The request pairs the current user's uid with the tapped order's id.
                mPresenter.getTypeJoinOrder(ApiParamUtil.getallidjm(uid, dataList.get(position).getId()));
            }
        }, new OrderNewAdapter.LocationListener() {
            @Override
            public void onClick(int position) {
                // 和其他订单页一样，car_long_lat 的两段（经度,纬度）交给 setMap 的 longitude、latitude
                String car_long_lat = dataList.get(position).getCar_long_lat();
                // Rows without a comma in car_long_lat do nothing when tapped. For example,
                // "113.2,23.1" gives longitude "113.2" and latitude "23.1".
                if (car_long_lat != null && car_long_lat.contains(",")) {
                    String[] ss = car_long_lat.split(",");
                    // car_gps is passed as the destination name shown in the map app.
                    setMap(ss[0], ss[1], dataList.get(position).getCar_gps());
                }
            }
        });
        listView.setAdapter(adapter);
        listView.setDivider(null);
        // A row tap only opens the detail screen. Taking the order happens through the adapter's
        // own button.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CarNewOrderDetailsActivity.startAction(getActivity(), false, dataList.get(position).getId());
            }
        });
        mRefreshLayout.setRefreshHeader(new WaterDropHeader(getActivity()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header closes after 2000 ms, whether or not the list request has returned.
                refreshlayout.finishRefresh(2000);
                getData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads each time the fragment resumes, including when it returns from the
        // detail screen.
        getData();
    }

    /**
     * 重新加载新订单。页面还没建好时（没有 Presenter）什么也不做，建好后 onResume 会加载。
     */
    public void reload() {
        if (mPresenter != null) {
            getData();
        }
    }

    /**
     * No presenter check is made here. Callers must run after onCreateView, as onResume and reload
     * do.
     */
    public void getData() {
        // uid is given for both parameters of getneworder.
        mPresenter.getTypeNewOrder(ApiParamUtil.getneworder(uid, uid));
    }

    @Override
    public void onTypeNewOrder(List<OrderBean> orders) {
        dataList.clear();
        dataList.addAll(orders);
        adapter.notifyDataSetChanged();
    }

    /**
     * Left empty on purpose, because this page does not use the user's location.
     */
    @Override
    public void onUserLatlong(AllBean info) {
    }

    /**
     * 接单成功：提示，通知其他订单页刷新，自己重新加载（这一单不再是新订单）
     */
    @Override
    public void onJoinOrder(LoginBean info) {
        ZXToastUtil.showToast("接单成功");
        // Any EventBus subscriber listening for the text "new-order-refresh" gets this event.
        EventBus.getDefault().post(new MessageEvent("new-order-refresh"));
        getData();
    }

    /**
     * 选择腾讯或高德地图导航到 gps 所说的位置
     */
    private void setMap(final String longitude, final String latitude, final String gps) {
        // The dialog is created from mContext, the host activity set in BaseFragment.
        final Dialog dialog = new AlertDialog.Builder(mContext).create();
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_map, null);
        dialog.show();
        // The dialog is shown before its content is set, because AlertDialog installs its own
        // layout when shown. Setting the custom view afterwards replaces that layout.
        dialog.getWindow().setContentView(dialogView);
        TextView tv_tencent = dialogView.findViewById(R.id.tv_tentenc);
        TextView tv_quxiao = dialogView.findViewById(R.id.tv_quxiao);
        TextView tv_gaode = dialogView.findViewById(R.id.tv_gaode);
        tv_tencent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The strings are parsed here, and latitude is passed first to match the parameter
                // order of openTencent and openGaoDeMap.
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
     * Opens a driving route in the app with package com.autonavi.minimap, or shows a toast when
     * that app is not installed.
     */
    private void openGaoDeMap(double latitude, double longitude, String gps) {
        if (checkMapAppsIsExist(getActivity(), "com.autonavi.minimap")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // setPackage makes only that app handle the intent.
            intent.setPackage("com.autonavi.minimap");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The destination goes in dlat and dlon, and gps is the destination name. The app name
            // is passed as sourceApplication.
            intent.setData(Uri.parse("androidamap://route?sourceApplication=" + getString(R.string.app_name)
                    + "&sname=我的位置&dlat=" + latitude + "&dlon=" + longitude + "&dname=" + gps + "&dev=0&m=0&t=5"));
            startActivity(intent);
        } else {
            ZXToastUtil.showToast("高德地图未安装");
        }
    }

    private void openTencent(double latitude, double longitude, String gps) {
        // The installed check uses package com.tencent.map.
        if (checkMapAppsIsExist(getActivity(), "com.tencent.map")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // No package is set, so whichever app handles the qqmap scheme opens it. tocoord is
            // built as "latitude,longitude" and the destination name is gps.
            intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&from=我的位置&fromcoord=0,0&to=" + gps
                    + "&tocoord=" + latitude + "," + longitude + "&policy=1&referer=myapp"));
            startActivity(intent);
        } else {
            ZXToastUtil.showToast("腾讯地图未安装");
        }
    }

    /**
     * Tells whether a package is installed by asking PackageManager for its info.
     */
    public boolean checkMapAppsIsExist(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws when the package is not installed. The catch leaves
            // packageInfo null, so the method returns false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    public void onViewClicked(View v) {
    }
}
