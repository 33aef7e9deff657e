/*
 * Receives the storage-permission result. On grant it zips the image loaded from fileName with the
 * register QR stream, hands each pair to BitmapComposer for saving, and delivers the saved path on
 * the main thread to DecodeObserver. A refusal or an error shows the permission-denied message.
 */
package app.share.poster;

import android.app.Activity;

import app.update.ClickThrottle;
import app.update.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class PermissionObserver implements Observer<Boolean> {
    public final GoodsPosterGenerator generator;
    public final Activity activity;
    public final String fileName;


    public PermissionObserver(GoodsPosterGenerator generator, Activity activity, String fileName) {
        this.generator = generator;
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void onNext(Boolean granted) {
        if (granted) {
            // zip pairs the first item of each source, so both the image and the QR bitmap must
            // arrive before composing starts.
            Observable.zip(
                    ImageLoader.loadBitmap(activity, fileName),
                    generator.getRegisterQrObservable(activity),
                    new BitmapComposer(this)).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DecodeObserver(this));
        } else {
            ClickThrottle.showPermissionDenied(activity);
        }
    }

    @Override
    public void onError(Throwable e) {
        ClickThrottle.showPermissionDenied(activity);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }
}
