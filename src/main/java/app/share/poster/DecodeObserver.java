/*
 * Receives the path of a saved poster, decodes that file into a bitmap and shows it in a confirm
 * dialog, using the activity held by the permission observer that built the pipeline.
 */
package app.share.poster;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.dialog.ConfirmDialog;
import app.core.net.BitmapObserver;

import java.io.File;

public class DecodeObserver extends BitmapObserver<String> {


    public final PermissionObserver permissionObserver;

    public DecodeObserver(PermissionObserver permissionObserver) {
        this.permissionObserver = permissionObserver;
    }

    @Override
    public void onNext(String s) {
        File file = new File(s);
        // A path to a missing file is dropped silently, with no dialog.
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(s);
            new ConfirmDialog().show(bitmap,permissionObserver.activity,new SaveCallback(this));
        }
    }
}
