package app.core.update.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import app.core.net.BitmapObserver;
import app.update.ImageLoader;

public class ShareUtils {

    /**
     * Loads the image at imageUrl, then opens the share board; the platform tapped gets the image.
     */
    public static void shareImage(final Activity activity, String imageUrl) {
        ImageLoader.loadBitmap(activity, imageUrl).subscribe(new BitmapObserver<Bitmap>() {
            @Override
            public void onNext(Bitmap bitmap) {
                final UMImage image = new UMImage(activity, bitmap);
                image.setThumb(new UMImage(activity, bitmap));
                final ShareAction shareAction = new ShareAction(activity);
                shareAction.setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA media) {
                        shareAction.withMedia(image).setPlatform(media).share();
                    }
                }).open(new ShareBoardConfig());
            }
        });
    }
}
