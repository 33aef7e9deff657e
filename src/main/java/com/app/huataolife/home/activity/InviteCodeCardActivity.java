/*
 * Shows an invite card with the user's name, avatar and a QR code of the registration link, and
 * lets the user share it to WeChat or save it to the gallery. Every share or save passes one code
 * down a fixed chain. requestSavePermission asks for storage access,
 * ShareStoragePermissionConsumer captures llPic as a bitmap, and SaveBitmapObserver stores it in
 * cardBitmap and calls saveBitmapToFile. saveBitmapToFile writes a JPEG and posts the code to
 * saveHandler, which then shares or adds the file to the gallery. Codes 0, 1 and 2 mean friend,
 * moments and save; 3 means failure.
 */
package com.app.huataolife.home.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.common.utils.ToastUtils;
import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.pojo.ht.UserInfo;
import com.app.huataolife.pojo.old.AppDataResponse;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import com.tbruyelle.rxpermissions2.RxPermissions;
import app.core.AppDataModel;
import app.core.UserSession;
import app.base.core.widget.toast.ToastUtils2;
import app.update.ClickThrottle;
import app.update.ImageLoader;
import app.base.core.util.QrCodeUtils;
import app.core.update.callback.CallbackHolder;
import app.base.core.util.image.ImageSaver;
import app.dialog.ConfirmDialog;
import app.dialog.DialogFactory;
import app.base.util.StoragePaths;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import common.base.app.util.ClickGuard;

//邀请好友
public class InviteCodeCardActivity extends BaseActivity {

    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.userIcon)
    public RoundedImageView userIcon;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.iv_qr_code)
    public ImageView ivQrCode;
    @BindView(R.id.ll_pic)
    public RelativeLayout llPic;

    private UserInfo userInfo;
    /**
     * Last captured card. shareImage reads it and does nothing while it is null.
     */
    private Bitmap cardBitmap;
    //二维码生成的图片
    private Bitmap qrBitmap;
    /**
     * File and name from the last saveBitmapToFile call, used by the gallery save in saveHandler.
     */
    private File imageFile;
    private String imageFileName;

    /**
     * Static setter for SaveBitmapObserver, which cannot reach the private field; it returns the
     * same bitmap.
     */
    public static Bitmap storeCardBitmap(InviteCodeCardActivity activity, Bitmap bitmap) {
        activity.cardBitmap = bitmap;
        return bitmap;
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_invite_code_card;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        loadUserCard();
    }

    private void generateQrCode(String content) {
        // A null result leaves ivQrCode as it was.
        qrBitmap = QrCodeUtils.createQrCode(content, 500);
        if (qrBitmap != null) {
            ivQrCode.setImageBitmap(qrBitmap);
        }
    }

    private void loadUserCard() {
        userInfo = UserSession.getUserInfo(this);
        // Without a stored user, nothing on the card is filled in, including the QR code.
        if (userInfo != null) {
            tvUserName.setText(userInfo.getNickname() + "邀请您扫码注册APP");
            ImageLoader.display(this, userIcon, userInfo.getHeadImage());
            AppDataResponse cachedAppData = AppDataModel.getAppData();
            // Uses the cached registration link when present. Otherwise it fetches app data and
            // builds the code in the callback, skipping it if the link is still empty.
            if (cachedAppData != null && !TextUtils.isEmpty(cachedAppData.registerUrl)) {
                generateQrCode(cachedAppData.registerUrl);
            } else {
                AppDataModel.fetchAppData(new CallbackHolder.Callback<AppDataResponse>() {
                    @Override
                    public void onResult(AppDataResponse appDataResponse) {
                        if (appDataResponse != null && !TextUtils.isEmpty(appDataResponse.registerUrl)) {
                            generateQrCode(appDataResponse.registerUrl);
                        }
                    }
                });
            }
        }
    }

    private void showShareDialog(boolean isSave) {
        DialogFactory dialogFactory = new DialogFactory();
        dialogFactory.showShareDialog(this, true, isSave, new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onSelect(int selectIndex) {
                // WeChat must be installed for either choice, and the check runs before any
                // permission request.
                if (!ClickThrottle.isAppInstalled(InviteCodeCardActivity.this, "com.tencent.mm")) {
                    ToastUtils.showToastShort(InviteCodeCardActivity.this, "请先下载微信再操作");
                    return;
                }
                // Dialog index 0 or 1 is passed straight on as the request code, which saveHandler
                // later maps to friend or moments sharing. Other indices do nothing.
                if (selectIndex == 0) {
                    //分享朋友
                    requestSavePermission(0);
                } else if (selectIndex == 1) {
                    //分享朋友圈
                    requestSavePermission(1);
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler saveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Maps the request code to the next step: 0 shares to a friend as 1, 1 shares to
            // moments as 2, 2 copies to the gallery, and 3 reports failure. E.g. a moments share
            // goes selectIndex 1, code 1, shareImage(2).
            if (msg.what == 0) {
                shareImage(1);
            } else if (msg.what == 1) {
                shareImage(2);
            } else if (msg.what == 2) {
                ImageSaver.saveToGallery(InviteCodeCardActivity.this, imageFile, imageFileName);
                ToastUtils2.makeToast(InviteCodeCardActivity.this, "图片保存成功", 1).show();
            } else if (msg.what == 3) {
                ToastUtils2.makeToast(InviteCodeCardActivity.this, "图片保存失败", 1).show();
            }
        }
    };

    //查看存储权限
    @SuppressLint({"AutoDispose", "CheckResult"})
    public void requestSavePermission(final int isFriend) {
        // The granted or denied result goes to ShareStoragePermissionConsumer, with isFriend as
        // the request code. Nothing is saved or shared without the permission.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new ShareStoragePermissionConsumer(this, isFriend));
    }

    public void saveBitmapToFile(Bitmap bitmap, final int isFriend) {
        // Returns without posting any message when external storage is not mounted, so the user
        // sees no toast.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        try {
            // The current time in milliseconds names the file, so each save gets a new file.
            imageFileName = System.currentTimeMillis() + ".jpg";
            String fileName = StoragePaths.downloadDir + imageFileName;
            imageFile = new File(fileName);
            if (!imageFile.exists()) {
                // Parent folders are created first so createNewFile has a directory to write into.
                imageFile.getParentFile().mkdirs();
                imageFile.createNewFile();
            }
            FileOutputStream out;
            try {
                out = new FileOutputStream(imageFile);
                // JPEG at quality 100, the highest the format allows.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                // Posted only after the stream is flushed and closed, so the handler works with a
                // complete file.
                saveHandler.sendEmptyMessage(isFriend);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                saveHandler.sendEmptyMessage(3);
            } catch (IOException e) {
                e.printStackTrace();
                saveHandler.sendEmptyMessage(3);
            }
        } catch (Exception e) {
            e.printStackTrace();
            saveHandler.sendEmptyMessage(3);
        }
    }

    public void shareImage(int isFriend) {
        // With no captured card, nothing is shared.
        if (cardBitmap == null) return;
        UMImage umImage = new UMImage(this, cardBitmap);
        ShareAction shareAction;
        shareAction = new ShareAction(this);
        // The card bitmap also serves as its own thumbnail.
        UMImage thumb = new UMImage(this, cardBitmap);
        umImage.setThumb(thumb);
        umImage.compressStyle = UMImage.CompressStyle.SCALE;
        //朋友
        if (isFriend == 1) {
            shareAction.withMedia(umImage)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(shareListener)
                    .share();
        }
        //朋友圈
        else if (isFriend == 2) {
            shareAction.withMedia(umImage)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(shareListener)
                    .share();
        }
    }

    /**
     * Outcomes are only logged, so the user gets no message for success, error or cancel.
     */
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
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
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this); // 统计时长
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dark status bar icons, with the statusBar view handed to ImmersionBar as the title bar
        // for status bar spacing.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2F).titleBar(statusBar).init();
        MobclickAgent.onResume(this);
    }

    @OnClick({R.id.iv_back, R.id.ll_share, R.id.ll_save})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // Repeat fast taps on the same view are ignored.
        if (ClickGuard.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_share:
                // false goes to the dialog as its isSave flag. The save button below skips the
                // dialog and goes straight to code 2.
                showShareDialog(false);
                break;
            case R.id.ll_save:
                // Code 2 makes saveHandler copy the written file into the gallery.
                requestSavePermission(2);
                break;
            default:
                break;
        }
    }
}
