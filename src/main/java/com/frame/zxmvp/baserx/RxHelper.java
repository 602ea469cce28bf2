/*
 * Two Rx transformers applied with compose. handleResult unwraps the server's BaseRespose envelope
 * into its data or a ServerException, whose text RxSubscriber.message later shows. bindToLifecycle
 * ends a stream once the page's Lifecycle reaches ON_DESTROY.
 */
package com.frame.zxmvp.baserx;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

import com.frame.zxmvp.base.IView;
import com.frame.zxmvp.basebean.BaseRespose;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class RxHelper {

    /**
     * 拆开服务器的 BaseRespose：成功时发出 data，其余状态码变成携带服务器 msg 的错误
     */
    public static <T> Observable.Transformer<BaseRespose<T>, T> handleResult() {
        return new Observable.Transformer<BaseRespose<T>, T>() {
            @Override
            public Observable<T> call(Observable<BaseRespose<T>> upstream) {
                return upstream.flatMap(response -> {
                    // A null envelope becomes an error rather than a null item, so the subscriber
                    // shows the fixed no-response text.
                    if (response == null) {
                        return Observable.error(new ServerException("服务器无响应"));
                    }
                    if (response.success()) {
                        // data is emitted unchanged as the only item, so a successful reply
                        // without data reaches onNext as null.
                        return Observable.just(response.data);
                    }
                    return Observable.error(new ServerException(response.msg));
                });
            }
        };
    }

    /**
     * 页面销毁时结束数据流，页面不再收到回调
     */
    public static <T> Observable.Transformer<T, T> bindToLifecycle(IView view) {
        // A view that is not a LifecycleOwner gets a pass-through transformer, so its streams run
        // until they end on their own.
        if (!(view instanceof LifecycleOwner)) {
            return upstream -> upstream;
        }
        final Lifecycle lifecycle = ((LifecycleOwner) view).getLifecycle();
        final BehaviorSubject<Boolean> destroyed = BehaviorSubject.create();
        // BehaviorSubject replays its last value, so on an already destroyed page the later
        // takeUntil subscription sees true at once and the stream ends immediately.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            destroyed.onNext(true);
        } else {
            lifecycle.addObserver(new GenericLifecycleObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // The observer removes itself, so each call's observer lives only until
                        // destruction.
                        lifecycle.removeObserver(this);
                        destroyed.onNext(true);
                    }
                }
            });
        }
        return upstream -> upstream.takeUntil(destroyed);
    }
}
