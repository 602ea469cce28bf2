/*
 * A generic response wrapper whose string code drives three status checks, with data holding the
 * payload of type T.
 */
package com.frame.zxmvp.basebean;

import java.io.Serializable;

public class BaseRespose<T> implements Serializable {

    /**
     * code 状态码：200 成功，400 无数据，300 异常
     * msg 描述
     * data 数据
     */
    public String code;
    public String msg;
    public T data;


    /**
     * Uses "200".equals(code), so a null code gives false instead of throwing; datanull and
     * exceptional work the same way with their own codes.
     */
    public boolean success() {
        return "200".equals(code);
    }
    public boolean datanull() {
        return "400".equals(code);
    }
    public boolean exceptional() {
        return "300".equals(code);
    }

    @Override
    public String toString() {
        return "BaseRespose{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
