package com.app.huataolife.home.activity;

import android.graphics.Bitmap;

import app.core.net.BitmapObserver;

class SaveBitmapObserver extends BitmapObserver<Bitmap> {
    private final ShareStoragePermissionConsumer consumer;

    SaveBitmapObserver(ShareStoragePermissionConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onNext(Bitmap bitmap) {
        InviteCodeCardActivity.storeCardBitmap(consumer.activity, bitmap);
        consumer.activity.saveBitmapToFile(bitmap, consumer.requestCode);
    }
}
