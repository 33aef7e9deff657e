/*
 * Captures llPic of the consumer's fragment as a bitmap and emits it once to the subscriber.
 */
package com.app.huataolife.dialog;

import android.graphics.Bitmap;

import app.common.core.util.BitmapUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ViewCaptureSource implements ObservableOnSubscribe<Bitmap> {

    final StoragePermissionConsumer consumer;

    ViewCaptureSource(StoragePermissionConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
        Bitmap data;
        try {
            data = BitmapUtils.captureView(consumer.fragment.llPic);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed capture is retried once; if the retry also throws, the exception leaves
            // subscribe and RxJava passes it to onError, which BitmapSubscriber ignores.
            data = BitmapUtils.captureView(consumer.fragment.llPic);
        }
        emitter.onNext(data);
    }

}
