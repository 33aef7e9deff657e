package app.update;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.app.huataolife.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.security.MessageDigest;
import java.util.concurrent.Callable;

/**
 * Image loading over Glide.
 */
public class ImageLoader {

    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void load(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void display(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    /**
     * Loads with rounded corners of radiusDp; 0 means square corners.
     */
    public static void loadImage(Context context, ImageView imageView, String url, int radiusDp) {
        if (radiusDp <= 0) {
            loadImage(context, imageView, url);
            return;
        }
        Glide.with(context).load(url)
                .transform(new CenterCrop(), new RoundedCorners(DeviceBrand.dp2px(context, radiusDp)))
                .into(imageView);
    }

    /**
     * Shows placeholderRes (0 for none) while loading and when the load fails.
     */
    public static void loadImageWithPlaceholder(Context context, ImageView imageView, String url, int placeholderRes) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    /**
     * A user's head image, the default avatar while loading or when there is none.
     */
    public static void loadAvatar(Context context, ImageView imageView, String url) {
        loadImageWithPlaceholder(context, imageView, url, R.mipmap.icon_user_default);
    }

    public static void loadBlurImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).transform(new BlurTransformation()).into(imageView);
    }

    /**
     * Puts a drawable resource into Glide's cache.
     */
    public static void preload(Context context, int resId) {
        Glide.with(context).load(resId).preload();
    }

    public static void loadPlaceholder(Context context, int resId) {
        preload(context, resId);
    }

    /**
     * Loads the image on an io thread and delivers it on the main thread.
     */
    public static Observable<Bitmap> loadBitmap(final Context context, final String url) {
        return Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                return Glide.with(context).asBitmap().load(url).submit().get();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Downloads the image into Glide's disk cache on an io thread and delivers the file on the
     * main thread.
     */
    public static Observable<File> downloadFile(final Context context, final String url) {
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                return Glide.with(context).downloadOnly().load(url).submit().get();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Draws overlay on top of background, scaled to the background's size.
     */
    public static Bitmap mergeBitmap(Bitmap background, Bitmap overlay) {
        Bitmap result = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(background, 0, 0, null);
        canvas.drawBitmap(overlay, null, new Rect(0, 0, background.getWidth(), background.getHeight()), null);
        return result;
    }

    /**
     * Blurs by shrinking the image 8 times and scaling it back up with filtering.
     */
    private static class BlurTransformation extends BitmapTransformation {
        private static final String ID = "app.update.ImageLoader.BlurTransformation";
        private static final int SAMPLING = 8;

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            int width = Math.max(1, toTransform.getWidth() / SAMPLING);
            int height = Math.max(1, toTransform.getHeight() / SAMPLING);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
            return Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof BlurTransformation;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID.getBytes());
        }
    }
}
