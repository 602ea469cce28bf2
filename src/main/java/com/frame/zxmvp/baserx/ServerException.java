/*
 * Unchecked error holding the server's msg; RxSubscriber.message shows it, or a fallback when it
 * is empty.
 */
package com.frame.zxmvp.baserx;

/**
 * 服务器返回的非成功状态，message 为服务器的 msg
 */
public class ServerException extends RuntimeException {

    public ServerException(String msg) {
        super(msg);
    }
}
