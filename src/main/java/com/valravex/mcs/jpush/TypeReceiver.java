/*
 * Lists the code strings that MyReceiver compares against value.code in push extras. Matching is
 * by string equality, so only an exact match such as "4" selects a case.
 */
package com.valravex.mcs.jpush;

/**
 * Description: os_type  新订单 : 2 , 取消订单 : 3
 */

public class TypeReceiver {
    public static final String MCS_NOTICE_ALL = "1";
    /*新订单*/
    public static final String MCS_NEW_ORDER = "2";
    public static final String MCS_ORDER_CANCEL = "3";
    public static final String MCS_SHARE_BENEFIT = "4";
    public static final String MCS_MATERIAL_PASS = "5";
    public static final String MCS_MATERIAL_NO_PASS = "6";
    public static final String MCS_WITHDRAW_AUDIT = "7";
}
