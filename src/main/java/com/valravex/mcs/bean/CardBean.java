/*
 * Read-only bank or card entry. Gson fills it from JSON keys named exactly like the fields,
 * including id_bank, bank_id and titile as spelled.
 */
package com.valravex.mcs.bean;

/**
 * 银行卡和银行
 */
public class CardBean {

    private String id;
    private String id_bank;
    private String bank_id;
    private String bank_img;
    private String bank_name;
    private String img;
    private String titile;

    public String getId() {
        return id;
    }

    public String getId_bank() {
        return id_bank;
    }

    public String getBank_id() {
        return bank_id;
    }

    public String getBank_img() {
        return bank_img;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getImg() {
        return img;
    }

    public String getTitile() {
        return titile;
    }
}
