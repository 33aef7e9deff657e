/*
 * Takes the storage permission result for one share or save request. When granted, it captures the
 * card through CardBitmapSubscribe and passes the bitmap to SaveBitmapObserver, carrying
 * requestCode on for saveHandler. When denied, it shows a toast asking the user to open storage
 * access.
 */
package com.app.huataolife.home.activity;

import android.widget.Toast;

import com.app.huataolife.R;

import app.core.net.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

//请求储存权限
class ShareStoragePermissionConsumer implements Consumer<Boolean> {
    final InviteCodeCardActivity activity;
    final int requestCode;

    ShareStoragePermissionConsumer(InviteCodeCardActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void accept(Boolean hasPermission) throws Exception {
        if (hasPermission) {
            // If the card view is not bound, nothing is captured and no message is shown.
            if (this.activity.llPic == null) {
                return;
            }
            Observable.create(new CardBitmapSubscribe(this)).compose(RxSchedulers.ioToMain()).subscribe(new SaveBitmapObserver(this));
            return;
        }
        InviteCodeCardActivity inviteCodeCardActivity = this.activity;
        Toast.makeText(inviteCodeCardActivity, inviteCodeCardActivity.getString(R.string.ht_open_storage), Toast.LENGTH_SHORT).show();
    }
}
