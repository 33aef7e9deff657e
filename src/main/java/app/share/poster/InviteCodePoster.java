/*
 * Builds an invite poster showing the user's QR code, nickname, avatar and invitation code, and
 * renders it off-screen to a bitmap that is returned rather than saved. The QR stream follows the
 * same path as in GoodsPosterGenerator: a cached register URL is used directly, otherwise
 * GoodsPosterGenerator.fetchRegisterUrl supplies it, and the bitmap is made on subscription.
 * createPosterBitmap inflates view_invite_code_poster, so that layout must hold iv_qr_code,
 * tv_user_name, userIcon and invitation_code views.
 */
package app.share.poster;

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
import app.update.ImageLoader;
import app.update.MessageUtils;
import app.base.core.util.QrCodeUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class InviteCodePoster {
    /**
     * Created lazily by getInstance and shared afterwards.
     */
    private static InviteCodePoster instance;

    public static InviteCodePoster getInstance() {
        if (instance == null) {
            instance = new InviteCodePoster();
        }
        return instance;
    }

    public View createPosterView(Activity activity, Bitmap bitmap, int layoutResId) {
        View view = LayoutInflater.from(activity).inflate(layoutResId, null);
        ImageView img_qr_code = view.findViewById(R.id.iv_qr_code);
        TextView tv_user_name = view.findViewById(R.id.tv_user_name);
        RoundedImageView roundedImageView = view.findViewById(R.id.userIcon);
        TextView invitationCode = view.findViewById(R.id.invitation_code);

        // With a null QR bitmap, the layout's own image stays in place.
        if (bitmap != null) {
            img_qr_code.setImageBitmap(bitmap);
        }

        UserInfo userInfo = UserSession.getUserInfo(activity);
        // Without user info, the name, avatar and invitation code keep the layout defaults.
        // Otherwise the code is shown after a fixed label.
        if (userInfo != null) {
            tv_user_name.setText(userInfo.getNickname());
            ImageLoader.loadImage(activity, roundedImageView, userInfo.getHeadImage());
            invitationCode.setText("邀请码: " + userInfo.getInviteCode());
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
        // As in GoodsPosterGenerator, an empty cached registerUrl counts as no cache and leads to
        // a fetch.
        if (appData != null && !TextUtils.isEmpty(appData.registerUrl)) {
            shareUrl[0] = appData.registerUrl;
        } else {
            return GoodsPosterGenerator.fetchRegisterUrl().flatMap(new Function<String, ObservableSource<Bitmap>>() {
                @Override
                public ObservableSource<Bitmap> apply(String url) throws Exception {
                    return createQrObservable(activity, url);
                }
            });
        }
        return createQrObservable(activity, shareUrl[0]);
    }

    public Observable<Bitmap> createQrObservable(Activity activity, String shareUrl) {
        // Work happens on subscription. A null bitmap or an exception is delivered as onError.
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
        // An empty URL shows a failure message and yields null, which createQrObservable reports
        // as an error.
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
        // Unspecified measure specs size the view to its content. Laying it out at the origin with
        // that size is needed before the drawing cache holds anything.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * Returns the view's drawing-cache bitmap. A null result or an exception on the first capture
     * retries once with a new view; a second null is returned as is, and a second exception
     * reaches the caller.
     */
    public Bitmap createPosterBitmap(Activity activity, Bitmap qrBitmap, String filePath) throws Exception {
        View view = createPosterView(activity, qrBitmap, R.layout.view_invite_code_poster);
        Bitmap bitmap;
        try {
            bitmap = captureView(view);
            if (bitmap == null) {
                View newView = createPosterView(activity, qrBitmap, R.layout.view_invite_code_poster);
                bitmap = captureView(newView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            View newView = createPosterView(activity, qrBitmap, R.layout.view_invite_code_poster);
            bitmap = captureView(newView);
        }
        return bitmap;
    }
}
