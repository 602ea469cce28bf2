/*
 * Drives the attendance punch screen. initView asks the presenter for today's schedule and punch
 * log. It also starts a continuous location client, whose fixes fill gps and gps_name, and starts
 * TimeThread, which posts to mHandler every second so both clock labels show the current time. A
 * punch needs a photo first: the camera writes to photoFile, a compressed copy is uploaded, and
 * the returned URL lands in img. Tapping the clock-in or clock-out row then sends uid, type, gps,
 * gps_name and img. A successful reply fetches the log again, and onTypePunchdescmap hides punched
 * rows and labels each punch late, early or normal by checking it against the schedule with
 * timeCompare.
 */
package com.valravex.mcs.ui.activity.my;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.nanchen.compresshelper.CompressHelper;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.valravex.mcs.R;
import com.valravex.mcs.api.ApiParamUtil;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.bean.PunchBean;
import com.valravex.mcs.mvp.contract.my.AttendanceCardingContract;
import com.valravex.mcs.mvp.model.my.AttendanceCardingModel;
import com.valravex.mcs.mvp.presenter.my.AttendanceCardingPresenter;
import com.valravex.mcs.ui.activity.BaseActivity;
import com.valravex.mcs.ui.activity.CalendarActivity;
import com.valravex.mcs.view.utils.DateUtil;
import com.zx.zxutils.util.ZXToastUtil;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implementing AMapLocationListener lets the client built in initLoc call onLocationChanged on
 * this instance for every fix.
 */
public class AttendanceCardingActivity extends BaseActivity<AttendanceCardingPresenter, AttendanceCardingModel> implements AttendanceCardingContract.View, AMapLocationListener {
    @BindView(R.id.tv_punch_location_go)
    TextView mGoName;
    @BindView(R.id.tv_punch_location_return)
    TextView mReturnName;
    @BindView(R.id.tv_punch_time_go)
    TextView mIcongo;
    @BindView(R.id.tv_punch_time_return)
    TextView mIconReturn;
    @BindView(R.id.rl_work_return)
    RelativeLayout mRlreturn;
    @BindView(R.id.rl_work_go)
    RelativeLayout mRlgo;
    @BindView(R.id.iv_punch_poho)
    ImageView mIcon;
    @BindView(R.id.ui_title)
    TextView mTitle;
    @BindView(R.id.tv_punch_desc_go)
    TextView mDescGo;
    @BindView(R.id.tv_punch_desc_return)
    TextView mDescReturn;
    @BindView(R.id.tv_desc_time)
    TextView mTimego;
    @BindView(R.id.tv_desc_time_return)
    TextView mTimeReturn;
    @BindView(R.id.tv_go_type)
    TextView mGotype;
    @BindView(R.id.tv_return_type)
    TextView mReturnType;
    /**
     * Both are read from preferences in initView. uid goes into the log, punch and upload
     * requests, while token is sent only with the photo upload.
     */
    private String uid;
    private String token;

    /**
     * With isFinish true the calling activity is finished right after the start, so pressing back
     * does not return to it.
     */
    public static void startAction(Activity activity, boolean isFinish) {
        activity.startActivity(new Intent(activity, AttendanceCardingActivity.class));
        if (isFinish) {
            activity.finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_attendance_carding;
    }

    @Override
    public void initView() {
        mTitle.setText("考勤打卡");
        // Location starts before the log request, so fixes can arrive while the log loads. gps and
        // gps_name stay null until the first successful fix.
        initLoc();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        time = simpleDateFormat.format(curDate);
        uid = PreferencesManager.getString("uid");
        token = PreferencesManager.getString("token");
        // Loads today's schedule and punch log. onTypePunchdescmap lays out the whole screen from
        // this response.
        mPresenter.getTypedescmap(ApiParamUtil.getuidjm(uid));
        // Starts the one-second clock tick that drives mHandler; onDestroy ends it.
        timeThread = new TimeThread();
        timeThread.start();
    }

    private TimeThread timeThread;

    @Override
    public void onDestroy() {
        // Interrupting wakes TimeThread out of sleep so its run method returns. The location
        // client is stopped and destroyed before the superclass teardown.
        timeThread.interrupt();
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        super.onDestroy();
    }

    @OnClick({R.id.ui_back, R.id.rl_work_go, R.id.rl_work_return, R.id.iv_punch_poho, R.id.iv_calendar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ui_back:
                AttendanceCardingActivity.this.finish();
                break;
            case R.id.rl_work_go:
                // "1" marks a clock-in here and "2" a clock-out below. type is assigned even when
                // the photo check then blocks the request.
                type = "1";
                // img only becomes non-null once onPhotoUpdateResult stores an upload URL. gps and
                // gps_name are sent as they stand, which is null if no fix has succeeded yet.
                if (img == null) {
                    ZXToastUtil.showToast("请上传图片");
                    break;
                } else {
                    mPresenter.getTypePunchmap(ApiParamUtil.getPunch(uid, type, gps, gps_name, img));
                    break;
                }

            case R.id.rl_work_return:
                type = "2";
                if (img == null) {
                    ZXToastUtil.showToast("请上传图片");
                    break;
                } else {
                    mPresenter.getTypePunchmap(ApiParamUtil.getPunch(uid, type, gps, gps_name, img));
                    break;
                }

            case R.id.iv_punch_poho:
                applyWritePermission();
                break;
            case R.id.iv_calendar:
                CalendarActivity.startAction(AttendanceCardingActivity.this, false);
                break;
        }
    }

    private String gps, time;
    private String gps_name;
    private AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * REQUEST_CAMERA tags the camera intent so onActivityResult can recognise its result.
     * REQUEST_CODE_CHOOSE is passed as the request code of the storage permission request.
     */
    private static final int REQUEST_CAMERA = 5;
    public static final int REQUEST_CODE_CHOOSE = 1;
    private String type, img;

    private void initLoc() {
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        // The listener is set before startLocation below. The options request continuous fixes
        // with address lookup, no mock locations, and an interval of 180000 ms, which is three
        // minutes between fixes.
        mLocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //返回地址信息
        mLocationOption.setNeedAddress(true);
        //持续定位
        mLocationOption.setOnceLocation(false);

        //强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);

        //不允许模拟位置
        mLocationOption.setMockEnable(false);

        //定位间隔,单位毫秒
        mLocationOption.setInterval(180000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
        mLocationOption.setOnceLocationLatest(true);

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null result is ignored. Error code 0 means success; any other code goes to the log and
        // a toast.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息
                amapLocation.getLocationType();//获取当前定位结果来源
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                df.format(date);//定位时间
                amapLocation.getAddress();//地址
                amapLocation.getCountry();//国家信息
                amapLocation.getProvince();//省信息
                amapLocation.getCity();//城市信息
                amapLocation.getDistrict();//城区信息
                amapLocation.getStreet();//街道信息
                amapLocation.getStreetNum();//街道门牌号信息
                amapLocation.getCityCode();//城市编码
                amapLocation.getAdCode();//地区编码

                StringBuffer buffer = new StringBuffer();
                // The parts are joined with no separators, in the order city, province, district,
                // street, number. City comes before province.
                buffer.append(amapLocation.getCity() + amapLocation.getProvince() + amapLocation.getDistrict()
                        + amapLocation.getStreet() + amapLocation.getStreetNum());

                // Longitude comes first, then latitude, joined by a comma, for example
                // 120.15,30.28. A failed fix leaves the previous gps and gps_name in place.
                gps = amapLocation.getLongitude() + "," + amapLocation.getLatitude();
                gps_name = buffer.toString();
            } else {

                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
                // In continuous mode a failure repeats at every interval, so this long toast can
                // appear every three minutes.
                Toast.makeText(getApplicationContext(), "定位失败" + amapLocation.getErrorCode(), Toast.LENGTH_LONG).show();

            }
        }
    }


    /**
     * From Android 6.0 on, storage write access is checked at runtime. If it is missing, only the
     * permission request is made and the camera is not opened on this call.
     */
    public void applyWritePermission() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        //Android6.0申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    permissions[0])
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_CODE_CHOOSE);
            } else {
                useCamera();
            }
        } else {
            useCamera();
        }

    }

    private void useCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The path is kept in photoFile so onActivityResult can find the same file after the camera
        // returns. An example name is /test/1690000000000.jpg.
        photoFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/test/" + System.currentTimeMillis() + ".jpg");
        // mkdirs creates the test folder so the camera app has a directory to write the picture
        // into.
        photoFile.getParentFile().mkdirs();
        // A content URI is used because passing a file: URI in an intent throws
        // FileUriExposedException from Android 7. The authority must match a FileProvider in the
        // manifest, and getUriForFile throws IllegalArgumentException if photoFile lies outside
        // its configured paths.
        Uri uri = FileProvider.getUriForFile(
                this,
                "com.valravex.mcs.fileprovider",
                photoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Grants the camera app read access to the URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }


    /**
     * Collects the URI of each captured photo. It is only ever added to.
     */
    private List<Uri> mSelected = new ArrayList<>();
    private int x = 0;
    List<MultipartBody.Part> imgFilesData = new ArrayList<>();
    private File photoFile;
    private File file;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            // The same authority and photoFile as in useCamera rebuild the URI of the picture just
            // taken, which is previewed in mIcon.
            Uri uri = FileProvider.getUriForFile(this,
                    "com.valravex.mcs.fileprovider",
                    photoFile);
            mSelected.add(uri);
            mIcon.setImageURI(uri);
            // The upload happens only if the camera actually wrote the file.
            if (photoFile.exists()) {
                // The compressed copy is what gets uploaded, under multipart field "file". The
                // returned URL arrives in onPhotoUpdateResult.
                File picture = CompressHelper.getDefault(this).compressToFile(photoFile);
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), picture);
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", picture.getName(), requestFile);
                mPresenter.updatePhoto(ApiParamUtil.getUser(uid, token), body);
            }
        }
    }

    /**
     * Posts what=1 to mHandler once a second, until the thread is interrupted.
     */
    class TimeThread extends Thread {
        @Override
        public void run() {
            // Each pass sleeps before posting, so the first tick reaches the labels one second
            // after the thread starts.
            do {
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    // Returning here ends the thread. An interrupt that lands outside sleep leaves
                    // the flag set, and the next sleep throws at once.
                    return;
                }
            } while (true);
        }
    }

    /**
     * Created without a Looper argument during activity construction, it binds to the main looper.
     * handleMessage therefore runs on the UI thread, where the labels may be changed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                if (simpleDateFormat.format(curDate) != null) {
                    try {
                        // Both labels get the same HH:mm:ss string, for example 08:59:07.
                        mTimego.setText(simpleDateFormat.format(curDate));
                        mTimeReturn.setText(simpleDateFormat.format(curDate));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    @Override
    public void onTypePunchResultmap(LoginBean loginBean) {
        // Reloading the log makes onTypePunchdescmap hide the row just punched and show its
        // status.
        mPresenter.getTypedescmap(ApiParamUtil.getuidjm(uid));
        ZXToastUtil.showToast("打卡成功");

    }

    @Override
    public void onPhotoUpdateResult(LoginBean loginBean) {
        // This URL unlocks both punch rows in onViewClicked. Taking another photo replaces it.
        img = loginBean.getUrl();
    }

    @Override
    public void onTypePunchdescmap(PunchBean punchBean) {
        // For a duration such as 09:00-18:00, bt is 09:00 and et is 18:00. The duration must
        // contain a "-", or reading ss[1] throws.
        String[] ss = punchBean.getDuration().split("-");
        String bt = ss[0];
        String et = ss[1];
        mIcongo.setText("上班  " + bt);
        mIconReturn.setText("下班  " + et);
        String startTime = punchBean.getLog().getStart_time();
        String startLocationName = punchBean.getLog().getStart_location_name();
        String closingTime = punchBean.getLog().getClosing_time();
        String closingLocationName = punchBean.getLog().getClosing_location_name();
        // Once a start punch exists, the clock-in row is hidden, the clock-out row and the
        // clock-in status label are shown.
        if (startTime != null) {
            {
                String goTime = DateUtil.Hourmin(startTime);
                mIcongo.setSelected(true);
                mDescGo.setText("打卡时间" + goTime + "\n" + startLocationName);
                // With bt 09:00 and goTime 09:05, timeCompare returns 3 and the punch is marked
                // late. A punch in the same or an earlier minute (2 or 1), or an unparsable one
                // (0), shows normal.
                int c = AttendanceCardingActivity.timeCompare(bt, goTime);
                mRlgo.setVisibility(View.GONE);
                mRlreturn.setVisibility(View.VISIBLE);
                mGotype.setVisibility(View.VISIBLE);
                if (c == 3) {
                    mGotype.setBackgroundResource(R.drawable.shape_bg_orgr);
                    mGotype.setText("迟到");
                } else {
                    mGotype.setText("正常");
                }
                mIcongo.setSelected(true);
            }
        }
        if (closingTime != null) {
            String reTime = DateUtil.Hourmin(closingTime);
            mIconReturn.setSelected(true);
            mDescReturn.setText("打卡时间" + reTime + "\n" + closingLocationName);
            mRlreturn.setVisibility(View.GONE);
            // For example, et 18:00 with reTime 17:50 gives 1, so the punch is marked as leaving
            // early.
            int r = AttendanceCardingActivity.timeCompare(et, reTime);
            mReturnType.setVisibility(View.VISIBLE);
            mIconReturn.setSelected(true);
            // A later or the same closing minute (3 or 2) shows "normal". An earlier one (1) or an
            // unparsable one (0) shows "left early".
            if (r == 3 || r == 2) {
                mReturnType.setText("正常");
            } else {
                mReturnType.setBackgroundResource(R.drawable.shape_bg_orgr);
                mReturnType.setText("早退");
            }
        }
    }


    /**
     * Parses an HH:mm string and returns the first ten characters of its millisecond value as
     * text, or null when parsing fails.
     */
    public static String getTime(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String reStr = null;
        try {
            reStr = String.valueOf(sdf.parse(time).getTime()).substring(0, 10);
        } catch (ParseException e) {

        }
        return reStr;
    }

    /**
     * Both strings are parsed as HH:mm on the same base day, so only hour and minute count. It
     * returns 1 if endTime is earlier, 2 if equal and 3 if later. It returns 0 when either fails
     * to parse, including null, since any exception is caught.
     */
    public static int timeCompare(String startTime, String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        int n = 0;
        java.util.Date d1 = null;
        java.util.Date d2 = null;
        try {
            d1 = sdf.parse(startTime);
            d2 = sdf.parse(endTime);


            if (d2.getTime() < d1.getTime()) {
                n = 1;//"开始时间大"
            } else if (d2.getTime() == d1.getTime()) {
                n = 2;//"俩时间相等"
            } else if (d2.getTime() > d1.getTime()) {
                n = 3;//"结束时间大"
            }
        } catch (Exception e) {
        }
        return n;
    }
}
