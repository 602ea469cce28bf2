/*
 * Address entry from the address-list reply. Only cak has a setter, so the default flag can be
 * changed on a loaded item.
 */
package com.valravex.mcs.bean;

/**
 * 服务地址，cak 为 "1" 时是默认地址
 */
public class AddressBean {

    private String id;
    private String name;
    private String tel;
    private String address;
    private String cak;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getAddress() {
        return address;
    }

    public String getCak() {
        return cak;
    }

    public void setCak(String cak) {
        this.cak = cak;
    }
}
