/*
 * Application startup. It sets up preferences, toasts and the API base URL, then fills
 * BaseApplication's static request fields with the OS, device model, app version, a per-install
 * AES key and the server RSA key. Preferences are initialised before the stored key is read, and
 * onCreate's order keeps that.
 */
package com.valravex.mcs;

import android.content.pm.PackageManager;
import android.os.Build;

import com.frame.zxmvp.baseapp.BaseApplication;
import com.frame.zxmvp.integration.RepositoryManager;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.valravex.mcs.api.ApiConstants;
import com.zx.zxutils.util.ZXToastUtil;

import java.security.SecureRandom;

/**
 * 应用入口：初始化本地存储、提示和网络，设置每个请求都要带的参数
 */
public class McsApplication extends BaseApplication {

    /** 服务器的 RSA 公钥（X.509，Base64） */
    public static final String SERVER_PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAs6bSDZ7LcRjGqLRYCGpX"
            + "ADXmUyiX6SHCrx+T21cscrJXHRQzzE5qdQa/xIhS4QcW3i2kXF+sxOdwXF3W0GyV"
            + "ueXoOZrx8xzUFF8EJwImi+ghoIBDW1QyoW+zN08tBztD8/YA3R+3uq+w37a9GEzy"
            + "cTFt+qAP9bF626nf0LlJhjWSaXXZR8ZOngKT3Qad/d15e8PpyLWDlE5XdjJA0bek"
            + "BbYwkZ5A2/lwoflIg77wZBUEaefzVpthfj3yyuZKJ/R2qxdxDEGimBXj/YAAYGkO"
            + "0E8j1AjYmqVTIVXfP4uSZu1YaaubqPXqaIPZYO5cytEvkaN0j+JfXh9IzrszVpxB"
            + "FQIDAQAB";

    @Override
    public void onCreate() {
        super.onCreate();
        new PreferencesManager(this).setName("mcs").init();
        ZXToastUtil.init(this);
        RepositoryManager.init(ApiConstants.RELEASE_URL);

        // For example, Android release "9" gives os = "android9".
        os = "android" + Build.VERSION.RELEASE;
        msgid = Build.MODEL;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package record leaves version empty rather than null.
            version = "";
        }
        aeskey = PreferencesManager.getString("asekey");
        // The key is generated once and stored under "asekey", so later starts reuse the same key.
        if (aeskey.isEmpty()) {
            aeskey = randomKey();
            PreferencesManager.putString("asekey", aeskey);
        }
        public_key = SERVER_PUBLIC_KEY;
    }

    /**
     * 16 位随机字母数字，作为本机的 AES 密钥
     */
    private static String randomKey() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder key = new StringBuilder();
        // Each of the 16 characters is picked uniformly from 62 by SecureRandom, giving 62^16
        // possible keys.
        for (int i = 0; i < 16; i++) {
            key.append(chars.charAt(random.nextInt(chars.length())));
        }
        return key.toString();
    }
}
