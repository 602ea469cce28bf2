/*
 * Runs the main screen: four tab fragments share one container and are switched by showing one and
 * hiding the rest, a startup version check can open an update dialog, and saved order photos are
 * uploaded again once the network returns. Startup goes through initView, which builds the tabs,
 * reads the installed version before asking the presenter for the server's version, registers a
 * network receiver and starts BackService. When the receiver reports a connection and a pending
 * photo list is saved in preferences, getWluo starts one upload per photo. onPhotoResult collects
 * the returned URLs, and submitOrder sends them with the order once all have arrived. mSelected,
 * urlList and wash carry that state between the callbacks.
 */
package com.valravex.mcs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nanchen.compresshelper.CompressHelper;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.valravex.mcs.R;
import com.valravex.mcs.api.ApiParamUtil;
import com.valravex.mcs.bean.AllBean;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.bean.MessageEvent;
import com.valravex.mcs.jpush.ServiceHelper;
import com.valravex.mcs.mvp.contract.MainContract;
import com.valravex.mcs.mvp.model.MainModel;
import com.valravex.mcs.mvp.presenter.MainPresenter;
import com.valravex.mcs.service.BackService;
import com.valravex.mcs.service.NetBroadcastReceiver;
import com.valravex.mcs.ui.fragment.material.MaterialFragment;
import com.valravex.mcs.ui.fragment.my.MyFragment;
import com.valravex.mcs.ui.fragment.notice.NoticeFragment;
import com.valravex.mcs.ui.fragment.order.OrderFragment;
import com.valravex.mcs.view.utils.NetEvent;
import com.valravex.mcs.widget.utils.CProgressDialogUtils;
import com.valravex.mcs.widget.utils.FileUtils;
import com.valravex.mcs.widget.utils.HttpManagerImpOkHttp;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;
import com.zx.zxutils.util.ZXToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter results arrive through MainContract.View, tab clicks through OnClickListener and
 * connectivity changes from the receiver through NetEvent.
 */
public class MainActivity extends BaseActivity<MainPresenter, MainModel> implements MainContract.View
        , View.OnClickListener, NetEvent {


    /**
     * Endpoint that UpdateAppManager posts appid 3 to in updateDiy.
     */
    private String mUpdateUrl="https://api.example/user/index/appupdate";  //版本更新
    //检查版本
    private String version,latestVersion;
    private boolean isUpdate =false;

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.framelayout)
    FrameLayout frameLayout;
    /**
     * The visible tab; addFragment keeps it in step with what is shown.
     */
    private Fragment currentFragment;
    /**
     * Kept as its concrete type so onEventMainThreadx can call autoRefresh on it.
     */
    private OrderFragment mOrderFragment;
    private Fragment mMaterialFragment;
    private Fragment mNoticeFragment;
    private Fragment mMeFragment;
    /**
     * All four tabs in button order; addFragment hides every entry except the one being shown.
     */
    private List<Fragment> list;
    @BindView(R.id.rab_btn_order)
    RadioButton mBtnOrder;
    @BindView(R.id.rab_btn_material)
    RadioButton mBtnMaterial;
    @BindView(R.id.rab_btn_notice)
    RadioButton mBtnNotice;
    @BindView(R.id.rab_btn_me)
    RadioButton mBtnMe;
    private String update;
    private String apk_file_url;
    private String update_log;
    private String target_size;
    private String wash;
    /**
     * Read from preferences in initView and sent with each photo upload and order request.
     */
    private String uid;
    /**
     * Parsed from the NOTICE extra in onCreate; only the value 1 makes onDestroy relaunch the app.
     */
    private int isNoticeOpen=0;
    private String force;
    private String newVersion;
    private File photoFile;
    /**
     * Server URLs from finished uploads, appended in the order the responses arrive.
     */
    private List<String> urlList = new ArrayList<>();
    /**
     * Last network state from the receiver: -1 none, 0 mobile data, 1 wifi, as isNetConnect
     * reports them.
     */
    private int netMobile;
    //注册网络变化的广播
    private NetBroadcastReceiver mNetBroadcastReceiver;
    /**
     * Pending photo URI strings restored from the listStr preference; its size is the number of
     * upload results onPhotoResult waits for.
     */
    private List<String> mSelected = new ArrayList<>();


    /**
     * Opens the main screen from any activity and, when isFinish is true, closes the caller so
     * back does not return to it.
     */
    public static void startAction(Activity activity, boolean isFinish){
        activity.startActivity(new Intent(activity,MainActivity.class));
        if (isFinish){
            activity.finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        //订单页  每次更新订单状态都得刷新UI  故设置成成员变量
        currentFragment = mOrderFragment = new OrderFragment();
        mMaterialFragment = new MaterialFragment();
        mNoticeFragment = new NoticeFragment();
        mMeFragment = new MyFragment();
        list = new ArrayList<>();
        list.add(mOrderFragment);
        list.add(mMaterialFragment);
        list.add(mNoticeFragment);
        list.add(mMeFragment);

        mBtnOrder.setOnClickListener(this);
        mBtnMaterial.setOnClickListener(this);
        mBtnNotice.setOnClickListener(this);
        mBtnMe.setOnClickListener(this);

        // All four tabs are added in one transaction under fixed tags, so that after recreation
        // the restored copies can be found by tag and removed.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //重建时系统已恢复旧页面,先移除再放入新页面,免得叠在一起
        for (String tag : new String[]{"order", "material", "notice", "me"}) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag(tag);
            if (restored != null) {
                transaction.remove(restored);
            }
        }
        transaction
                .add(R.id.framelayout, mOrderFragment, "order")
                .add(R.id.framelayout, mMaterialFragment, "material")
                .add(R.id.framelayout, mNoticeFragment, "notice")
                .add(R.id.framelayout, mMeFragment, "me")
                .commit();
        // This second transaction is committed after the first, so its hides act on fragments that
        // are already added; it leaves only the order tab visible.
        addFragment(mOrderFragment);
        // getVersion must run before appUpdate, because onTypeAppUpdate compares the server
        // version with the version field it sets.
        getVersion();
        appUpdate();

        //注册网络变化广播
        if (mNetBroadcastReceiver==null){
            mNetBroadcastReceiver = new NetBroadcastReceiver();
            IntentFilter mFilter = new IntentFilter();
            mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(mNetBroadcastReceiver, mFilter);
            mNetBroadcastReceiver.setNetEvent(this);
        }
        uid = PreferencesManager.getString("uid");
        //登录后在后台接收推送
        startService(new Intent(this, BackService.class));

    }



    /**
     * Shows the given fragment and hides every other tab in a single transaction, then records it;
     * the parameter shadows the field, hence this.currentFragment.
     */
    public void addFragment(Fragment currentFragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != currentFragment) {
                ft.hide(list.get(i));
            }
        }
        ft.show(currentFragment).commit();
        this.currentFragment = currentFragment;
    }


    @Override
    public void onClick(View v) {
        // Each radio button maps to one tab; clicks from any other view fall through to default
        // and do nothing.
        switch (v.getId()) {
            case R.id.rab_btn_order:
                addFragment(mOrderFragment);
                break;
            case R.id.rab_btn_material:
                addFragment(mMaterialFragment);
                break;
            case R.id.rab_btn_notice:
                addFragment(mNoticeFragment);
                break;
            case R.id.rab_btn_me:
                addFragment(mMeFragment);
                break;
            default:
                break;
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sends the whole task to the background instead of finishing, so the tabs
        // and the receiver stay alive; returning true stops any further handling of the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        moveTaskToBack(false);
        super.onBackPressed();

    }

    // 获得版本号
    public String getVersion() {
        try {
            // Flag 0 asks for no extra package details; only versionName is read.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = info.versionName;//如：1.0.0
            // Saved under the key "veresion" as spelled; anything reading it back must use the
            // same key.
            PreferencesManager.putString("veresion",version);
            // initView ignores this display string and relies only on the version field being set.
            return "版本:" + version;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the package lookup throws, leaving version unchanged, which is null on
        // the first call.
        return "找不到版本号";
    }
    //检查升级
    public void appUpdate() {
        // Asks the presenter for the latest version with app id "3"; the answer arrives in
        // onTypeAppUpdate.
        mPresenter.getTypeAppUpdate(ApiParamUtil.getappupdate("3"));

    }

    @Override
    public void onTypeAppUpdate(AllBean versions) {
        //最新版本号 来自后台
        latestVersion=versions.getNew_version();
       // Any difference, higher or lower, opens the update flow: local "1.0.0" against server
       // "1.0.1" calls updateDiy, equal strings do nothing. If getVersion failed, version is null
       // and any server value counts as different.
       if (!latestVersion.equals(version)){
           updateDiy();
       }

    }

    @Override
    public void onPhotoResult(LoginBean bean) {

        // Runs once per finished upload; mSelected.size() is the number of uploads getWluo
        // started.
        urlList.add(bean.getUrl());
        if (urlList.size() == mSelected.size()){
            // Joins the list by stripping the brackets from its toString, e.g. [u1, u2] becomes
            // "u1, u2", with comma-space separators.
            wash = String.valueOf(urlList).replaceAll("\\[", "").replaceAll("\\]", "");
            submitOrder();
        }
    }

    //版本更新
    public void updateDiy() {
        // Body of the update request; appid 3 matches the id used in appUpdate.
        Map<String, String> params = new HashMap<>();
        params.put("appid","3");
        // The manager makes its own request and shows its own dialog; the check in onTypeAppUpdate
        // only decides whether this runs.
        new UpdateAppManager
                .Builder()
                //必须设置，当前Activity
                .setActivity(this)
                //必须设置，实现httpManager接口的对象
                .setHttpManager(new HttpManagerImpOkHttp())
                //更新地址
                .setUpdateUrl(mUpdateUrl)
                //必须设置，错误处理
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        e.printStackTrace();
                    }
                })
                //网络请求是否为post
                .setPost(true)
                //参数
                .setParams(params)
                //下载中屏蔽弹窗
                .hideDialogOnDownloading()
                //更新弹窗顶部的图片
                .setTopPic(R.mipmap.lib_update_app_top_bg)
                //设置按钮的颜色
                .setThemeColor(0xffffac5d)
                //设置监听
                .setUpdateDialogFragmentListener(new IUpdateDialogFragmentListener() {
                    @Override
                    public void onUpdateNotifyDialogCancel(UpdateAppBean updateAppBean) {
                        //用户点击了取消按钮 回调此方法
                    }
                })
                .build()
                .checkNewApp(new UpdateCallback() {
                    /**
                     解析json,自定义协议
                     *
                     @param json 服务器返回的json
                     @return UpdateAppBean
                     */
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        try {
                            // The fields must sit inside a top-level "data" object; if it is
                            // missing, JSONException is caught and the bean is returned as
                            // created, without the fields below.
                            JSONObject jsonObject = new JSONObject(json);
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            String new_version = jsonData.optString("new_version");
                            // Only the string "1" forces the update; optString gives "" for an
                            // absent key, so a missing force value means the update is optional.
                            boolean isForce = jsonData.optString("force").equals("1");
                            // For example, data with new_version "2.1" and force "1" yields a
                            // dialog asking about version 2.1 that cannot be skipped.
                            updateAppBean
                                    //（必须）是否更新Yes,No
                                    .setUpdate(jsonData.optString("update"))
                                    //（必须）新版本号，
                                    .setNewVersion(new_version)
                                    //（必须）下载地址
                                    .setApkFileUrl(jsonData.optString("apk_file_url"))
                                    // 更新日志
                                    .setUpdateLog(jsonData.optString("update_log"))
                                    .setUpdateDefDialogTitle(String.format("是否升级到%s版本？", new_version))
                                    //(必须）是否是强制更新
                                    .setConstraint(isForce);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return updateAppBean;
                    }

                    //有新版本
                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        //自定义对话框
                        updateAppManager.showDialogFragment();
                    }

                    //网络请求之前回调
                    @Override
                    public void onBefore() {
                        // Paired with onAfter, which closes this dialog once the request ends.
                        CProgressDialogUtils.showProgressDialog(MainActivity.this);

                    }

                    //网络请求之后回调
                    @Override
                    public void onAfter() {
                        CProgressDialogUtils.cancelProgressDialog(MainActivity.this);
                    }

                    @Override
                    public void noNewApp(String error) {
                        // Shown when the manager reports no update, even though onTypeAppUpdate
                        // already saw a differing version.
                        ZXToastUtil.showToast("没有新版本");
                    }
                });
    }

    /**
     * For each MessageEvent delivered on the main thread, refreshes the order tab; the event's
     * content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadx(MessageEvent event){
        mOrderFragment.autoRefresh();

    }

    @Override
    public void onStartOrder(LoginBean bean) {
    }

    @Override
    public void onFinishOrder(LoginBean bean) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                // A missing NOTICE key gives null, which Integer.valueOf rejects with
                // NumberFormatException, so a missing value and a non-numeric one both leave
                // isNoticeOpen at 0.
                isNoticeOpen= Integer.valueOf(bundle.getString("NOTICE"));
            } catch (NumberFormatException e) {
                isNoticeOpen=0;
                e.printStackTrace();
            }

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Relaunches only for a screen opened with NOTICE 1, and only when either ServiceHelper
        // check fails.
        if (isNoticeOpen==1) {
            if (!ServiceHelper.isProcessRunning ( getApplicationContext(),getPackageName())||!ServiceHelper.isExistMainActivity(this,MainActivity.class)) {
                final Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getPackageName());
                // The launcher intent reopens the app's entry activity, and CLEAR_TOP removes
                // activities stacked above an existing instance of it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
        // Mirrors the null check in initView, which creates the receiver only once.
        if (mNetBroadcastReceiver !=null) {
            unregisterReceiver(mNetBroadcastReceiver);
        }

    }

    @Override
    public void onNetChange(int netMobile) {
        this.netMobile=netMobile;
        // The new network type is shown first, then uploads may resume.
        isNetConnect();
        // 联网后继续上传断网时保存的订单照片
        if (netMobile != -1 && !PreferencesManager.getString("listStr").isEmpty()) {
            getWluo();
        }
    }

    private void isNetConnect() {

        // Values other than -1, 0 and 1 show no toast.
        switch (netMobile){
            case -1:
                ZXToastUtil.showToast("\n"+"当前无网络");
                break;
            case 0:
                ZXToastUtil.showToast("\n"+"当前网络类型:移动数据");
                break;
            case 1:
                ZXToastUtil.showToast("\n"+"当前网络类型:wifi");
                break;
            default:
                break;
        }

    }

    /**
     * Restores the pending photo list and starts one upload per file that still exists; the
     * results arrive asynchronously in onPhotoResult.
     */
    public void getWluo() {
        String token = PreferencesManager.getString("token");
        String listStr = PreferencesManager.getString("listStr","");
        // listStr holds a JSON array of URI strings, e.g. ["uri1","uri2"] gives two entries.
        mSelected=new Gson().fromJson(listStr,new TypeToken<List<String>>(){}.getType());
        // Cleared first so URLs from an earlier round are not counted against the new list.
        urlList.clear();
        for (int i=0;i<mSelected.size();i++) {

            // Each URI is resolved to a file path through FileUtils before the existence check.
            photoFile = new File(FileUtils.getFPUriToPath ( this , Uri.parse ( mSelected.get ( i ) ) ) );
            if (photoFile.exists ()) {
                //压缩图片后上传
                File efile = CompressHelper.getDefault( this ).compressToFile( photoFile );
                RequestBody requestBody = RequestBody.create( MediaType.parse ( "image/png" ) , efile );
                MultipartBody.Part file = MultipartBody.Part.createFormData ( "file" , efile.getName() , requestBody );
                mPresenter.updatePhoto( ApiParamUtil.getUser(uid,token),file );
            } else {
                //文件已不存在,不计入待上传数量
                mSelected.remove(i--);
            }

        }

    }

    /**
     * Sends the joined photo URLs with the order id from preferences, choosing the request by the
     * saved taking status.
     */
    public void submitOrder() {
        String id = PreferencesManager.getString("id");
        String taking_status =PreferencesManager.getString("taking_status");
        // Cleared before sending, so a later network change does not upload the same photos again.
        PreferencesManager.putString("listStr", "");
        // taking_status "1" starts the order and "3" finishes it; any other value sends nothing.
        if (taking_status.equals("1")){
            mPresenter.getTypeStartOrder( ApiParamUtil.getcarorder(uid, id, wash));
        }else if (taking_status.equals("3")){
            mPresenter.getTypeFinishOrder(ApiParamUtil.getcarorder(uid,id, wash));
        }

    }




}
