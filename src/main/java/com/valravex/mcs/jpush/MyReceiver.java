/*
 * Receives broadcasts from the push SDK and branches on the action string. Registration,
 * connection and rich-push callbacks are only logged. A custom message is shown as a local
 * notification, a received notification may start AudioService, and an opened notification
 * launches MainActivity or EarningsActivity. The received and opened branches both read a code
 * from the "value" object inside the extra JSON and compare it with TypeReceiver constants. All
 * branches run inside one try block, so bad JSON or a missing key is logged and the broadcast goes
 * no further.
 */
package com.valravex.mcs.jpush;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.valravex.mcs.R;
import com.valravex.mcs.service.AudioService;
import com.valravex.mcs.ui.activity.MainActivity;
import com.valravex.mcs.ui.activity.my.EarningsActivity;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {

    /**
     * This is the tag for most log lines here; the custom-message branch logs under the literal
     * "TAG" instead.
     */
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            Bundle bundle = intent.getExtras();
            // printBundle runs before any branch, so every extra is logged first; with no extras
            // bundle is null, printBundle throws, and the catch below logs it without any branch
            // running.
            Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                /*用户注册了*/
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                /*消息传递*/
                Log.d("TAG", "[MyReceiver] 接收到推送下来的自定义消息 message: " + bundle.getString("cn.jpush.android.MESSAGE"));
                /*消息标题*/
                Log.d("TAG", "[MyReceiver] 接收到推送下来的自定义消息 title: " + bundle.getString("cn.jpush.android.TITLE"));
                /*消息类型*/
                Log.d("TAG", "[MyReceiver] 接收到推送下来的自定义消息 type: " + bundle.getString("cn.jpush.android.CONTENT_TYPE"));
                /*消息extra*/
                Log.d("TAG", "[MyReceiver] 接收到推送下来的自定义消息 extrt:" + bundle.getString("cn.jpush.android.EXTRA"));
                //处理自定义消息
                processCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {     //展示
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                /*消息id*/
                int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);


                String Extras = bundle.getString("cn.jpush.android.EXTRA");
                // Expects an extra shaped like {"value":{"code":"2"}}. If the extra is null, lacks
                // "value", or "value" lacks "code", JSONObject throws, the catch logs it, and no
                // service starts.
                String code = new JSONObject(Extras).getJSONObject("value").getString("code");
                // Only a code equal to MCS_NEW_ORDER ("2") starts AudioService; for any other
                // code, such as "4", nothing further happens.
                Log.e("这里是code的参数", code);
                // AudioService is started on every such notification.
                if (code.equals(TypeReceiver.MCS_NEW_ORDER))
                    context.startService(new Intent(context, AudioService.class));

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

                // Used below with getRunningTasks(1), which asks for at most one task, the one on
                // top.
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

                String Extras = bundle.getString("cn.jpush.android.EXTRA");

                // Parsed the same way as in the received branch; a parse failure skips both launch
                // paths.
                String code = new JSONObject(Extras).getJSONObject("value").getString("code");

                //获取正在运行的任务栈
                List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);

                // This is a substring match on the class name, so any activity under this package
                // on top counts as the app being in front. With no task listed, it is not.
                if (!list.isEmpty() && list.get(0).topActivity.getClassName().contains("com.valravex.mcs")) {
                    // When the app is in front, one new-task intent goes straight to the target:
                    // EarningsActivity for MCS_SHARE_BENEFIT ("4"), MainActivity for any other
                    // code.
                    Intent intents = new Intent();
                    intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    if (code.equals(TypeReceiver.MCS_SHARE_BENEFIT)) {
                        intents.setClass(context, EarningsActivity.class);
                        // The extra "type" is passed as "1".
                        intents.putExtra("type", "1");
                        context.startActivity(intents);
                    } else {
                        intents.setClass(context, MainActivity.class);
                        context.startActivity(intents);
                    }

                } else {

                    // When the app is not in front, startActivities gets MainActivity first and
                    // the target second, so the target shows on top with MainActivity beneath it;
                    // for codes other than "4" both entries are MainActivity.
                    Intent target = new Intent(context, MainActivity.class);
                    target.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Intent inten = new Intent();
                    if (code.equals(TypeReceiver.MCS_SHARE_BENEFIT)) {
                        inten.setClass(context, EarningsActivity.class);
                        inten.putExtra("type", "1");
                        Intent inter[]={target,inten};
                        context.startActivities(inter);
                    } else {
                        inten.setClass(context, MainActivity.class);
                        Intent intent2[]={target, inten};
                        context.startActivities(intent2);
                    }
                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Log.e(TAG, "[MyReceiver] 推送处理失败", e);
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra. The notification id is read with getInt and the connection
        // flag with getBoolean, since getString would give null for them. The JSON extra becomes
        // one line per top-level key, so {"value":{...},"k":"v"} yields a "[value - {...}]" line
        // and a "[k - v]" line.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing extra adds no line and skips parsing; a malformed one is
                // logged and also adds nothing, so bad JSON never makes this method throw.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    //显示自定义消息通知
    private void processCustomMessage(Context context, Bundle bundle) {

        // On API 26 and above a high-importance channel is created first because the builder needs
        // a channel id; creating it again with the same id on later messages does not add another
        // channel.
        NotificationManager mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.Builder builder;

        //8.0 以上需要特殊处理
        if (Build.VERSION.SDK_INT >= 26) {
            String id = "my_channel_01";// 渠道的id
            String name = "我是渠道名字";
            NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            mManager.createNotificationChannel(mChannel);

            builder = new Notification.Builder(context, id);

        } else {
            builder = new Notification.Builder(context);
        }

        // Tapping opens MainActivity; with request code 0 and FLAG_UPDATE_CURRENT, each message
        // reuses and updates the same pending intent rather than creating another.
        PendingIntent pi = PendingIntent.getActivity(context, 0,
                new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pi);

        builder.setTicker("new message")
                .setSmallIcon(R.mipmap.icon_logo)
                .setContentTitle(bundle.getString("cn.jpush.android.TITLE"))
                .setContentText(bundle.getString("cn.jpush.android.MESSAGE"))
                .setContentIntent(pi);

        // The fixed id 1 means each custom message replaces the previous notification instead of
        // stacking.
        mManager.notify(1, builder.build());
    }

    private static String getExtraCode(Bundle bundle) {
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.EXTRA")) {
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        if (myKey.equals("code"))
                            return json.optString(myKey);
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            }
        }
        return "";
    }
}
