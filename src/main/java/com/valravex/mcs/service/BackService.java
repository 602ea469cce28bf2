/*
 * Keeps a Socket.IO connection to the push server for the logged-in user and turns its messages
 * into notifications and sounds. onCreate opens the socket with the uid and token saved in
 * preferences and registers on EventBus. On connect the socket emits a login, and each message is
 * acknowledged, parsed and, depending on its flags, shown as a notification, played through
 * AudioService and announced as an order-refurbish event. Tapping a notification goes to
 * NotificationClickReceiver, which reads back the id, type and class saved here. A MessageEvent
 * that arrives after the saved username is empty closes the socket.
 */
package com.valravex.mcs.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.shawnlin.preferencesmanager.PreferencesManager;
import com.valravex.mcs.R;
import com.valravex.mcs.bean.MessageEvent;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import io.socket.engineio.client.EngineIOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BackService extends Service {
    private  static final String TAG="Socket-service";
    static final String socket_url="https://socketio.server.example:4002/user";
    private Socket socket;
    @Override
    public void onCreate() {
        super.onCreate();
        socket();
        EventBus.getDefault().register(this);
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported: the type extra is only printed and null is returned.
        String type=intent.getStringExtra("type");
        System.out.println("sevice_student_id---------------"+type);
        return null;
    }
    public void socket(){
        // These are read once here and captured by the connect listener, so every automatic
        // reconnect logs in again with these same values.
        String uid= PreferencesManager.getString("uid");
        String token=PreferencesManager.getString("token");
        IO.Options options;
        try
        {
            options= new IO.Options();
            // The socket uses websocket only, a fresh manager per call, and automatic
            // reconnection.
            options.transports = new String[]{"websocket"};
            options.forceNew = true;
            options.reconnection = true;
            socket = IO.socket(socket_url, options);
            socket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    try {
                        JSONObject userInfos=new JSONObject();
                        userInfos.put("uid",uid);
                        userInfos.put("token",token);
                        // The payload is a JSON string such as {"uid":"7","token":"abc"}.
                        socket.emit("login",userInfos.toString());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).on(Socket.EVENT_CONNECT_ERROR, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    Log.d(TAG, "SocketIO 连接出错"+((EngineIOException) args[0]).getLocalizedMessage());
                }
            }).on(Socket.EVENT_ERROR, new Emitter.Listener() {
                @Override
                public void call(Object... args) {

                }
            }).on("message", new Emitter.Listener() {
                // The last argument is the server's Ack, and it is answered with true before
                // parsing, so a message is acknowledged even when its JSON is rejected below.
                @Override
                public void call(Object... args) {
                    ((Ack) args[args.length - 1]).call(true);
                    String data = String.valueOf(args[0]);
                    try {
                        //进行逻辑处理
                       JSONObject jb=new JSONObject(data);
                        //弹出属性 1:显示通知
                        String eject=jb.getString("eject");
                       //页面跳转
                        String clazz=jb.getString("class");
                        // Any missing key makes getString throw, and the catch skips the rest, so
                        // a message lacking data.id gets neither a notification nor a sound.
                        String title=jb.getJSONObject("data").getString("title");
                        String content=jb.getJSONObject("data").getString("content");
                        String type=jb.getJSONObject("data").getString("type");
                        String id= jb.getJSONObject("data").getString("id");
                        if(eject.equals("1")){
                            processCustomMessage(title,content,type,id,clazz);
                        }
                        //自定义推送：播放提示音并通知刷新
                        if(clazz.equals("2")&&type.equals("4")){
                            // For class 2 with type 4 the sound service is started, and that start
                            // does nothing if its player already exists. The posted event also
                            // reaches onEventMainThread in this service.
                            Intent starter=new Intent(BackService.this,AudioService.class);
                            BackService.this.startService(starter);
                            EventBus.getDefault().post(new MessageEvent("order-refurbish"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }).on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
                @Override
                public void call(Object... args) {

                }
            });

            // Connecting only after every listener is attached means the first connect event still
            // triggers the login.
            socket.connect();

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    private void processCustomMessage(String title,String content,String type,String id,String clazz) {
        NotificationManager manager = (NotificationManager) this.getSystemService(this.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "my_channel_01";
            NotificationChannel channel = new NotificationChannel(channelId,
                    "我是渠道名字", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);  //添加渠道
            builder = new Notification.Builder(this, channelId)
                    ;    //与channelId对应
        } else {
            builder = new Notification.Builder(this);
        }
        //保存
        PreferencesManager.putString("notificaiton_id",id);
        PreferencesManager.putString("notificaiton_type",type);
        PreferencesManager.putString("notificaiton_calss",clazz);
        //点击跳转

        Intent intent2 = new Intent(this,
                NotificationClickReceiver.class);
        // The broadcast intent carries no extras, so the receiver reads id, type and class from
        // preferences instead. Each message overwrites them and notify always uses id 1, so a tap
        // always routes by the latest message, whose notification replaces the earlier one.
        PendingIntent pendintent2 = PendingIntent.getBroadcast(this, 0, intent2, 0);
        builder.setContentIntent(pendintent2);
        builder.setTicker("new message")
                .setSmallIcon(R.mipmap.icon_logo)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendintent2);
        manager.notify(1, builder.build());
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The EventBus handler may already have unregistered, hence the isRegistered check.
        socket.disconnect();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * This runs for every MessageEvent. Only once the saved username is empty does it disconnect
     * and unregister, which leaves the service running without a socket.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        //页面刷新事件(包括本服务自己发出的新订单事件)不断开推送,只在退出登录、账号已清空后断开
        if (!PreferencesManager.getString("username").isEmpty()) {
            return;
        }
        socket.disconnect();
        EventBus.getDefault().unregister(this);
    }
}
