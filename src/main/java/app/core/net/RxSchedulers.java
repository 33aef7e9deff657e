/*
 * Static factories of an RxJava transformer for compose(): the source's work runs on the io
 * scheduler, and its items, errors and completion reach the observer on the Android main thread.
 */
package app.core.net;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换：在 io 线程订阅，在主线程回调。四个名字是同一个变换。
 */
public final class RxSchedulers {

    private RxSchedulers() {
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // subscribeOn picks where the subscription and upstream work start, and observeOn then
        // moves each downstream callback to the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> ioMain() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> transformer() {
        return applySchedulers();
    }
}
