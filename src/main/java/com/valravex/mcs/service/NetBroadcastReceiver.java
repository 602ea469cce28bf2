/*
 * Receiver for connectivity broadcasts. It reports the network type as -1, 0 or 1 to a NetEvent
 * listener set through setNetEvent, and getNetWorkState can also be called directly.
 */
package com.valravex.mcs.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valravex.mcs.view.utils.NetEvent;

/**
 * 网络变化广播，把当前网络类型交给 NetEvent
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    private NetEvent netEvent;

    public void setNetEvent(NetEvent netEvent) {
        this.netEvent = netEvent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing is reported until setNetEvent has been called, and other broadcast actions are
        // ignored.
        if (netEvent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            netEvent.onNetChange(getNetWorkState(context));
        }
    }

    /**
     * -1 无网络，0 移动数据，1 wifi
     */
    public static int getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        // Any other connected type, such as ethernet, is reported as -1, the same as no network.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 0 : -1;
    }
}
