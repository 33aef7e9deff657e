/*
 * Shows a full-screen dialog with a medal card: the medal icon, the gain time, the user's name,
 * avatar and invite code, and a QR code built from the register URL. The user can save an image of
 * that card or share it. Save and share taps call requestCaptureAndSave with a code (1 friend
 * share, 2 circle share, 3 save), which first asks for storage permission.
 * StoragePermissionConsumer, ViewCaptureSource and BitmapSubscriber then capture llPic, store the
 * result in shareBitmap and call saveBitmap. saveBitmap writes a JPEG and posts the same code to
 * handler, which either shares shareBitmap or copies imageFile to the gallery.
 */
package com.app.huataolife.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.common.utils.ToastUtils;
import com.app.huataolife.R;
import com.app.huataolife.pojo.ht.MedalInfo;
import com.app.huataolife.pojo.ht.UserInfo;
import com.app.huataolife.pojo.old.AppDataResponse;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import app.core.AppDataModel;
import app.core.UserSession;
import app.base.core.widget.toast.ToastUtils2;
import app.base.util.StoragePaths;
import app.update.ClickThrottle;
import app.update.ImageLoader;
import common.base.app.util.ClickGuard;
import app.base.core.util.QrCodeUtils;
import app.core.update.callback.CallbackHolder;
import app.base.core.util.image.ImageSaver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Objects;

/**
 * 勋章分享弹窗
 */
public class MedalShareDialogFragment extends BaseDialogFragment {

    @BindView(R.id.iv_type)
    public ImageView ivType;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.userIcon)
    public RoundedImageView userIcon;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.tv_invite)
    public TextView tvInvite;
    @BindView(R.id.iv_qr_code)
    public ImageView ivQrCode;
    @BindView(R.id.savePicture)
    public LinearLayout savePicture;
    @BindView(R.id.weixinFriend)
    public LinearLayout weixinFriend;
    @BindView(R.id.weixinCircle)
    public LinearLayout weixinCircle;
    @BindView(R.id.ll_pic)
    public LinearLayout llPic;
    /**
     * Holds the captured card; BitmapSubscriber writes it, and shareImage reads it and does
     * nothing while it is null.
     */
    Bitmap shareBitmap;
    /**
     * File and name of the latest JPEG written by saveBitmap; the handler's save case passes both
     * to ImageSaver.
     */
    private File imageFile;
    private String imageName;
    /**
     * Supplies the medal type and gain time; it stays null when the no-argument constructor is
     * used.
     */
    private MedalInfo medalInfo;

    public MedalShareDialogFragment(MedalInfo medalInfo){
        this.medalInfo  = medalInfo;
    }

    /**
     * This leaves medalInfo null, so onViewCreated skips the medal icon and the time line.
     */
    public MedalShareDialogFragment(){

    }

    /**
     * Dispatches the code that saveBitmap posts once the JPEG is on disk: 1 and 2 share
     * shareBitmap, and 3 copies the file to the gallery and shows a success toast. It is built
     * with the no-argument constructor, so it runs on the looper of the thread that created this
     * fragment.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes other than 1, 2 and 3 are ignored.
            switch (msg.what) {
                case 1://分享好友
                    shareImage(1);
                    break;
                case 2://分享朋友圈
                    shareImage(2);
                    break;
                case 3:// 保存到本地
                    // Uses the imageFile and imageName fields as last set by saveBitmap.
                    ImageSaver.saveToGallery(getActivity(), imageFile, imageName);
                    ToastUtils2.makeText(requireActivity(), "图片保存成功",  Toast.LENGTH_LONG).show();

                    break;
            }
        }
    };

    /**
     * Requests WRITE_EXTERNAL_STORAGE and passes the code to StoragePermissionConsumer, which
     * carries it unchanged through capture and save to the handler.
     */
    @SuppressLint({"AutoDispose", "CheckResult"})
    public void requestCaptureAndSave(int what) {
        // 获取权限
        new RxPermissions(requireActivity())
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe(new StoragePermissionConsumer(this, what));
    }

    /**
     * 存储图片到SD卡
     */
    public void saveBitmap(Bitmap bitmap, int what) {
        String path = null;
        // Without mounted external storage the method returns before writing, so no message is
        // posted and the tap has no visible effect.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = StoragePaths.imageDir;
        } else {
            return;
        }
        try {
            // The name is the current time in milliseconds plus .jpg, e.g. 123456 gives
            // 123456.jpg, so each save normally gets a new file.
            imageName = System.currentTimeMillis() + ".jpg";

            // The two parts are joined without a separator, so StoragePaths.imageDir must end with
            // one for the file to land inside that directory.
            String imagePath = path + imageName;
            imageFile = new File(imagePath);
            //创建文件
            if (!imageFile.exists()) {
                // Creates any missing parent directories before creating the empty file, which the
                // stream below then overwrites.
                imageFile.getParentFile().mkdirs();
                imageFile.createNewFile();
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(imageFile);
                // Uses JPEG at quality 100, the highest setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                //刷新一下流
                fos.flush();
                fos.close();
                // The message is posted only after the stream is flushed and closed, so the
                // handler sees a complete file; on an IOException no message is sent.
                handler.sendEmptyMessage(what);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closes the stream again here in case an exception skipped the close above; any
                // IOException from this close is ignored.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        } catch (Exception e) {
            // Catches failures in creating the file, such as createNewFile throwing, so a failed
            // save only prints a stack trace.
            e.printStackTrace();
        }
    }

    /**
     * Shares shareBitmap through a ShareAction: flag 1 targets SHARE_MEDIA.WEIXIN and flag 2
     * SHARE_MEDIA.WEIXIN_CIRCLE; any other flag, or a null bitmap, does nothing.
     */
    public void shareImage(int flag) {
        if (shareBitmap != null) {

            UMImage image = new UMImage(requireActivity(), shareBitmap);
            ShareAction shareAciton = new ShareAction(requireActivity());
            //传入bitmap生成的，也可以传入一个进行生成
            UMImage thumb = new UMImage(requireActivity(), shareBitmap);
            // The same bitmap serves as its own thumbnail, and the image uses the SCALE
            // compression style.
            image.setThumb(thumb);
            image.compressStyle = UMImage.CompressStyle.SCALE;

            //1分享好友，2分享朋友圈
            if (flag == 1) {
                // The share result reaches only shareListener, which logs it.
                shareAciton.withMedia(image)
                .setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                .setCallback(shareListener)//回调监听器
                .share();
            } else if (flag == 2) {
                shareAciton.withMedia(image)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                .setCallback(shareListener)//回调监听器
                .share();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the dialog no title bar, on a Holo light dialog theme with minimum width.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Clears the window background so only the layout draws; this throws NullPointerException
        // if there is no dialog or no window.
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_medal_share, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null != dialog) {
            DisplayMetrics dm = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Makes the dialog window fill the screen in both directions.
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.weixinCircle, R.id.weixinFriend, R.id.savePicture, R.id.ll_root, R.id.ll_pic})
    public void onViewClicked(View view) {
        // Drops a tap when ClickGuard reports a fast click on that view id; this check sits on top
        // of the binding's own debouncing.
        if (new ClickGuard().isFastClick(view.getId())) {
            return;
        }
        if (view.getId() == R.id.savePicture) {
            // Code 3 ends in the handler's gallery save.
            requestCaptureAndSave(3);
        } else if (view.getId() == R.id.ll_root) {
            dismiss();
        } else if (view.getId() == R.id.ll_pic) {
            //do nothing
        } else {
            // Only the two share buttons reach this branch, because ll_pic taps stop in the empty
            // branch above. Sharing requires the package com.tencent.mm to be installed; otherwise
            // a short toast asks the user to install it first.
            boolean wx = ClickThrottle.isAppInstalled(getActivity(), "com.tencent.mm");
            if (wx) {
                if (view.getId() == R.id.weixinFriend) {
                    // Codes 1 and 2 end in shareImage with the same flag.
                    requestCaptureAndSave(1);
                } else if (view.getId() == R.id.weixinCircle) {
                    requestCaptureAndSave(2);
                }
            } else {
                ToastUtils.showToastShort(getActivity(), "请先下载微信再操作");
            }
        }
    }

    //分享响应
    public UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // All four callbacks only log, so the user sees no message when a share fails or is
            // cancelled.
            Log.e(">>>>>>>>>>>>>>>>>Share", "分享成功啦" + platform);

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.e(">>>>>>>>>>>>>>>>>Share", "分享失败啦");

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.e(">>>>>>>>>>>>>>>>>Share", "取消分享啦");

        }
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The back key and taps outside the content both dismiss the dialog.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);

        Window window = getDialog().getWindow();
        if (window != null) {

            // From Lollipop on, the window draws under a translucent status bar with a transparent
            // color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.TRANSPARENT);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        // From Nougat on, DecorView keeps its own semi-transparent status bar
                        // color. Reflection sets that internal field to transparent too, and any
                        // failure, such as the field being absent, is silently ignored.
                        @SuppressLint("PrivateApi") Class<?> decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                        Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                        field.setAccessible(true);
                        field.setInt(window.getDecorView(), Color.TRANSPARENT);  //改为透明
                    } catch (Exception ignored) {
                    }
                }

            }
        }

        if(medalInfo !=null){
            // Types 0 to 3 each pick one share icon; any other type leaves ivType as the layout
            // set it.
            if (medalInfo.getType() == 0){
                ivType.setImageResource(R.mipmap.icon_medal_share_pt);
            }else if (medalInfo.getType() == 1){
                ivType.setImageResource(R.mipmap.icon_medal_share_tp);
            }else if (medalInfo.getType() == 2){
                ivType.setImageResource(R.mipmap.icon_medal_share_yp);
            }else if (medalInfo.getType() == 3){
                ivType.setImageResource(R.mipmap.icon_medal_share_jp);
            }
            // The gain time appears exactly as getGainTime returns it, with no formatting, between
            // dashes after 点亮于.
            tvTime.setText("— 点亮于"+medalInfo.getGainTime()+" —");
        }

        // The QR code encodes the register URL from cached app data. If that URL is missing or
        // empty, the data is fetched and the code is drawn in the callback; the code stays blank
        // if the fetched URL is empty too.
        AppDataResponse appData = AppDataModel.getAppData();
        if (appData != null && !TextUtils.isEmpty(appData.registerUrl)) {
            Bitmap bitmap = QrCodeUtils.createQrCode(appData.registerUrl, 500);
            ivQrCode.setImageBitmap(bitmap);
        } else {
            // The callback writes ivQrCode directly, so the view must still be bound when the
            // result arrives.
            AppDataModel.fetchAppData(new CallbackHolder.Callback<AppDataResponse>() {
                @Override
                public void onResult(AppDataResponse data) {
                    if (data != null && !TextUtils.isEmpty(data.registerUrl)) {
                        Bitmap bitmap = QrCodeUtils.createQrCode(data.registerUrl, 500);
                        ivQrCode.setImageBitmap(bitmap);
                    }
                }
            });
        }


        // Name, avatar and invite code come from the stored user; when there is no user they keep
        // their layout values.
        UserInfo userInfo = UserSession.getUserInfo(getActivity());
        if (userInfo != null) {
            tvUserName.setText(userInfo.getNickname()+"邀请您");
            ImageLoader.loadImage(getActivity(), userIcon, userInfo.getHeadImage());
            tvInvite.setText("邀请码: "+userInfo.getInviteCode());
        }

    }
}
