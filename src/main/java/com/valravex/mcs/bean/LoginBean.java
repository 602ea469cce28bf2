/*
 * Catch-all reply holder shared by login, user info, upload, statistics and other calls. It has
 * getters only, so Gson fills it, and each reply sets just the keys it sends, leaving the rest
 * null.
 */
package com.valravex.mcs.bean;

/**
 * 登录、上传、用户信息等接口共用的返回数据
 */
public class LoginBean {

    private String uid;
    private String token;
    private String public_key;
    private String value;
    private String url;
    private String name;
    private String phone;
    /**
     * money, invite and freeze are text, so callers must parse them before any arithmetic.
     */
    private String money;
    private String invite;
    private String freeze;
    private String avatar;
    private String status;
    /**
     * day_a, day_b, whole_a and whole_b are kept as raw strings under these exact keys.
     */
    private String day_a;
    private String day_b;
    private String whole_a;
    private String whole_b;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getPublic_key() {
        return public_key;
    }

    public String getValue() {
        return value;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getMoney() {
        return money;
    }

    public String getInvite() {
        return invite;
    }

    public String getFreeze() {
        return freeze;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getStatus() {
        return status;
    }

    public String getDay_a() {
        return day_a;
    }

    public String getDay_b() {
        return day_b;
    }

    public String getWhole_a() {
        return whole_a;
    }

    public String getWhole_b() {
        return whole_b;
    }
}
