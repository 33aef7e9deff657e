package app.base.core.util.image;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import app.base.util.StoragePaths;
import app.core.update.callback.CallbackHolder;
import app.update.ImageLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Saves images to files and to the system gallery, and shares them to WeChat.
 */
public class ImageSaver {

    private static final String FILE_PROVIDER = "com.app.huataolife.fileprovider";

    /** Save status passed to ImageSaveCallback: the image is in the gallery. */
    public static final int SAVED_TO_GALLERY = 1;
    /** Save status passed to ImageSaveCallback: the image is only in the app's picture folder. */
    public static final int SAVED_TO_FILE = 2;

    /**
     * Downloads url, stores it as fileName in StoragePaths.imageDir and adds it to the gallery.
     * The callback gets (file, SAVED_TO_GALLERY | SAVED_TO_FILE), or (null, 0) on failure, on the
     * main thread.
     */
    public static void save(final Context context, String url, final String fileName,
                            final CallbackHolder.ImageSaveCallback<File, Integer> callback) {
        callback.onStart();
        ImageLoader.downloadFile(context, url)
                .observeOn(Schedulers.io())
                .map(cached -> {
                    File file = new File(StoragePaths.imageDir, fileName);
                    copy(new FileInputStream(cached), new FileOutputStream(file));
                    return file;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    boolean inGallery = saveToGallery(context, file, fileName);
                    callback.onComplete(file, inGallery ? SAVED_TO_GALLERY : SAVED_TO_FILE);
                    callback.onFinish();
                }, throwable -> {
                    throwable.printStackTrace();
                    callback.onComplete(null, 0);
                    callback.onFinish();
                });
    }

    /**
     * Copies the image file into the system gallery under the given name.
     */
    public static boolean saveToGallery(Context context, File file, String name) {
        try {
            Uri uri = newGalleryImage(context, name);
            copy(new FileInputStream(file), context.getContentResolver().openOutputStream(uri));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean saveImage(Context context, File file, String name) {
        return saveToGallery(context, file, name);
    }

    /**
     * Writes the bitmap into the gallery and returns its content Uri.
     */
    public static Uri createContentUri(Context context, Bitmap bitmap, String name) throws IOException {
        Uri uri = newGalleryImage(context, name);
        OutputStream out = context.getContentResolver().openOutputStream(uri);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
        return uri;
    }

    /**
     * Writes the bitmap as a JPEG into StoragePaths.imageDir.
     */
    public static File saveBitmapFile(Context context, Bitmap bitmap, String name) throws IOException {
        File file = new File(StoragePaths.imageDir, name);
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
        return file;
    }

    public static void shareFiles(Activity activity, ArrayList<File> files, int type, String text) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            uris.add(FileProvider.getUriForFile(activity, FILE_PROVIDER, file));
        }
        shareUris(activity, uris, type, text);
    }

    /**
     * Opens WeChat's share screen with the images and text: type 1 a friend, other types Moments.
     */
    public static void shareUris(Activity activity, ArrayList<Uri> uris, int type, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setComponent(new ComponentName("com.tencent.mm", type == 1
                ? "com.tencent.mm.ui.tools.ShareImgUI" : "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.putExtra("Kdescription", text == null ? "" : text);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    private static Uri newGalleryImage(Context context, String name) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        try {
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            try {
                in.close();
            } finally {
                out.close();
            }
        }
    }
}
