/*
 * Logs a user in and then opens a push connection. initView asks for permissions, gathers device
 * details (IMEI, network class, app version, model) into fields and preferences, and, when a
 * username and password were saved earlier, fills the inputs and calls the presenter's login at
 * once; otherwise the login button does so after checks. The presenter answers through
 * onTypeLoginResultmap, which stores uid, token and public key, starts MainActivity and opens a
 * Socket.IO connection. Each "message" event on that socket may post a notification, or start
 * AudioService and post an EventBus event.
 */
package com.valravex.mcs.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.callback.DataCallback;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.valravex.mcs.R;
import com.valravex.mcs.api.ApiParamUtil;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.bean.MessageEvent;
import com.valravex.mcs.mvp.contract.LoginContract;
import com.valravex.mcs.mvp.model.LoginModel;
import com.valravex.mcs.mvp.presenter.LoginPresenter;
import com.valravex.mcs.service.AudioService;
import com.valravex.mcs.service.NotificationClickReceiver;
import com.valravex.mcs.ui.activity.my.WebViewActivity;
import com.valravex.mcs.ui.fragment.order.CarNewOrderFragment;
import com.valravex.mcs.view.utils.SystemUtil;
import com.zx.zxutils.util.ZXToastUtil;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import io.socket.engineio.client.EngineIOException;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity<LoginPresenter, LoginModel> implements LoginContract.View {
    @BindView(R.id.text_agreement)
    TextView mTvAgreement;
    @BindView(R.id.ck_register_chkced)
    CheckBox mCheckbox;
    private CarNewOrderFragment carNewOrderFragment;

    /**
     * username and password are read from preferences in initView and overwritten from the inputs
     * when the login button is pressed.
     */
    private String username;
    private String banb = "";
    private String agent = "";
    private String wluo = "";
    private String luo = "";
    private String bulid;
    /**
     * Set by Wluo from luo to "wifi", "3G" or "2G".
     */
    private String network;
    private String registrationId;
    /**
     * Push URL built from uid and token after login; also saved under "websocket_url".
     */
    private String url;
    /**
     * Filled by getVersion with the package's versionName.
     */
    private String version;
    private String sgin;
    private String data;
    private String aeskey;
    private String password;
    private Gson gson;


    @BindView(R.id.et_login_pwassword)
    EditText mPassWord;//密码输入框

    @BindView(R.id.et_login_username)
    EditText mUserName;//用户名输入框

    /**
     * Starts this activity from the given one; with isFinish true the caller is also finished, so
     * Back does not return to it.
     */
    public static void startAction(Activity activity, boolean isFinish) {

        activity.startActivity(new Intent(activity, LoginActivity.class));
        if (isFinish) {
            activity.finish();
        }
    }


    @Override
    public int getLayoutId() {
        // Adds a translucent status bar on API 19 and up as a side effect before returning the
        // layout resource.
        if (Build.VERSION.SDK_INT >= 19) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_login;
    }

    @Override
    public void initView() {

        // The permission dialog is started first, but getIMEI below does not wait for it; if
        // READ_PHONE_STATE is not granted yet, getIMEI returns an empty string and that is what
        // gets stored as "uuid".
        initPermission();
        username = PreferencesManager.getString("username");
        password = PreferencesManager.getString("password");
        // Return value is ignored; the call is made so that the version field gets set.
        getVersion();
        //获取uuid
        PreferencesManager.putString("uuid", getIMEI(LoginActivity.this));
        //极光推送
        registrationId = JPushInterface.getRegistrationID(this);
        //获取网络
        luo = String.valueOf(getAPNType(this));
        // luo holds getAPNType's code as text ("0" to "3"), which Wluo turns into a label.
        Wluo();
        banb = SystemUtil.getSystemModel();
        //手机型号
        agent = SystemUtil.getSystemModel();
        // Auto-login runs only when both values were saved by an earlier button press; the inputs
        // are filled so the user sees what was sent.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            mUserName.setText(username);
            mPassWord.setText(password);
            mPresenter.getTypeLoginmap(ApiParamUtil.getLoginBody(username, password, registrationId));
        }

        SpannableString spannableString = new SpannableString("我已认真阅读并同意服务协议");
        ClickableSpan clickSpan = new ClickableSpan() {
            public void onClick(View widget) {
            }

        };
        // The text has 13 characters; indices 9 to 13 cover its last four, the words for "service
        // agreement", so only those become clickable.
        spannableString.setSpan(clickSpan, 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvAgreement.setText(spannableString);
    }

    //获取imei码
    public static String getIMEI(Context mContext) {
        String imei = "";
        // Returns an empty string when a SecurityException is thrown because phone-state
        // permission is missing. On API 23 and up it reads slot 0.
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(TELEPHONY_SERVICE);

        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                imei = tm.getDeviceId(0);
            } else {
                imei = tm.getDeviceId();

            }

        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return imei;
    }

    //版本
    public String getVersion() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            version = info.versionName;
            return "版本:" + info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "找不到版本号";
        }

    }

    //获取网络类型

    public static int getAPNType(Context context) {
        // Codes: 0 when there is no active network or its type is neither Wi-Fi nor mobile, 1 for
        // Wi-Fi, 2 for mobile on UMTS while not roaming, 3 for any other mobile case, such as LTE,
        // or UMTS while roaming.
        int netType = 0;
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo == null) {
            return netType;
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = 1;
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            int nSubType = networkInfo.getSubtype();
            TelephonyManager mTelephony = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                    && !mTelephony.isNetworkRoaming()) {
                netType = 2;
            } else {
                netType = 3;
            }
        }
        return netType;
    }

    public void Wluo() {

        // Any code other than 1 or 2 is reported as "2G", including 0 (no network) and 3; the
        // label is also stored under "network".
        if ("1".equals(luo)) {
            network = "wifi";
        } else if ("2".equals(luo)) {
            network = "3G";
        } else {
            network = "2G";
        }

        PreferencesManager.putString("network", network);

    }

    /**
     * 生成四位验证码
     *
     * @return
     */
    public static String getValidationCode() {
        // nextInt(8999) gives 0 to 8998, so adding 1000 gives 1000 to 9998: always four digits,
        // and 9999 never comes out.
        return String.valueOf(new Random().nextInt(8999) + 1000);
    }

    @Override
    public void onTypeLoginResultmap(LoginBean resultBean) {
        // Called by the presenter after a successful login; the values are stored so that other
        // screens can read them from preferences.
        String uid = resultBean.getUid();
        String token = resultBean.getToken();
        String public_key = resultBean.getPublic_key();
        PreferencesManager.putString("uid", uid);
        PreferencesManager.putString("token", token);
        PreferencesManager.putString("publickey", public_key);
        url = "ws://203.0.113.10:2368?uid=" + uid + "&" + "token=" + token;
        PreferencesManager.putString("websocket_url", url);
        // MainActivity is started and this activity finished before socketIo runs, so the socket
        // and its listeners are created by this finishing activity.
        MainActivity.startAction(this, true);
        socketIo(uid, token);
    }


    //连接websocket
    public void webSocket(String uid, String token) {
        // Opens a plain WebSocket through AndroidAsync to the same address as url, passing "2368"
        // as the protocol.
        String socketUrl = "ws://203.0.113.10:2368?uid=" + uid + "&" + "token=" + token;
        AsyncHttpClient.getDefaultInstance().websocket(socketUrl, "2368", new AsyncHttpClient.WebSocketConnectCallback() {
            @Override
            public void onCompleted(Exception ex, WebSocket webSocket) {
                // On a connect failure the exception is only printed and nothing is retried.
                if (ex != null) {
                    ex.printStackTrace();
                    return;
                }
                // Sends one text frame and one ten-byte zero-filled binary frame, then only logs
                // incoming text and discards incoming binary data.
                webSocket.send("你看我");
                webSocket.send(new byte[10]);
                webSocket.setStringCallback(new WebSocket.StringCallback() {
                    public void onStringAvailable(String s) {
                        Log.i("TAG", "onStringAvailable: " + s);
                    }
                });
                webSocket.setDataCallback(new DataCallback() {
                    public void onDataAvailable(DataEmitter emitter, ByteBufferList byteBufferList) {
                        System.out.println("I got some bytes!");
                        // note that this data has been read
                        byteBufferList.recycle();
                    }
                });

            }
        });
    }

    @OnClick({R.id.login_bt, R.id.tv_login_forget_pwd, R.id.ll_agreement, R.id.text_about_clause})
    public void onViewClicked(View view) {
        // Handles the four views whose listeners LoginActivity_ViewBinding sets up.
        switch (view.getId()) {
            case R.id.login_bt:
                username = mUserName.getText().toString().trim();
                password = mPassWord.getText().toString().trim();
                // Credentials are saved before the checks below, so blank values also overwrite
                // earlier ones; initView auto-logs in only when both are non-empty.
                PreferencesManager.putString("username", username);
                PreferencesManager.putString("password", password);


                if (TextUtils.isEmpty(username)) {
                    showToast("用户名不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showToast("密码不能为空!");
                    return;
                }
                // luo was computed once in initView and is not read again here, so the label
                // reflects the network at that time.
                Wluo();
                if (!mCheckbox.isChecked()) {
                    ZXToastUtil.showToast("请确认阅读服务协议");
                    return;
                } else {
                    // The registration ID is read again at click time instead of reusing the value
                    // from initView.
                    registrationId = JPushInterface.getRegistrationID(this);
                    mPresenter.getTypeLoginmap(ApiParamUtil.getLoginBody(username, password, registrationId));

                }
                break;
            case R.id.tv_login_forget_pwd:
                FindPwdActivity.startAction(this, false);
                break;
            case R.id.ll_agreement:
                WebHFiveActivity.startAction(this, false);
                break;
            case R.id.text_about_clause:
                WebViewActivity.startAction(this, false, "http://web.app.example/user/index/privacy");
                break;
        }
    }

    private void initPermission() {
        // Asks for phone state, storage, camera and fine location in one HiPermission dialog; the
        // callbacks only log or show a toast and never block login.
        List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
        permissionItems.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE, "手机", R.drawable.permission_ic_phone));
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "储存", R.drawable.permission_ic_phone));
        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, "照相机", R.drawable.permission_ic_camera));
        permissionItems.add(new PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION, "定位", R.drawable.permission_ic_location));
        HiPermission.create(this)
                .permissions(permissionItems)
                .animStyle(R.style.PermissionAnimModal)
                .style(R.style.PermissionDefaultBlueStyle)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                        Log.i("permission-data", "onClose");
                        ZXToastUtil.showToast("用户关闭权限申请");
                    }

                    @Override
                    public void onFinish() {
                        ZXToastUtil.showToast("所有权限申请完成");
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                        Log.i("permission", "onDeny");
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        Log.i("permission", "onGuarantee");
                    }
                });
    }

    /**
     * With Socket.IO the path of this URL, "/washer", is used as the namespace.
     */
    static final String socket_url = "https://push.app.example:4002/washer";

    /**
     * Assigned in socketIo and read inside its connect listener to emit the login event.
     */
    private Socket socket;


    public void socketIo(String uid, String token) {
        try {
            IO.Options opts = new IO.Options();
            // Websocket-only transport skips HTTP long-polling; forceNew creates a new Manager on
            // each call, and reconnection lets the client retry after the connection drops.
            opts.transports = new String[]{"websocket"};
            opts.forceNew = true;
            opts.reconnection = true;
            socket = IO.socket(socket_url, opts);
            socket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
                @Override
                public void call(Object... objects) {
                    try {
                        JSONObject pushjson = new JSONObject();
                        pushjson.put("uid", uid);
                        pushjson.put("token", token);
                        // The uid and token are captured from socketIo's parameters and sent as a
                        // JSON string, for example {"uid":"7","token":"t"}.
                        socket.emit("login", pushjson.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).on(Socket.EVENT_CONNECT_ERROR, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    EngineIOException ex = (EngineIOException) args[0];
                    Log.d("", "SocketIO 连接出错" + ex.getLocalizedMessage());
                }
            }).on(Socket.EVENT_ERROR, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                }
            }).on("message", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    // The last argument is the server's ack callback; it is called with true
                    // before parsing, so even messages that fail to parse are acknowledged.
                    Ack acknowledge = (Ack) args[args.length - 1];
                    acknowledge.call(true);
                    // args[0] holds the payload as JSON text, e.g.
                    // {"eject":"1","class":"2","data":{"title":"T","content":"C","type":"4","id":"9"}}.
                    String Message = String.valueOf(args[0]);
                    try {
                        JSONObject messagejson = new JSONObject(Message);
                        // getString throws JSONException if any of these keys is missing, and that
                        // skips both actions below.
                        String jsoneject = messagejson.getString("eject");
                        String jsonclass = messagejson.getString("class");
                        String jsontitle = messagejson.getJSONObject("data").getString("title");
                        String jsoncontent = messagejson.getJSONObject("data").getString("content");
                        String jsondatatype = messagejson.getJSONObject("data").getString("type");
                        String id = messagejson.getJSONObject("data").getString("id");

                        // The two checks are independent: eject "1" shows a notification, and
                        // class "2" with data type "4" starts AudioService and posts
                        // "order-refurbish" on EventBus, so one message can trigger both.
                        if (jsoneject.equals("1")) {
                            processCustomMessage(jsontitle, jsoncontent, jsondatatype, id);
                        }
                        if (jsonclass.equals("2")) {
                            if (jsondatatype.equals("4")) {
                                Intent intent1 = new Intent(LoginActivity.this, AudioService.class);
                                startService(intent1);
                                EventBus.getDefault().post(new MessageEvent("order-refurbish"));
                            }
                        }

                    } catch (JSONException e) {
                        // JSON Error
                        e.printStackTrace();
                    }

                }

            }).on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                }
            });
            // connect returns at once; the listeners above run later, as events arrive.
            socket.connect();

        } catch (Exception e) {
            e.printStackTrace();
            //连接错误
        }
    }

    private void processCustomMessage(String title, String message, String type, String id) {
        Notification notification = null;
        // On Android O and up a notification needs its channel to exist first; creating a channel
        // with an ID that already exists does not create a second one.
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("my_channel_01", "我是渠道名字", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
            builder = new Notification.Builder(this, "my_channel_01");
        } else {
            builder = new Notification.Builder(this);
        }
        // The id and type are kept in preferences, not in the intent, so each new message
        // overwrites the previous one's values.
        PreferencesManager.putString("notificaiton_id", id);
        PreferencesManager.putString("notificaiton_type", type);
        Intent intent = new Intent(this, NotificationClickReceiver.class);
        // Request code 0 and the same intent give the same PendingIntent for every notification.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
        builder.setContentIntent(pendingIntent);
        builder.setTicker("new message").setSmallIcon(R.mipmap.icon_logo)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent);
        notification = builder.build();
        // The fixed notification ID 1 means each message replaces the previous notification
        // instead of adding another.
        manager.notify(1, notification);
    }
}
