/*
 * Builds a share poster from a product image and a register QR code, renders it off-screen and
 * writes it as a JPEG. checkPermissionAndSave starts the flow: once storage permission is granted,
 * PermissionObserver zips the loaded image with getRegisterQrObservable, and BitmapComposer calls
 * saveSharePoster with both. The QR side uses the cached register URL or fetches app data first,
 * and it turns the URL into a bitmap only on subscription. Poster views are inflated without a
 * parent and measured at their natural size before their drawing cache is read.
 */
package app.share.poster;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.huataolife.R;
import com.app.huataolife.pojo.ht.UserInfo;
import com.app.huataolife.pojo.old.AppDataResponse;
import com.makeramen.roundedimageview.RoundedImageView;

import app.core.AppDataModel;
import app.core.UserSession;
import app.base.util.StoragePaths;
import app.update.ImageLoader;
import app.update.MessageUtils;
import app.base.core.util.QrCodeUtils;
import app.core.update.callback.CallbackHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class GoodsPosterGenerator {
    /**
     * Created lazily on the first getInstance call and then shared by every caller.
     */
    private static GoodsPosterGenerator instance;

    public static GoodsPosterGenerator getInstance() {
        if (instance == null) {
            instance = new GoodsPosterGenerator();
        }
        return instance;
    }

    /**
     * The layout must contain img_cover, iv_qr_code, tv_name and userIcon views. A null image
     * leaves that view as the layout defines it, and without user info the name and avatar stay
     * unset.
     */
    public View createSharePoster(Activity activity, Bitmap goodBitmap, Bitmap shareQrBitmap, int layoutResId) {
        View view = LayoutInflater.from(activity).inflate(layoutResId, null);
        ImageView img_cover = view.findViewById(R.id.img_cover);
        ImageView img_qr_code = view.findViewById(R.id.iv_qr_code);
        TextView tv_name = view.findViewById(R.id.tv_name);
        RoundedImageView roundedImageView = view.findViewById(R.id.userIcon);

        if (goodBitmap != null) {
            img_cover.setImageBitmap(goodBitmap);
        }

        if (shareQrBitmap != null) {
            img_qr_code.setImageBitmap(shareQrBitmap);
        }

        UserInfo userInfo = UserSession.getUserInfo(activity);
        if (userInfo != null) {
            tv_name.setText(userInfo.getNickname() + "邀请您扫码注册APP");
            ImageLoader.loadImage(activity, roundedImageView, userInfo.getHeadImage());
        }

        return view;
    }

    /**
     * Uses the cached register URL when one is present and fetches app data otherwise. A fetched
     * URL is passed on once the fetch delivers its result, on subscription.
     */
    public Observable<Bitmap> getRegisterQrObservable(Activity activity) {
        final String[] shareUrl = {""};
        AppDataResponse appData = AppDataModel.getAppData();
        // Only a non-empty cached URL skips the fetch. For example, a cached response whose
        // registerUrl is empty still goes through fetchRegisterUrl.
        if (appData != null && !TextUtils.isEmpty(appData.registerUrl)) {
            shareUrl[0] = appData.registerUrl;
        } else {
            return fetchRegisterUrl().flatMap(new Function<String, ObservableSource<Bitmap>>() {
                @Override
                public ObservableSource<Bitmap> apply(String url) throws Exception {
                    return createQrObservable(activity, url);
                }
            });
        }
        return createQrObservable(activity, shareUrl[0]);
    }

    /**
     * Fetches app data on subscription and emits its register URL, or "" when there is none.
     */
    static Observable<String> fetchRegisterUrl() {
        // Emits one value per app-data result and then completes. A missing response or an empty
        // registerUrl emits an empty string, which createQrObservable later reports as an error.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                AppDataModel.fetchAppData(new CallbackHolder.Callback<AppDataResponse>() {
                    @Override
                    public void onResult(AppDataResponse data) {
                        String url = "";
                        if (data != null && !TextUtils.isEmpty(data.registerUrl)) {
                            url = data.registerUrl;
                        }
                        emitter.onNext(url);
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    /**
     * The QR code is built on each subscription, not when this method is called. A null bitmap and
     * a thrown exception both reach the subscriber as onError, so a zip using this stream ends
     * without a poster.
     */
    public Observable<Bitmap> createQrObservable(Activity activity, String shareUrl) {
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                try {
                    Bitmap qrBitmap = createQrBitmap(activity, shareUrl);
                    if (qrBitmap != null) {
                        emitter.onNext(qrBitmap);
                    } else {
                        emitter.onError(new Exception("生成二维码失败"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        });
    }

    public Bitmap createQrBitmap(Activity activity, String shareUrl) {
        UserSession.getUserInfo(activity);
        // An empty URL shows a failure message and returns null, which createQrObservable turns
        // into an error.
        if (TextUtils.isEmpty(shareUrl)) {
            MessageUtils.showMessage(activity, "生成二维码失败");
            return null;
        } else {
            if (TextUtils.isEmpty(shareUrl)) {
                shareUrl = UserSession.headImageUrl;
            }
            return QrCodeUtils.createQrCode(shareUrl, 500);
        }
    }

    public Bitmap captureView(View view) {
        // UNSPECIFIED specs let the view take the size its content asks for. Laying it out at the
        // origin with that size is needed before its drawing cache is built.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * Requests the storage write permission. The result goes to a new PermissionObserver, which
     * passes fileName to ImageLoader.loadBitmap as the image source.
     */
    @SuppressLint({"AutoDispose", "CheckResult"})
    public void checkPermissionAndSave(Activity activity,  String fileName) {
        com.tbruyelle.rxpermissions2.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(activity);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new PermissionObserver(this,activity, fileName));
    }


    public String saveSharePoster(Activity activity, Bitmap goodBitmap, Bitmap shareQrBitmap, String outFilePath) throws Exception {
        View view = createSharePoster(activity, goodBitmap, shareQrBitmap, R.layout.item_share_new_task_pic2);
        Bitmap bitmap;
        try {
            // A null capture or any exception triggers one more attempt with a freshly inflated
            // view. An exception from that second attempt, like a write failure below, propagates
            // to the caller, where BitmapComposer catches it.
            bitmap = captureView(view);
            if (bitmap == null) {
                View newView = createSharePoster(activity, goodBitmap, shareQrBitmap, R.layout.item_share_new_task_pic2);
                bitmap = captureView(newView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            View newView = createSharePoster(activity, goodBitmap, shareQrBitmap, R.layout.item_share_new_task_pic2);
            bitmap = captureView(newView);
        }

        long currentTimeMillis = System.currentTimeMillis();

        // For example, when currentTimeMillis returns 123456, the poster goes to downloadDir plus
        // goodqr_123456.jpg, so two saves in the same millisecond share one file.
        String qrCodePath = StoragePaths.downloadDir + "goodqr_" + currentTimeMillis + ".jpg";
        File qrCodeFile = new File(qrCodePath);
        OutputStream fileOutputStream = new FileOutputStream(qrCodeFile);
        try {
            // Written as JPEG at quality 100. The stream is closed in finally even when compress
            // throws, and the captured bitmap is recycled after the write, so it cannot be drawn
            // afterwards.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        } finally {
            fileOutputStream.close();
        }
        bitmap.recycle();

        return qrCodePath;
    }
}
