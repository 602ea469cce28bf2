/*
 * Material record returned by the inventory, apply, detail, list and throughput calls, filled by
 * Gson. number and remarks have setters, so they can be changed on a loaded item. pay holds a
 * nested PayBean of payment parameters.
 */
package com.valravex.mcs.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 物料：库存、申请、明细和用量
 */
public class MaterialBean {

    private String id;
    private String name;
    private String img;
    /**
     * number is an int, so a reply without it leaves 0.
     */
    private int number;
    /**
     * price is text, not a number.
     */
    private String price;
    private String remarks;
    private String sn;
    private String time;
    private String shop;
    private String wsn;
    /**
     * pay stays null unless the reply has a pay object.
     */
    private PayBean pay;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getPrice() {
        return price;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSn() {
        return sn;
    }

    public String getTime() {
        return time;
    }

    public String getShop() {
        return shop;
    }

    public String getWsn() {
        return wsn;
    }

    public PayBean getPay() {
        return pay;
    }

    /**
     * 微信支付参数
     */
    public static class PayBean {
        private String appid;
        private String noncestr;
        private String partnerid;
        @SerializedName("package")
        private String packageX;
        private String prepayid;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
