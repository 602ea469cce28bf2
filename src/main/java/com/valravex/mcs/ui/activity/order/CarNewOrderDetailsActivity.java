/*
 * Shows one order's details and lets the user accept it. initView reads uid from preferences and
 * the order id from the intent, then asks the presenter for the order. The reply arrives in
 * onTypeNewOrderDetails, which fills the text views, keeps the phone, place names and split
 * coordinate strings in fields, and loads the photo grid. Later taps use those fields: a location
 * row opens setMap's dialog, which parses the coordinates and hands them to openTencent or
 * openGaoDeMap, and each of these checks that its app is installed. The accept button sends a join
 * request; onJoinOrder broadcasts a refresh event and closes the screen.
 */
package com.valravex.mcs.ui.activity.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.shawnlin.preferencesmanager.PreferencesManager;
import com.valravex.mcs.R;
import com.valravex.mcs.api.ApiParamUtil;
import com.valravex.mcs.bean.Location;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.bean.MessageEvent;
import com.valravex.mcs.bean.OrderBean;
import com.valravex.mcs.mvp.contract.order.CarNewOrderDetailsContract;
import com.valravex.mcs.mvp.model.order.CarNewOrderDetailsModel;
import com.valravex.mcs.mvp.presenter.order.CarNewOrderDetailsPresenter;
import com.valravex.mcs.ui.activity.BaseActivity;
import com.valravex.mcs.ui.activity.ImageActivity;
import com.valravex.mcs.view.GridViewForScrollView;
import com.valravex.mcs.widget.adapter.ImageAdapter;
import com.zx.zxutils.util.ZXToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import uk.co.senab.photoview.PhotoViewAttacher;

public class CarNewOrderDetailsActivity extends BaseActivity<CarNewOrderDetailsPresenter, CarNewOrderDetailsModel> implements CarNewOrderDetailsContract.View {

    @BindView(R.id.ui_title)
    TextView mTitle;
    @BindView(R.id.gridView_poho_car)
    GridViewForScrollView gridViewcar;
    @BindView(R.id.tv_new_order_name)
    TextView mName;
    @BindView(R.id.tv_new_order_name_plate)
    TextView mNamePlate;
    @BindView(R.id.tv_new_order_car_trim)
    TextView mCarTrim;
    @BindView(R.id.tv_new_order_c_time)
    TextView mC_Time;
    @BindView(R.id.tv_new_order_u_time)
    TextView mU_time;
    @BindView(R.id.tv_new_order_color)
    TextView mColor;
    @BindView(R.id.tv_new_order_car_gps)
    TextView mCarGps;
    @BindView(R.id.tv_new_order_my_gps)
    TextView mMyGps;
    @BindView(R.id.tv_new_order_phone)
    TextView mPhone;
    @BindView(R.id.tv_new_order_os_number)
    TextView mOsNumber;
    @BindView(R.id.tv_new_order_order_time)
    TextView mOrderTime;
    @BindView(R.id.tv_new_order_order_u_remark)
    TextView mU_Remark;

    /**
     * uid and id are set once in initView and reused by getNewData, so the accept request names
     * the same order that was loaded.
     */
    private String uid;
    private String openid;
    private String id;

    private ImageAdapter adapter;
    private String phone;
    /**
     * Place texts from the order; setMap passes them as the destination name shown by the map app.
     */
    private String car_gps;
    private String my_gps;
    private String car_latitude;
    private String car_longitude;
    private String my_latitude;
    private String my_longitude;
    /**
     * Photo URLs from the order; the grid adapter and the item click handler both index this same
     * list.
     */
    private List<String> list_photo=new ArrayList<>();

    private Location loc_end;
    private Location gaode_loc_end;
    private Location loc_now;

    private Context context;
    PhotoViewAttacher mAttacher;

    /**
     * Same launch contract as other screens: the order id travels as the "id" extra and the caller
     * is finished only when isFinish is true.
     */
    public static void startAction(Activity activity, boolean isFinish, String id) {
        Intent intent = new Intent(activity, CarNewOrderDetailsActivity.class);
        intent.putExtra("id",id);
        activity.startActivity(intent);
        if (isFinish) {
            activity.finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_new_order_details;
    }

    @Override
    public void initView() {
        mTitle.setText("订单详情");
        uid= PreferencesManager.getString("uid");
        openid=PreferencesManager.getString("openid");
        id=getIntent().getStringExtra("id");
        //发送请求
        mPresenter.getTypeNewOrderDetails(ApiParamUtil.getallidjm(uid,id));

    }

    /**
     * One handler serves all five views; the switch on the view id picks the action.
     */
    @OnClick({R.id.ui_back, R.id.tv_new_order_phone, R.id.bt_new_order_Ok, R.id.tv_new_order_car_gps, R.id.tv_new_order_my_gps})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //拨打电话
            case R.id.tv_new_order_phone:
                // The number is read from the view's text, not from the phone field, so a missing
                // phone dials the layout's default text.
                dialPhone(mPhone.getText().toString().trim());
                break;
            //车辆位置
            case R.id.tv_new_order_car_gps:
                // The latitude and longitude strings are set only in onTypeNewOrderDetails, so
                // they are still null until the reply arrives, and setMap then opens nothing.
                setMap(car_longitude,car_latitude,car_gps);
                break;
            //我的位置
            case R.id.tv_new_order_my_gps:
                setMap(my_longitude,my_latitude,my_gps);
                break;
            case R.id.bt_new_order_Ok:
                getNewData();
                break;
            case R.id.ui_back:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Builds a dialog with three choices: two route to the destination in one of two map apps and
     * the third only dismisses. Coordinates arrive as strings and are parsed only when a map
     * choice is tapped.
     */
    private void setMap(final String longitude, final String latitude, final String gps) {
        if (latitude==null||longitude==null){
            return;
        }
        // 自定义dialog
        final Dialog dia = new AlertDialog.Builder(mContext).create();
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_map, null);
        dia.show();
        // The custom layout replaces the dialog's content after show, so the three TextViews are
        // looked up in that inflated view.
        dia.getWindow().setContentView(inflate);
        TextView tv1 = inflate.findViewById(R.id.tv_tentenc);
        TextView tv2 = inflate.findViewById(R.id.tv_quxiao);
        TextView tv3 = inflate.findViewById(R.id.tv_gaode);
        // 腾讯地图
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // parseDouble throws NumberFormatException if a coordinate part is not numeric.
                openTencent(Double.parseDouble(latitude),Double.parseDouble(longitude),gps);
                dia.dismiss();
            }
        });

        // 高德地图
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Latitude is passed first here, matching the parameter order of openGaoDeMap and
                // openTencent, even though setMap takes longitude first.
                openGaoDeMap(Double.parseDouble(latitude),Double.parseDouble(longitude),gps);
                dia.dismiss();
            }
        });
        // 取消
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dia.dismiss();
            }
        });
    }

    /**
     * 拨打电话
     * @param phoneNumber
     */
    public void dialPhone(String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    /**
     * //开始导航高德
     */
    public void startNaviGao(String latitude,String longitude){
        // Install check scans the package list. If the app is missing, a toast is shown and the
        // store page opens only when some app can handle the market link.
        boolean available = isAvailable(this, "com.autonavi.minimap");
        if (available) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Coordinates are inserted as given; with latitude "30.5" and longitude "114.3" the
            // link ends "&lat=30.5&lon=114.3&dev=1&style=2".
            String url = "androidamap://navi?sourceApplication=appname" + "&poiname=fangheng" + "&lat=" + latitude
                    + "&lon=" + longitude + "&dev=1" + "&style=2";
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            startActivity(intent);
        }else {
            ZXToastUtil.showToast("您尚未安装高德地图");
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * //开始导航谷歌
     */
    public void startNaviGoogle(String latitude,String longitude){
        boolean available = isAvailable(this, "com.google.android.apps.maps");
        if (available) {
            // Gives "google.navigation:q=30.5,114.3" for the same example, and setPackage limits
            // the intent to that one app.
            Uri mUri = Uri.parse("google.navigation:q="+latitude+","+longitude);
            Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
            mIntent.setPackage("com.google.android.apps.maps");
            startActivity(mIntent);
        }else {
            ZXToastUtil.showToast("您尚未安装谷歌地图或地图版本过低");
        }

    }
    /**
     * 添加腾讯地图导航
     */
    public void tencent(String latitude,String longitude){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        String url = "qqmap://map/routeplan?type=drive&to=" + "我的目的地" + "&tocoord=" + latitude + "," + longitude;
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        // Unlike the other launchers, this one checks for any activity that resolves the link
        // instead of scanning for a package name.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }else {
            ZXToastUtil.showToast("您尚未安装腾讯地图");
        }
    }
    //开始导航百度
    private void openBaiduNavi(String latitude,String longitude) {
        boolean available = isAvailable(this, "com.baidu.BaiduMap");
        if (available){
            StringBuffer stringBuffer = new StringBuffer("baidumap://map/navi?location=");
            stringBuffer.append(latitude).append(",").append(longitude).append("&type=TIME");
            Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(stringBuffer.toString()));
            intent.setPackage("com.baidu.BaiduMap");
            startActivity(intent);
        }
        else {
            ZXToastUtil.showToast("您尚未安装百度地图");
        }
    }
    /**
     * Walks every installed package and matches the name case-insensitively, returning on the
     * first hit.
     */
    private boolean isAvailable(Context context, String packageName) {
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            String pn = pinfo.get(i).packageName;
            if (pn.equalsIgnoreCase(packageName))
                return true;
        }
        return false;
    }
    @Override
    public void onTypeNewOrderDetails(OrderBean order) {

        //品牌名称
        String carName = (order.getCar_name()==null?"":order.getCar_name())
                +(order.getColor_name()==null?"":order.getColor_name());
        if (!carName.isEmpty()){
            mName.setText(carName);
        }
        //车牌号
       String mycarid= order.getMy_car_id();
        if (mycarid!=null){
            mNamePlate.setText(mycarid);
        }
        //服务项目
        String serve=order.getServe();
        // The fixed text is always shown and serve is appended with no separator.
        if (serve==null){
            mCarTrim.setText("外饰清洗");
        }else {
            mCarTrim.setText("外饰清洗"+serve);
        }

        //创建时间
        String c_time= order.getC_time();
        if (c_time!=null){
            mC_Time.setText(c_time);
        }
        //修改时间
        String u_time= order.getU_time();
        if (u_time!=null){
            mU_time.setText(u_time);
        }
        //车身颜色
        String color=order.getColor();
        if (color!=null){
            // Turns "#RRGGBB" into the opaque ARGB form "#ffRRGGBB", e.g. "#1a2b3c" becomes
            // "#ff1a2b3c"; Color.parseColor throws IllegalArgumentException for text it cannot
            // read.
            String replace = color.replace("#", "#ff");
            mColor.setBackgroundColor(Color.parseColor(replace));
        }

        //车辆位置
        car_gps= order.getCar_gps();
        if (car_gps!=null){
            mCarGps.setText(car_gps);
        }

        //我的位置
        my_gps= order.getMy_gps();
        if (my_gps!=null){
            mMyGps.setText(my_gps);
        }
        //联系电话
        phone= order.getPhone();
        if (phone!=null){
            mPhone.setText(order.getPhone());
        }
        //订单号码
        String osnumber= order.getOs_number();
        if (osnumber!=null){
            mOsNumber.setText(osnumber);
        }
        //预约时间
        String order_time= order.getOrder_time();
        if (order_time!=null){
            mOrderTime.setText(order_time);
        }
        //备注
        String u_remark= order.getU_remark();
        if (u_remark!=null){
            mU_Remark.setText(u_remark);
        }
        //拆分车辆位置坐标
        String carlong= order.getCar_long_lat();
        // Each coordinate field is "longitude,latitude" (field name long_lat), so "114.3,30.5"
        // gives car_longitude "114.3" and car_latitude "30.5". The parts stay strings and are
        // parsed only when a map button is pressed. A field that is missing or has no comma leaves
        // them null.
        if (carlong!=null&&carlong.contains(",")) {
            String[] split = carlong.split(",");
            car_longitude=split[0];
            car_latitude=split[1];
        }

        //拆分我的位置坐标
        String mylong= order.getMy_long_lat();
        // Same split as for the car: the first part goes to longitude and the second to latitude.
        if (mylong!=null&&mylong.contains(",")) {
            String[] split1 = mylong.split(",");
            my_longitude=split1[0];
            my_latitude=split1[1];
        }

        // Prints the two parts with no separator, e.g. "114.330.5", or "nullnull" when no
        // coordinates arrived.
        Log.e("爱车位置",car_longitude+car_latitude);
        Log.e("我的位置",my_longitude+my_latitude);

        //车辆照片
        String check_car_photo= order.getCar_photo();
        if (check_car_photo!=null) {
            // Spaces are removed before splitting, so "a.jpg, b.jpg" yields the two URLs "a.jpg"
            // and "b.jpg".
            String check_car_photos = check_car_photo.replaceAll(" ", "");
            String[] split_car = check_car_photos.split(",");
            for (int i = 0; i <split_car.length ; i++) {
                list_photo.add(split_car[i]);
            }
        }

        // The grid gets an adapter only when at least one photo URL was found.
        if (list_photo.size()>0) {
            //车辆照片
            adapter = new ImageAdapter(this, list_photo);
            gridViewcar.setAdapter(adapter);
            gridViewcar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes list_photo directly, and the URL at that position is opened
                    // in ImageActivity.
                    String photo_url = String.valueOf(list_photo.get(position));
                    ImageActivity.startAction(CarNewOrderDetailsActivity.this, false,photo_url);
                }
            });
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the accept request with the same parameters as the details request; success is
     * reported through onJoinOrder.
     */
    public void getNewData(){
        //发送请求
        mPresenter.getTypeJoinOrder(ApiParamUtil.getallidjm(uid,id));

    }

    @Override
    public void onJoinOrder(LoginBean joinOrder) {
        ZXToastUtil.showToast("接单成功");
        // Posted on EventBus's default bus, so any subscriber that checks for the
        // "new-order-refresh" text can reload its list before this screen closes.
        EventBus.getDefault().post(new MessageEvent("new-order-refresh"));
        finish();

    }

    /**
     * 高德地图路线规划
     */
    private void openGaoDeMap(double endLatitude, double endLongitude, String endPoiName) {
        // Builds a route from the current position, named "我的位置", to dlat/dlon, with endPoiName as
        // the destination label; the check goes by package name.
        if (checkMapAppsIsExist(CarNewOrderDetailsActivity.this, "com.autonavi.minimap")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage("com.autonavi.minimap");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            String uri = "androidamap://route?sourceApplication=" + R.string.app_name +
                    "&sname=我的位置&dlat=" + endLatitude + "&dlon=" + endLongitude +
                    "&dname=" + endPoiName + "&dev=0&m=0&t=5";
            intent.setData(Uri.parse(uri));
            startActivity(intent);
        } else {
            ZXToastUtil.showToast("高德地图未安装");
        }
    }

    /**
     * 检测地图应用是否安装
     *
     * @param context
     * @param packagename
     * @return
     */
    public boolean checkMapAppsIsExist(Context context, String packagename) {
        // getPackageInfo throws when the package is not installed; the catch leaves packageInfo
        // null, so the method returns false.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * 腾讯地图
     * @param endLatitude
     * @param endLongitude
     * @param endPoiName
     */
    private void openTencent(double endLatitude,double endLongitude, String endPoiName) {
        // From-coordinates are sent as 0,0 with the name "我的位置"; for 30.5, 114.3 the link ends
        // "&tocoord=30.5,114.3&policy=1&referer=myapp".
        if (checkMapAppsIsExist(CarNewOrderDetailsActivity.this,"com.tencent.map")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            StringBuilder loc = new StringBuilder();
            loc.append("qqmap://map/routeplan?type=drive&from=");
            loc.append( "我的位置");
            loc.append("&fromcoord=0,0&to=");
            loc.append(endPoiName);
            loc.append("&tocoord=");
            loc.append(endLatitude)
                    .append(",")
                    .append(endLongitude);
            loc.append("&policy=1&referer=myapp");
            intent.setData(Uri.parse(loc.toString()));
            startActivity(intent);
        }else {
            ZXToastUtil.showToast("腾讯地图未安装");
        }
    }
}
