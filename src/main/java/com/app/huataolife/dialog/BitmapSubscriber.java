/*
 * Takes the captured card bitmap and hands it to the dialog for saving; errors are ignored.
 */
package com.app.huataolife.dialog;

import android.graphics.Bitmap;

import app.core.net.BitmapObserver;

public class BitmapSubscriber extends BitmapObserver<Bitmap> {

    final StoragePermissionConsumer consumer;

    BitmapSubscriber(StoragePermissionConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onNext(Bitmap bitmap) {
        // This is set before saveBitmap runs, so shareImage finds the bitmap when the handler's
        // message arrives.
        consumer.fragment.shareBitmap = bitmap;
        consumer.fragment.saveBitmap(bitmap, consumer.requestCode);
    }

    @Override
    public void onError(Throwable e) {
        //nothing
    }

}
