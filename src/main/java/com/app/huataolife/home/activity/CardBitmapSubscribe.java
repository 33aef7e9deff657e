/*
 * Captures the llPic layout of the consumer's activity as a bitmap and emits it once through
 * onNext, for SaveBitmapObserver to store and write out.
 */
package com.app.huataolife.home.activity;

import android.graphics.Bitmap;

import app.common.core.util.BitmapUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class CardBitmapSubscribe implements ObservableOnSubscribe<Bitmap> {
    final ShareStoragePermissionConsumer consumer;

    CardBitmapSubscribe(ShareStoragePermissionConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void subscribe(ObservableEmitter<Bitmap> observableEmitter) throws Exception {
        Bitmap bitmap;
        try {
            bitmap = BitmapUtils.captureView(this.consumer.activity.llPic);
        } catch (Exception exception) {
            exception.printStackTrace();
            // One retry only: a second exception leaves subscribe, and Observable.create passes it
            // on to onError.
            bitmap = BitmapUtils.captureView(this.consumer.activity.llPic);
        }
        observableEmitter.onNext(bitmap);
    }
}
