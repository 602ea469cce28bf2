/*
 * Shows one order's details and lets the user attach at least three photos, then start or finish
 * the order on the server, depending on the status passed in the intent. initView reads the order
 * id and status, asks the presenter for the details and configures the photo grid by status.
 * onTypeOrderDetails fills the views and stores the plate, addresses and coordinates that the map
 * and confirmation dialogs use later. Photos enter mSelected from the gallery picker or the camera
 * through onActivityResult, and that list also backs the grid adapter. On confirmation each photo
 * is uploaded separately; onPhotoResult collects the returned URLs and, once every photo has a
 * reply, submitOrder sends them with the order, after which onStartOrder or onFinishOrder posts a
 * refresh event and closes the screen.
 */
package com.valravex.mcs.ui.activity.order;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.TextParams;
import com.nanchen.compresshelper.CompressHelper;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.valravex.mcs.R;
import com.valravex.mcs.api.ApiParamUtil;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.bean.MessageEvent;
import com.valravex.mcs.bean.OrderBean;
import com.valravex.mcs.mvp.contract.order.CarOrderDetailsContract;
import com.valravex.mcs.mvp.model.order.CarOrderDetailsModel;
import com.valravex.mcs.mvp.presenter.order.CarOrderDetailsPresenter;
import com.valravex.mcs.ui.activity.BaseActivity;
import com.valravex.mcs.ui.activity.ImageActivity;
import com.valravex.mcs.view.GridViewForScrollView;
import com.valravex.mcs.view.dialog.LoadingDialog;
import com.valravex.mcs.widget.adapter.GridViewAdapter;
import com.valravex.mcs.widget.adapter.ImageAdapter;
import com.valravex.mcs.widget.utils.FileUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zx.zxutils.util.ZXToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class CarOrderDetailsActivity extends BaseActivity<CarOrderDetailsPresenter, CarOrderDetailsModel> implements CarOrderDetailsContract.View {

    /**
     * ButterKnife binds these views from the layout of getLayoutId; the order text fields and the
     * tap targets for maps and phone are filled in onTypeOrderDetails.
     */
    @BindView(R.id.ui_title)
    TextView mTitle;
    @BindView(R.id.tv_order_name)
    TextView mName;
    @BindView(R.id.tv_order_name_plate)
    TextView mNamePlate;
    @BindView(R.id.tv_order_car_trim)
    TextView mCarTrim;
    @BindView(R.id.tv_order_c_time)
    TextView mC_Time;
    @BindView(R.id.tv_order_u_time)
    TextView mU_time;
    @BindView(R.id.tv_order_car_gps)
    TextView mCarGps;
    @BindView(R.id.tv_order_my_gps)
    TextView mMyGps;
    @BindView(R.id.tv_order_phone)
    TextView mPhone;
    @BindView(R.id.tv_order_os_number)
    TextView mOsNumber;
    @BindView(R.id.tv_order_order_time)
    TextView mOrderTime;
    @BindView(R.id.tv_order_order_u_remark)
    TextView mU_Remark;

    /**
     * Shows the car colour as a background colour rather than as text; the value is converted in
     * onTypeOrderDetails.
     */
    @BindView(R.id.tv_order_color)
    TextView mColor;

    @BindView(R.id.gridView_poho)
    GridView gridView;
    @BindView(R.id.tv_item_car_order_poho)
    TextView mTitletv;
    @BindView(R.id.bt_order_poho_pk)
    TextView mTvok;
    @BindView(R.id.gridView_poho_car)
    GridViewForScrollView gridViewcar;


    @BindView(R.id.tv_order_complete_time)
    TextView mFinishTime;

    //布局
    @BindView(R.id.rl_order_car)
    RelativeLayout mRlCar;
    @BindView(R.id.rl_order_pohone)
    RelativeLayout mRlPhone;
    @BindView(R.id.rl_order_my)
    RelativeLayout mRlMy;
    @BindView(R.id.ll_rl_order_complete)
    RelativeLayout mRlcomplete; //底层完成布局
    @BindView(R.id.ll_order_ok)
    LinearLayout mLLoK;
    @BindView(R.id.ll_user_car)
    LinearLayout llcar;
    @BindView(R.id.ll_poho)
    LinearLayout mLlPhoto;


    /**
     * uid and token come from preferences and go with every presenter request; id and
     * taking_status come from the intent.
     */
    private String token;
    private String uid;
    private String id;
    /**
     * Status "1" and "3" allow adding photos and pick the submit action, and "4" hides editing and
     * shows the completion row. equals is called on it in several places, so the intent must carry
     * a non-null value.
     */
    private String taking_status;


    /**
     * Holds one URL per upload reply; its size is compared with mSelected in onPhotoResult to tell
     * when the last reply has arrived.
     */
    private List<String> urlList = new ArrayList();
    private List<String> photoList = new ArrayList<>();


    /**
     * Result code of the gallery picker. It shares the value 1 with the permission request in
     * applyWritePermission, which does not clash because activity results and permission results
     * arrive through different callbacks.
     */
    public static final int REQUEST_CODE_CHOOSE = 1;
    /**
     * The current photo selection. The same list object is given to GridViewAdapter, so adding or
     * removing here changes the grid once notifyDataSetChanged runs.
     */
    private List<Uri> mSelected = new ArrayList<>();
    List<MultipartBody.Part> imgFilesData = new ArrayList<>();
    private File file;
    /**
     * Target file of the latest camera shot, set in useCamera and read in onActivityResult; the
     * upload loop in showConfirmDialog also reassigns it for each photo.
     */
    private File photoFile;
    private GridViewAdapter adapter;
    private ImageAdapter imageradapter;
    /**
     * Upload URLs joined by onPhotoResult and sent by submitOrder; it stays empty until every
     * upload has replied.
     */
    private String wash = "";
    /**
     * Car photo URLs from the order details, shown in gridViewcar and opened full size on tap.
     */
    private List<String> list_photo = new ArrayList<>();


    /**
     * Address text plus longitude and latitude strings split from the order. setMap needs both
     * coordinates of a pair, so a null one means no map dialog for that address.
     */
    private String car_gps;
    private String car_latitude;
    private String car_longitude;
    private String my_gps;
    private String my_latitude;
    private String my_longitude;
    /**
     * Plate from the details, repeated in the confirmation text so the user can check the car
     * before submitting.
     */
    private String plate;
    private String phone;

    private Dialog dialog;




    // 为每一个Activity指定一个唯一辨识的requestCode
    private static final int LOCATION_CODE = 1;
    private static final int REQUEST_SELECT_ADDRESS_CODE = 2;


    /**
     * 拍照相关的请求码
     */
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    private static final int PHOTO_REQUEST_CAREMA = 4;// 拍照
    private static final int REQUEST_CAMERA = 5;// 相机拍照请求码


    /**
     * Any caller can open the screen this way; isFinish also closes the calling activity. The two
     * extras are the ones initView reads back.
     */
    public static void startAction(Activity v, boolean isFinish, String id, String taking_status) {
        Intent intent = new Intent(v, CarOrderDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("taking_status", taking_status);
        v.startActivity(intent);
        if (isFinish)
            v.finish();
    }

    @Override
    public void initView() {

        mTitle.setText("订单详情");

        uid = PreferencesManager.getString("uid");
        token = PreferencesManager.getString("token");
        // taking_status is assigned before the details request because onTypeOrderDetails reads it
        // when the reply comes.
        id = getIntent().getStringExtra("id");
        taking_status = getIntent().getStringExtra("taking_status");

        // The uid and order id are packed into the request parameters; the reply comes back
        // through onTypeOrderDetails.
        mPresenter.getTypeOrderDetails(ApiParamUtil.getallidjm(uid, id));

        // The list is cleared before the adapter wraps it, so the grid starts empty on every
        // initView.
        mSelected.clear();
        adapter = new GridViewAdapter(this, mSelected);
        // Status "4" is read-only: the location, phone and action rows, the picker grid and its
        // photo block are hidden, item choosing is turned off and only the completion row is
        // shown.
        if (taking_status.equals("4")) {
            mRlCar.setVisibility(View.GONE);
            mRlPhone.setVisibility(View.GONE);
            mRlMy.setVisibility(View.GONE);
            mLLoK.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
            adapter.disableAllItemChooser();
            mLlPhoto.setVisibility(View.GONE);

            mRlcomplete.setVisibility(View.VISIBLE);


        } else if (taking_status.equals("1")) {
            adapter.enableItemChooser();
            mTvok.setText("上传照片");
            mTitletv.setText("上传清洗照片(最少三张,最多五张)");

        } else if (taking_status.equals("3")) {
            mTvok.setText("完成订单");
            adapter.enableItemChooser();
            mTitletv.setText("洗车完成照片(最少三张,最多五张)");
        }
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A count larger than the selection means the last cell holds no photo, so a tap
                // there starts the camera path; a tap on any other cell targets the photo at that
                // index.
                if (adapter.getCount() > mSelected.size() && position == adapter.getCount() - 1) {

                    if (mSelected.size() > 5) {
                        ZXToastUtil.showToast("最多可添加5张,可删除后重新上传");
                        return;
                    } else {
                        applyWritePermission();//调用动态权限
                    }


                } else {
                    Log.e("delete", "" + mSelected.get(position).toString());
                    // Removal only happens after the user confirms in the dialog.
                    dialog(position);
                }

            }
        });
        adapter.notifyDataSetChanged();
    }


    //从相册选择图片
    private void toChooseImage(int count) {
        // Matisse lists images and videos (MimeType.ofAll), up to five, numbered in pick order,
        // with in-picker capture off. The chosen URIs return to onActivityResult under
        // REQUEST_CODE_CHOOSE, and the capture strategy names the same FileProvider authority as
        // useCamera.
        Matisse.from(this)
                .choose(MimeType.ofAll())
                .countable(true)
                .maxSelectable(5)
                .capture(false)//是否执行拍照
                .captureStrategy(new CaptureStrategy(true, "com.valravex.mcs.fileprovider")) //设置拍照路径
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.px120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * position is captured by the confirm listener and removed by index, so it must still match
     * mSelected when the user confirms; cancelling only closes the dialog.
     */
    protected void dialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认移除已添加图片吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mSelected.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked URI already in the selection is skipped by equals, so picking the same photo
        // twice adds it once.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            Log.d("Matisse", "mSelected: " + mSelected);
            List<Uri> masele = Matisse.obtainResult(data);
            for (Uri uri : masele) {

                if (!mSelected.contains(uri)) {
                    mSelected.add(uri);
                    try {
                        for (int i = 0; i < mSelected.size(); i++) {
                            file = FileUtils.uriToFile(this, mSelected.get(i));
                            if (file != null) {
                                File photo = CompressHelper.getDefault(this).compressToFile(file);


                                RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), photo);
                                MultipartBody.Part inputData = MultipartBody.Part.createFormData("file[" + i + "]", photo.getName(), requestBody);
                                imgFilesData.add(inputData);
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            //拍照
             Uri uri = FileProvider.getUriForFile(CarOrderDetailsActivity.this, "com.valravex.mcs.fileprovider", photoFile);
             // photoFile is the path given to the camera in useCamera. The URI is rebuilt with the
             // same authority, so it matches the one the camera wrote to.
             mSelected.add(uri);

        }
        // Runs for every result, including a cancelled pick, so the grid always matches mSelected.
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ui_back, R.id.tv_order_car_gps, R.id.tv_order_my_gps, R.id.tv_order_phone, R.id.bt_order_poho_pk})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ui_back:
                // The selection is cleared as well, so the list shared with the adapter holds no
                // photos when the screen closes.
                finish();
                mSelected.clear();
                break;

            case R.id.tv_order_car_gps:
                // Both location rows open the same map dialog, each with its own coordinate pair
                // and address text.
                setMap(car_longitude,car_latitude,car_gps);
                break;

            case R.id.tv_order_my_gps:
                setMap(my_longitude,my_latitude,my_gps);
                break;

            case R.id.tv_order_phone:
                // Dials the displayed text, so without a phone in the order it uses whatever the
                // layout shows.
                dialPhone(mPhone.getText().toString().trim());
                break;

            case R.id.bt_order_poho_pk:
                // Only statuses "1" and "3" open the confirmation; for "4" the button's container
                // is hidden anyway.
                if (taking_status.equals("1")){
                    showConfirmDialog("是否上传洗车图片\n车牌号:"+plate+"");
                }else if (taking_status.equals("3")){
                    showConfirmDialog("是否完成订单\n车牌号:"+plate+"");
                }

                break;

            default:
                break;


        }

    }
    /**
     * 拨打电话（跳转到拨号界面）
     *
     * @param phoneNum 电话号码
     */
    public void dialPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }

    @Override
    public void onTypeOrderDetails(OrderBean results) {

        // Car name and colour name are joined with no separator, with null parts counted as empty;
        // if both are missing the layout text is kept.
        String s = (results.getCar_name() == null ? "" : results.getCar_name())
                + (results.getColor_name() == null ? "" : results.getColor_name());
        if (!s.isEmpty()){
            mName.setText(s);
        }

        plate = results.getMy_car_id();
        // The plate is stored in every status, but for "4" the view shows a masked placeholder
        // instead.
        if (taking_status.equals("4")){
            mNamePlate.setText("车牌号******");
        }else {
            mNamePlate.setText(plate);
        }


        // The service name is appended straight after the fixed label, with no space.
        String serve = results.getServe();
        if (serve == null){
            mCarTrim.setText("外饰清洗");
        }else {
            mCarTrim.setText("外饰清洗"+serve);
        }

        String c_time = results.getC_time();
        if (c_time !=null){
            mC_Time.setText(c_time);
        }

        String u_time = results.getU_time();
        if (u_time !=null){
            mU_time.setText(u_time);
        }
        car_gps = results.getCar_gps();
        if (car_gps != null){
            mCarGps.setText(car_gps);
        }

        my_gps = results.getMy_gps();
        if (my_gps !=null){
            mMyGps.setText(my_gps);
        }

        phone = results.getPhone();
        if (phone != null){
            mPhone.setText(results.getPhone());
        }

        String os_number = results.getOs_number();
        if (os_number != null){
            mOsNumber.setText(os_number);
        }

        String order_time = results.getOrder_time();
        if (order_time!=null){
            mOrderTime.setText(order_time);
        }

        String u_remark = results.getU_remark();
        if (u_remark !=null){
            mU_Remark.setText(u_remark);
        }

        String color = results.getColor(); //颜色

        // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB", so the inserted "ff" adds full
        // opacity: "#1a2b3c" becomes "#ff1a2b3c".
        if (color != null){
            String co = color.replace("#", "#ff");
            mColor.setBackgroundColor(Color.parseColor(co));
        }
        // Expects "longitude,latitude" (field name long_lat), e.g. "114.3,30.5" gives the
        // longitude "114.3" and the latitude "30.5". A value that is missing or has no comma leaves
        // the fields null.
        String car_long_lat = results.getCar_long_lat();
        if (car_long_lat != null && car_long_lat.contains(",")) {
            String[] split = car_long_lat.split(",");
            car_longitude = split[0];
            car_latitude = split[1];
        }

        String my_long_lat = results.getMy_long_lat();
        if (my_long_lat != null && my_long_lat.contains(",")) {
            String[] split1 = my_long_lat.split(",");
            my_longitude = split1[0];
            my_latitude = split1[1];
        }

        String finish_time = results.getFinish_time();
        // Unlike the fields above, the finish time is set without a null check.
        mFinishTime.setText(finish_time);

        Log.e("爱车位置",car_longitude+car_latitude);
        Log.e("我的位置",my_longitude+my_latitude);


        // The car photo grid is only filled outside status "4"; there the whole block is hidden.
        if (taking_status.equals("4")) {
            llcar.setVisibility(View.GONE);
        } else {
            String car_photo = results.getCar_photo();
            if (car_photo != null){
                // Spaces are stripped before splitting, so "a.jpg, b.jpg" yields "a.jpg" and
                // "b.jpg". list_photo is only appended to, so each call adds the photos again.
                String trim = car_photo.replaceAll(" ", "");
                String[] split2 = trim.split(",");
                for (int i = 0; i < split2.length; i++) {
                    list_photo.add(split2[i]);
                }
            }


            // An adapter is built only when at least one photo URL exists; otherwise gridViewcar
            // keeps no adapter.
            if (list_photo.size() > 0) {
                imageradapter = new ImageAdapter(CarOrderDetailsActivity.this, list_photo);
                gridViewcar.setAdapter(imageradapter);
            }

            if (imageradapter != null) {
                imageradapter.notifyDataSetChanged();
            }

            // A tap opens the URL at that position in ImageActivity, without finishing this
            // screen.
            gridViewcar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //点击item跳转到查看大图
                    String s = String.valueOf(list_photo.get(position));
                    ImageActivity.startAction(CarOrderDetailsActivity.this, false, s);
                }
            });

        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_order_details;
    }




    /**
     * The coordinates are parsed only when a map option is tapped, so a non-numeric value throws
     * at that tap and not when the dialog opens. Without coordinates no dialog opens.
     */
    private void setMap(String longitude,String latitude ,String gps) {
        if (latitude == null || longitude == null) {
            return;
        }
        // The custom layout is set on the dialog's window after show(), replacing the builder's
        // default content.
        final Dialog mapdialog = new AlertDialog.Builder(mContext).create();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_map, null);
        mapdialog.show();
        mapdialog.getWindow().setContentView(view);
        // 以下自定义设置
        TextView mTvTentenc = view.findViewById(R.id.tv_tentenc);
        TextView mTvQuxiao = view.findViewById(R.id.tv_quxiao);
        TextView mtv_gaode = view.findViewById(R.id.tv_gaode);
        mTvTentenc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Latitude is passed first, matching the parameter order of openTencent and
                // openGaoDeMap.
                openTencent(Double.parseDouble(latitude),
                        Double.parseDouble(longitude),
                        gps);
                mapdialog.dismiss();

            }
        });
        mtv_gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGaoDeMap(Double.parseDouble(latitude),
                        Double.parseDouble(longitude),
                        gps);
                mapdialog.dismiss();
            }
        });

        mTvQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapdialog.dismiss();
            }
        });
    }

    /**
     * 高德发起导航
     * slat  导航终点纬度
     * slon 导航终点经度
     */
    public void startNaviGao(String slat, String slon) {
        // When the package is installed, a navigation URI with the destination coordinates is
        // opened in it.
        if (isAvailable(this, "com.autonavi.minimap")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("androidamap://navi?sourceApplication=" + "appname" + "&poiname=" + "fangheng" + "&lat=" + slat + "&lon=" + slon + "&dev=1&style=2"));
            startActivity(intent);
        } else {
            ZXToastUtil.showToast("您尚未安装高德地图");
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            // The store page for the package opens only if some app handles the market URI;
            // otherwise only the toast appears.
            if (it.resolveActivity(getPackageManager()) != null) {
                startActivity(it);
            }
        }
    }

    /**
     * 跳转谷歌
     * slat  导航终点纬度
     * slon 导航终点经度
     */
    public void startNaviGoogle(String slat, String slon) {
        // Builds a navigation URI as "latitude,longitude" for the installed package.
        if (isAvailable(this, "com.google.android.apps.maps")) {
            Uri uri = Uri.parse("google.navigation:q=" + slat + "," + slon);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            // setPackage restricts the intent to that package, so no other app can take it.
            it.setPackage("com.google.android.apps.maps");
            startActivity(it);
        } else {
            ZXToastUtil.showToast("您尚未安装谷歌地图或地图版本过低");

        }

    }

    /**
     * 腾讯
     * slat  导航终点纬度
     * slon 导航终点经度
     */
    public void tencent(String slat, String slon) {
        // This one uses resolveActivity as its install check: any app that handles the route URI
        // can take it.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=" + "我的目的地" + "&tocoord=" + slat + "," + slon));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            ZXToastUtil.showToast("您尚未安装腾讯地图");
        }
    }

    private boolean isAvailable(Context context, String packageName) {
        // Scans every installed package and compares names case-insensitively, returning at the
        // first match.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            String packName = packageInfos.get(i).packageName;
            if (packName.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }



    /**
     * 自定义Dialog显示方式
     */
    public void showConfirmDialog(String s) {
        // Neither an outside tap nor the back key closes the dialog, so the user must pick one of
        // the two buttons.
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.backgroundColor = Color.WHITE;

                    }
                })
                .setText(s)
                .configText(new ConfigText() {
                    @Override
                    public void onConfig(TextParams params) {

                        params.padding = new int[]{100, 0, 100, 50};
                    }
                })
                .setNegative("取消", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.backgroundColorPress = Color.BLACK;
                    }
                })
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The minimum is checked on confirm, so fewer than three photos only shows
                        // a toast and nothing is sent.
                        if (mSelected.size() < 3) {
                            ZXToastUtil.showToast("请至少上传3张照片");
                            return;
                        }
                        if (isNetworkAvailable(CarOrderDetailsActivity.this)) {
                            // Each photo is compressed and uploaded in its own request.
                            // onPhotoResult counts the replies to detect the end, and a missing
                            // file is dropped from the selection without an upload. URLs of an
                            // earlier attempt are dropped so that a retry counts only its own
                            // replies.
                            urlList.clear();
                            for (int i = 0; i < mSelected.size(); i++) {
                                // Each selection URI is turned into a file path before
                                // compressing; the shared photoFile field is overwritten on each
                                // pass.
                                photoFile = new File(FileUtils.getFPUriToPath(CarOrderDetailsActivity.this, mSelected.get(i)));
                                if (photoFile.exists()) {
                                    File photo = CompressHelper.getDefault(CarOrderDetailsActivity.this).compressToFile(photoFile);

                                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), photo);
                                    MultipartBody.Part picture = MultipartBody.Part.createFormData("file", photo.getName(), requestBody);
                                    // Every photo goes out as its own request with the user
                                    // credentials; each reply comes back through onPhotoResult.
                                    mPresenter.updatePhoto(ApiParamUtil.getUser(uid, token), picture);
                                } else {
                                    // The decrement keeps the loop from skipping the next photo:
                                    // with [a, b, c] and b missing, i=1 removes b, i drops to 0,
                                    // then rises to 1 and checks c, now at index 1.
                                    mSelected.remove(i--);
                                }
                            }
                            adapter.notifyDataSetChanged();

                        } else {
                            // Without a network, the selection is stored as a JSON list of uri
                            // strings under "listStr" together with the order id and status, so
                            // MainActivity resumes the upload once the network is back.
                            List<String> uris = new ArrayList<>();
                            for (Uri uri : mSelected) {
                                uris.add(uri.toString());
                            }
                            PreferencesManager.putString("listStr",new Gson().toJson(uris));
                            PreferencesManager.putString("id",id);
                            PreferencesManager.putString("taking_status",taking_status);
                            ZXToastUtil.showToast("无网络,已提交,联网过后继续上传");

                        }

                    }
                })
                .show(getSupportFragmentManager());

    }
    public void submitOrder(){
        // Both statuses send the same parameters with the joined URLs; only the presenter call
        // differs, and any other status sends nothing.
        if (taking_status.equals("1")){
            mPresenter.getTypeStartOrder(ApiParamUtil.getcarorder(uid, id, wash));
        } else if (taking_status.equals("3")){
            mPresenter.getTypeFinishOrder(ApiParamUtil.getcarorder(uid, id, wash));

        }

    }

    @Override
    public void onPhotoResult(LoginBean bean) {
        //所有图片上传完成后,将图片地址拼接成逗号分隔的字符串提交
        urlList.add(bean.getUrl());
        // Equality makes the submit fire once, on the reply that brings the URL count up to the
        // selection size.
        if (urlList.size() == mSelected.size()) {
            // String.valueOf of a list gives "[u1, u2, u3]"; removing the brackets leaves "u1, u2,
            // u3", with a space after each comma.
            wash = String.valueOf(urlList).replaceAll("\\[", "").replaceAll("\\]", "");

            submitOrder();

        }
        Log.e("wash--------desc", String.valueOf(urlList));

    }

    @Override
    public void onStartOrder(LoginBean bean) {
        // Both order callbacks show the same toast and post the same refresh event before closing.
        ZXToastUtil.showToast("上传成功");
        EventBus.getDefault().post(new MessageEvent("order-refresh"));
        finish();
    }

    @Override
    public void onFinishOrder(LoginBean bean) {
        ZXToastUtil.showToast("上传成功");
        EventBus.getDefault().post(new MessageEvent("order-refresh"));
        finish();
    }

    /**
     * 选择图片来源:拍照或相册
     */
    public void showImagePickDialog(Activity activity) {
        // Index 0 takes the camera path through the permission check, and index 1 opens the
        // gallery picker.
        String[] options = {"拍照", "相册"};
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                switch (which) {
                    case 0:
                        applyWritePermission();//调用动态权限

                        break;
                    case 1:
                        toChooseImage(5 - mSelected.size());
                        break;
                    default:
                        break;
                }
            }
        }).show();

    }


    /**
     * True only when the external storage state is MEDIA_MOUNTED.
     */
    public static boolean hasSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private void crop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);// 输出图片大小
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");// 图片格式
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }


    /**
     * From API 23 on, storage permission is checked at runtime; below that the manifest grant is
     * enough and the camera opens directly.
     */
    public void applyWritePermission() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};//添加要申请的权限列表

        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                //已有权限
                useCamera();
            } else {
                // Request code 1 is the code onRequestPermissionsResult checks for.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } else {
            // 系统低于6.0直接执行
            useCamera();
        }

    }

    //请求权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera opens only when the first result is a grant; a denial, an empty result or
        // another request code shows the toast.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            useCamera();
        } else {
            Toast.makeText(CarOrderDetailsActivity.this, "需要存储权限", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The camera writes the full-size photo to photoFile, and onActivityResult reads that field
     * back.
     */
    private void useCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 设置照相的Action
        // Each shot gets a new file in a "test" folder on external storage, named by the current
        // time in milliseconds.
        photoFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "test/" + System.currentTimeMillis() + ".jpg");

        // mkdirs creates the folder if it is missing, so the camera can write the file.
        photoFile.getParentFile().mkdirs();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(CarOrderDetailsActivity.this, "com.valravex.mcs.fileprovider", photoFile));
        // The flag lets the camera app use the FileProvider URI given as EXTRA_OUTPUT.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//授予拍照程序读取该Uri的权限

        startActivityForResult(intent, REQUEST_CAMERA);

    }


    /**
     * 开启提示框
     */
    private void showDialog() {
        if (dialog == null) {
            dialog = LoadingDialog.createLoadingDialog(this, "正在上传图片...");
            dialog.show();

        }

    }

    /**
     * 关闭对话框
     */
    private void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
private void Toast() {

    // 设置Toast提示信息
    Toast toast = Toast.makeText(getApplicationContext(),
            "图片正在上传...", Toast.LENGTH_SHORT);

    // 定义Toast显示情况,Gravity.CENTER居中显示
    toast.setGravity(Gravity.CENTER, 0, 0);
    LinearLayout toastView = (LinearLayout) toast.getView();
    ImageView imageCodeProject = new ImageView(getApplicationContext());
    imageCodeProject.setImageResource(R.mipmap.icon_loding_poss);
    toastView.addView(imageCodeProject, 0);

    toast.show();
}





    /**
     * 打开高德地图应用,从我的位置规划路线到目的地
     */
    private void openGaoDeMap( double dLat, double dLon,String dName) {
        // The package is checked by exact name with getPackageInfo, unlike the full scan in
        // isAvailable.
        boolean isInstallMap = checkMapAppsIsExist(this, "com.autonavi.minimap");
        // setPackage sends the route request only to that package, whose presence was just
        // checked.
        if (isInstallMap) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage("com.autonavi.minimap");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The route starts from the device position labelled "我的位置" and ends at the given
            // coordinates, with the address text as the destination name.
            Uri uri = Uri.parse("androidamap://route?sourceApplication=" + "2131755053" +"&sname=" + "我的位置"+"&dlat=" + dLat + "&dlon=" + dLon + "&dname=" + dName + "&dev=0&m=0&t=5");
            intent.setData(uri);
            startActivity(intent);
        } else {
            ZXToastUtil.showToast("高德地图未安装");
        }
    }

    /**
     * 判断应用是否安装
     *
     * @param packagename
     * @return
     */
    public boolean checkMapAppsIsExist(Context context, String packagename) {
        PackageInfo packageInfo;
        try {
            // getPackageInfo throws NameNotFoundException for an absent package; the catch turns
            // that into null and so false.
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (Exception e) {
            e.printStackTrace();
            packageInfo = null;
        }
        return packageInfo != null;
    }

    /**
     * 打开腾讯地图应用,从我的位置规划路线到目的地
     */
    private void openTencent(double dLat, double dLon, String dName) {
        // Uses the same exact-name check as openGaoDeMap before launching.
        boolean isInstallMap = checkMapAppsIsExist(this, "com.tencent.map");
        if (isInstallMap) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // No setPackage here, so any app that handles the route URI may open it.
            intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&from=" + "我的位置" + "&fromcoord=" + "0,0" + "&to=" + dName + "&tocoord=" + dLat + "," + dLon + "&policy=1&referer=myapp"));
            startActivity(intent);
        } else {
            ZXToastUtil.showToast("腾讯地图未安装");
        }
    }



    //判断当前是否有可以的网络情况
    public boolean isNetworkAvailable(Activity activity) {
        // The application context is used to reach the system connectivity service.
        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            // 获取NetworkInfo对象
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();

            // Returns true at the first network whose state is CONNECTED; a missing manager or an
            // empty list gives false.
            if (networkInfo != null && networkInfo.length > 0) {
                for (int i = 0; i < networkInfo.length; i++) {
                    System.out.println(i + "===状态===" + networkInfo[i].getState());
                    System.out.println(i + "===类型===" + networkInfo[i].getTypeName());
                    // 判断当前网络状态是否为连接状态
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
