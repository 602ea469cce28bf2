/*
 * Routes a tap on a push notification using the type and id that BackService saved in preferences.
 * If the top activity of the foremost task has a name containing the app package, only the target
 * screen is started. Otherwise MainActivity is launched with the target on top of it, so Back
 * returns to the main screen. Type 1 opens WebViewActivity with the id and a detail url, type 4
 * opens MainActivity, and any other type starts nothing.
 */
package com.valravex.mcs.service;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import com.shawnlin.preferencesmanager.PreferencesManager;
import com.valravex.mcs.ui.activity.MainActivity;
import com.valravex.mcs.ui.activity.my.WebViewActivity;

public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent i=null ;
        String type=PreferencesManager.getString("notificaiton_type");
        String id= PreferencesManager.getString("notificaiton_id");
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        //没有可见的任务时按不在前台处理
        String name=tasks.isEmpty()?"":tasks.get(0).topActivity.getClassName();
       if(name.contains("com.valravex.mcs")){
            i=new Intent();
            // A receiver context has no task of its own, so starting an activity from here needs
            // NEW_TASK.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
           switch (type){
               case "1":
                   i.setClass(context, WebViewActivity.class);
                   i.putExtra("id",id);
                   i.putExtra("url","http://apix.server.example/Content/newsDetails/");
                   context.startActivity(i);
                   break;
               case "4":
                   i.setClass(context,MainActivity.class);
                   context.startActivity(i);
                   break;
           }

       }else {
           Intent maintent = new Intent(context, MainActivity.class);
           maintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
           Intent detailintent = new Intent();
           // startActivities builds the back stack from this array in order. maintent carries
           // FLAG_ACTIVITY_NEW_TASK for the launch from a receiver context, and detailintent ends
           // up on top.
           Intent[] intents = new Intent[]{maintent, detailintent};
          switch (type){
              case "1":
                  detailintent.setClass(context,WebViewActivity.class);
                  detailintent.putExtra("id",id);
                  detailintent.putExtra("url","http://apix.server.example/Content/newsDetails");
                  context.startActivities(intents);
                  break;
              case "4":
                  detailintent.setClass(context, MainActivity.class);
                  context.startActivities(intents);
                  break;
          }

       }

    }
}
