/*
 * Transformer that runs the subscription on the io scheduler and delivers every item, error and
 * completion on the Android main thread.
 */
package com.frame.zxmvp.baserx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxSchedulers {

    /**
     * 在 io 线程请求，在主线程回调
     */
    public static <T> Observable.Transformer<T, T> io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
