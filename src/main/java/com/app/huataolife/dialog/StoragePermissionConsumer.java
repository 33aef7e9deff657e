/*
 * Receives the storage permission result for a medal share request and passes the fragment and
 * request code on. When permission is granted, it subscribes BitmapSubscriber to a
 * ViewCaptureSource observable with RxSchedulers' schedulers applied. When it is denied, it shows
 * the ht_open_storage string in a short toast.
 */
package com.app.huataolife.dialog;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.app.huataolife.R;

import app.core.net.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class StoragePermissionConsumer implements Consumer<Boolean> {

    final MedalShareDialogFragment fragment;
    final int requestCode;

    StoragePermissionConsumer(MedalShareDialogFragment fragment, int what) {
        this.fragment = fragment;
        requestCode = what;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        if (granted) {
            // Returns without capturing when llPic is null, as it is before binding or after
            // unbind.
            if (fragment.llPic == null) return;
            Observable<Bitmap> source = Observable.create(new ViewCaptureSource(this));
            source.compose(RxSchedulers.applySchedulers())
                .subscribe(new BitmapSubscriber(this));
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.ht_open_storage), Toast.LENGTH_SHORT).show();
        }
    }

}
