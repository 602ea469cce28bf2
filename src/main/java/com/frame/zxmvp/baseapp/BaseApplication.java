package com.frame.zxmvp.baseapp;

import android.app.Application;

/**
 * 每个请求都带上的设备与加密参数，应用启动时设置
 */
public class BaseApplication extends Application {

    /** 系统 */
    public static String os;
    /** 设备型号 */
    public static String msgid;
    /** 应用版本 */
    public static String version;
    /** 本机的 AES 密钥 */
    public static String aeskey;
    /** 服务器的 RSA 公钥 */
    public static String public_key;
}
