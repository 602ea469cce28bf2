/*
 * Base subscriber for requests. When given an IView it shows the loading dialog at start and hides
 * it on completion or error. Every error is reduced by message to one display string for _onError.
 */
package com.frame.zxmvp.baserx;

import com.frame.zxmvp.base.IView;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;

/**
 * 订阅者：有 View 时显示和关闭加载状态，错误统一转成可读的文字交给 _onError
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {

    private final IView mView;

    public RxSubscriber(IView view) {
        this.mView = view;
    }

    public RxSubscriber() {
        this(null);
    }

    @Override
    public void onStart() {
        // onStart runs on the thread that calls subscribe, before any subscribeOn switch, so
        // subscribing from the main thread is needed for showLoading.
        super.onStart();
        if (mView != null) {
            mView.showLoading("加载中...");
        }
    }

    @Override
    public void onCompleted() {
        if (mView != null) {
            mView.dismissLoading();
        }
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        if (mView != null) {
            mView.dismissLoading();
        }
        _onError(message(e));
    }

    static String message(Throwable e) {
        if (e instanceof ServerException) {
            String msg = e.getMessage();
            return msg == null || msg.isEmpty() ? "请求失败" : msg;
        }
        // A timeout is also an IOException, so this test must come before the IOException one, or
        // timeouts would get the general network text.
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        }
        // For example, an HttpException with code 502 gives 服务器错误(502).
        if (e instanceof HttpException) {
            return "服务器错误(" + ((HttpException) e).code() + ")";
        }
        if (e instanceof IOException) {
            return "网络连接失败，请检查网络";
        }
        return "请求失败";
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
