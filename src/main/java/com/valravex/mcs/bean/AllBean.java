/*
 * Read-only reply holder. Gson matches JSON keys to these exact field names, such as new_version.
 */
package com.valravex.mcs.bean;

/**
 * 版本、意见反馈等接口共用的返回数据
 */
public class AllBean {

    private String new_version;
    private String content;
    private String time;
    private String img;

    public String getNew_version() {
        return new_version;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getImg() {
        return img;
    }
}
