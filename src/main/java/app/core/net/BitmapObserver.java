package app.core.net;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer with empty defaults; callers override onNext and, where they care, onError.
 */
public abstract class BitmapObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("BitmapObserver", "onError", e);
    }

    @Override
    public void onComplete() {
    }
}
