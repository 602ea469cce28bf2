/*
 * Static queries against ActivityManager: whether a service class is among the running services,
 * where a package's activity sits in the task list, whether a named process is running, and
 * whether an activity is the base of some task. Each method takes a fresh snapshot on every call
 * and keeps no state between calls.
 */
package com.valravex.mcs.jpush;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class ServiceHelper {

    public static boolean isServiceRunning(Context mContext, Class<? extends Service> cls) {

        boolean isRunning = false;
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // The snapshot is capped at 1024 services. The match is on the fully qualified class name,
        // so a class with the same simple name in another package does not count.
        int Max = 1024;
        ArrayList<ActivityManager.RunningServiceInfo> serviceList = (ArrayList) manager.getRunningServices(Max);
        for (int i = 0; i < serviceList.size(); i++) {
            if (cls.getName().equals(serviceList.get(i).service.getClassName()
                    .toString())) {
                isRunning = true;
                break;
            }
        }
        return isRunning;

    }
    /***
     * 判断App是否是运行状态
     * **/
    public static int isAppAlive(Context context, String packageName)  {

        // Result codes are 1 when the first listed task's top activity belongs to the package, 2
        // when a later one of up to 20 tasks does, and 0 when none does.
        int isAppRunning = 0;

        ActivityManager activityManager = (ActivityManager)context. getSystemService(context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> list =  activityManager.getRunningTasks(20);

        ActivityManager.RunningTaskInfo info = list.get(0);

        if(info.topActivity.getPackageName().equals(packageName)){

            isAppRunning = 1;

            return isAppRunning;

        }

        for (ActivityManager.RunningTaskInfo info1 : list){

            if(info1.topActivity. getPackageName().equals(packageName)){

                isAppRunning = 2;

                return isAppRunning;

            }

        }

        return isAppRunning;

    }
    //判断进程是否运行

    public static boolean isProcessRunning(Context mContext,String processName){

        boolean isRunning = false;

        ActivityManager am = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> lists = am.getRunningAppProcesses();

        for(ActivityManager.RunningAppProcessInfo info : lists){

            // There is no early exit: the loop scans every process, and the result is true if any
            // name matches exactly.
            if(info.processName.equals(processName)){

                isRunning = true;

            }

        }

        return isRunning;

    }

    //判断一个Activity是否已作为任务栈的根Activity启动

    public static boolean isExistMainActivity(Context mContext, Class<?> cls){

        Intent intent = new Intent(mContext,cls);

        // resolveActivity gives null when no component handles the intent; the task list is then
        // never read and the method returns false.
        ComponentName cmpName = intent.resolveActivity(mContext.getPackageManager());//说明系统中存在这个activity

        boolean flag = false;

        if(cmpName != null){

            ActivityManager am = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);

            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);

            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {

                // Compares against each task's base activity, not its top one, across up to 10
                // tasks.
                if (taskInfo.baseActivity.equals(cmpName)){     //说明它已经启动了

                    flag = true;

                    break;//跳出循环

                }

            }

        }

        return flag;

    }

}
