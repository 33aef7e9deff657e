/*
 * Receives the captured card bitmap, stores it on the activity for sharing and writes it to a file
 * under the consumer's request code. A capture error shows a retry toast instead.
 */
package com.app.huataolife.home.activity;

import android.graphics.Bitmap;
import android.widget.Toast;

import app.core.net.BitmapObserver;

class SaveBitmapObserver extends BitmapObserver<Bitmap> {
    private final ShareStoragePermissionConsumer consumer;

    SaveBitmapObserver(ShareStoragePermissionConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onError(Throwable throwable) {
        Toast.makeText(consumer.activity, "保存失败，请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNext(Bitmap bitmap) {
        // Must come before the save, because the handler message sent afterwards makes shareImage
        // read cardBitmap.
        InviteCodeCardActivity.storeCardBitmap(consumer.activity, bitmap);
        consumer.activity.saveBitmapToFile(bitmap, consumer.requestCode);
    }
}
