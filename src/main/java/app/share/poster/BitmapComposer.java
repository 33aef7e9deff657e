/*
 * Combines a loaded image with a QR bitmap inside an RxJava zip, saves them as one poster through
 * the observer's generator and passes on the saved file path.
 */
package app.share.poster;

import android.graphics.Bitmap;

import com.app.common.utils.ToastUtils;

import io.reactivex.functions.BiFunction;

public class BitmapComposer implements BiFunction<Bitmap, Bitmap, String> {
    public final PermissionObserver permissionObserver;


    public BitmapComposer(PermissionObserver permissionObserver) {
        this.permissionObserver = permissionObserver;
    }

    @Override
    public String apply(Bitmap bitmap, Bitmap bitmap1) {
        // The QR bitmap is not checked here. Only a null first image skips saving and yields null.
        if (bitmap != null) {
            try {
                return permissionObserver.generator.saveSharePoster(permissionObserver.activity, bitmap, bitmap1, "");
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToastShort(permissionObserver.activity,"生成图片失败"+e.getMessage());
            }
        }
        return null;
    }
}
