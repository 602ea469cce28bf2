/*
 * Returns the device model name from Build.MODEL.
 */
package com.valravex.mcs.view.utils;

import android.os.Build;

/**
 * 设备信息
 */
public class SystemUtil {

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }
}
