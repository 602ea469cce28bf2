/*
 * Read-only item of the getuserinvite list, with group id, user name and phone kept as text.
 */
package com.valravex.mcs.bean;

/**
 * 邀请的用户
 */
public class IntegralBean {

    private String groupid;
    private String username;
    private String phone;

    public String getGroupid() {
        return groupid;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }
}
