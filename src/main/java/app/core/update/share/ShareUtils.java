/*
 * Shares a remote image through the system chooser. The bitmap is loaded as an observable and
 * saved to a file, and the file is exposed through a FileProvider content URI so other apps can
 * read it. Loading errors go to the observer's default, which only logs. A failed save prints the
 * stack trace, and no share sheet appears.
 */
package app.core.update.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import app.base.core.util.image.ImageSaver;
import app.core.net.BitmapObserver;
import app.update.ImageLoader;

public class ShareUtils {

    /**
     * Loads the image at imageUrl, stores it in the app's picture folder and hands it to the
     * system share sheet.
     */
    public static void shareImage(final Activity activity, String imageUrl) {
        ImageLoader.loadBitmap(activity, imageUrl).subscribe(new BitmapObserver<Bitmap>() {
            @Override
            public void onNext(Bitmap bitmap) {
                try {
                    // The timestamp in the name gives each share its own file, so a new share does
                    // not overwrite the file an earlier target may still be reading.
                    File file = ImageSaver.saveBitmapFile(activity, bitmap, "share_" + System.currentTimeMillis() + ".jpg");
                    Uri uri = FileProvider.getUriForFile(activity, "com.app.huataolife.fileprovider", file);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    // Without this grant, the receiving app could not open the content URI,
                    // because the file is private to this app.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // A null title lets the system use its default chooser heading.
                    activity.startActivity(Intent.createChooser(intent, null));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
