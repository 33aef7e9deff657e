/*
 * Shows a swipeable banner of invite poster cards and lets the user save the visible card as a
 * JPEG or hand it to a share helper. initData reads the session's invite code and turns the app
 * share URL into a QR bitmap. setupShareData then fetches the poster images and builds the banner
 * adapter from the URLs, the code and the QR bitmap. A click asks for storage permission, captures
 * the current card into a bitmap inside an Rx pipeline, and saveBitmap writes it to disk, keeping
 * the file and name in fields. saveBitmap then posts the click's type to messageHandler, which
 * reads those fields to share the file or copy it to the gallery.
 */
package com.app.huataolife.mine.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.common.utils.ToastUtils;
import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.mine.adapter.ShareCardBannerAdapter;
import com.app.huataolife.pojo.ht.UserInfo;
import com.app.huataolife.pojo.ht.request.TypeRequest;
import com.app.huataolife.pojo.old.AppDataResponse;
import com.app.huataolife.pojo.old.PlateBean;
import com.app.huataolife.pojo.old.PostersInfo;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;

import app.core.AppDataModel;
import app.core.UserSession;
import app.base.util.StoragePaths;
import app.core.net.ApiClient;
import app.core.net.BitmapObserver;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import app.base.core.widget.toast.ToastUtils2;
import app.common.core.util.BitmapUtils;
import app.update.ClickThrottle;
import app.common.core.util.UpdateHelper;
import app.base.core.util.QrCodeUtils;
import app.base.core.util.image.ImageSaver;
import app.share.poster.PosterSharer;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import common.base.app.util.ClickGuard;

/**
 * 分享给朋友
 */
public class ShareFriendActivity extends BaseActivity {
    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.banner1)
    public Banner banner;
    /**
     * Poster image URLs, appended in server order by setupShareData; its size decides whether the
     * banner index is shifted when picking the card to capture.
     */
    public List<String> imageUrls = new ArrayList<>();

    /**
     * QR code built once in initData and handed to every banner card through the adapter.
     */
    private Bitmap shareBitmap;
    /**
     * Stays null when no user is stored in the session, and is passed to the adapter as is.
     */
    private String inviteCode;
    /**
     * Null until the poster list loads; while it is null, requestStoragePermission finds no card
     * and returns without doing anything.
     */
    private ShareCardBannerAdapter bannerAdapter;
    /**
     * 保存图像的文件
     */
    private File savedFile;
    /**
     * 保存图片的文件名称
     */
    private String fileName;
    /**
     * 是否已经保存图片
     */
    private boolean imageSaved = false;
    public UserInfo userInfo;
    /**
     * Read from the "type" extra, defaulting to 0 when it is absent.
     */
    private int shareType;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_share_friend;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        shareType = getIntent().getIntExtra("type", 0);
        txtTitle.setText(getString(R.string.set_share_friends));
        // A null user leaves inviteCode null rather than failing.
        userInfo = UserSession.getUserInfo(this);
        if (userInfo != null) {
            inviteCode = userInfo.getInviteCode();
        }
        // Falls back to a built-in share address when the app data or its share URL is missing or
        // empty, so the QR code is never built from an empty URL.
        AppDataResponse appDataResponse = AppDataModel.getAppData();
        if (appDataResponse != null &&
                !TextUtils.isEmpty(appDataResponse.appShareUrl)) {
            shareBitmap = decodeBitmap(UpdateHelper.buildShareUrl(this,
                    appDataResponse.appShareUrl));
        } else {
            shareBitmap = decodeBitmap(UpdateHelper.buildShareUrl(this,
                    "https://files.example/app/share.apk"));
        }
        // Runs after shareBitmap and inviteCode are set, because the adapter built on success
        // takes both.
        setupShareData();
    }


    @SuppressLint("AutoDispose")
    private void setupShareData() {
        TypeRequest request = new TypeRequest();
        request.setType(2);
        ApiClient.getInstance().apiService().getPosterList(request).compose(RxSchedulers.ioToMain())
                .subscribe(new ApiObserver<List<PlateBean>>(false) {
                    // Failures are silent: the banner gets no adapter, and later save or share
                    // clicks do nothing.
                    @Override
                    public void onFailure(String errorMsg, String errCode) {
                    }

                    @Override
                    public void onSuccess(List<PlateBean> data) {
                        // Each plate contributes one URL, so three plates give three cards.
                        for (PlateBean plate : data) {
                            imageUrls.add(plate.getImage());
                        }
                        // The adapter is built from the whole list and replaces any adapter the
                        // banner already had.
                        bannerAdapter = new ShareCardBannerAdapter(ShareFriendActivity.this, imageUrls, inviteCode, shareBitmap);
                        banner.setAdapter(bannerAdapter);
                    }
                });
    }

    /**
     * Despite its name, this renders the given text as a QR code bitmap, passing 500 as the size
     * argument; it does no decoding.
     */
    private Bitmap decodeBitmap(String path) {
        return QrCodeUtils.createQrCode(path, 500);
    }

    /**
     * type is the message code that saveBitmap later sends: the share click passes 2 and the
     * download click passes 1.
     */
    @SuppressLint({"AutoDispose", "CheckResult"})
    public void requestStoragePermission(int type) {
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            banner.getCurrentItem();
                            CardView currentCardView = null;
                            // With one image the banner item index is used as is; otherwise the
                            // current item is treated as one past the card index, so item 3 reads
                            // card 2.
                            if (imageUrls.size() == 1) {
                                if (bannerAdapter != null && bannerAdapter.getCardView(banner.getCurrentItem()) != null) {
                                    currentCardView = bannerAdapter.getCardView(banner.getCurrentItem());
                                }
                            } else {
                                if (bannerAdapter != null && bannerAdapter.getCardView(banner.getCurrentItem() - 1) != null) {
                                    currentCardView = bannerAdapter.getCardView(banner.getCurrentItem() - 1);
                                }
                            }
                            // When there is no card view for that index, or no adapter yet, the
                            // click ends silently with no toast.
                            if (currentCardView == null) {
                                return;
                            }
                            final CardView finalCardView = currentCardView;
                            // The card capture runs inside an Observable so that applySchedulers
                            // decides its threads; the bitmap reaches saveBitmap through onNext.
                            Observable
                                    .create(new ObservableOnSubscribe<Bitmap>() {
                                        @Override
                                        public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                                            Bitmap bm = null;
                                            try {
                                                bm = BitmapUtils.captureView(finalCardView);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                bm = BitmapUtils.captureView(finalCardView);
                                            }
                                            emitter.onNext(bm);
                                        }
                                    })
                                    .compose(RxSchedulers.applySchedulers())
                                    .subscribe(new BitmapObserver<Bitmap>() {
                                        @Override
                                        public void onNext(Bitmap bitmap) {
                                            saveBitmap(bitmap, type);
                                        }

                                        @Override
                                        public void onError(Throwable t) {
                                            // An error in capture or scheduling shows the
                                            // save-failed toast; saveBitmap reports its own
                                            // failures through messageHandler instead.
                                            ToastUtils2.makeText(ShareFriendActivity.this, "图片保存失败", Toast.LENGTH_LONG).show();
                                        }
                                    });
                        } else {
                            // When permission is denied, a hint string is shown and no file is
                            // written.
                            Toast.makeText(ShareFriendActivity.this, getString(R.string.ht_open_storage), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume, so the analytics session covers only the time the
        // screen is visible.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on every resume; titleBar adjusts statusBar so the title sits below the
        // system status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBar(statusBar)
                .init();
        MobclickAgent.onResume(this);
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    /**
     * 保存Bitmap后按类型发送消息
     */
    public void saveBitmap(Bitmap bm, int type) {
        // Without mounted external storage it returns silently and sends no message, so the user
        // sees neither a success nor a failure toast.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        try {
            // The name is the current time in milliseconds plus .jpg, so saves made in different
            // milliseconds do not overwrite each other.
            fileName = System.currentTimeMillis() + ".jpg";
            String path = StoragePaths.saveDir + fileName;
            // messageHandler reads savedFile and fileName when the message arrives, so both must
            // be set before sendEmptyMessage below.
            savedFile = new File(path);
            if (!savedFile.exists()) {
                // Parent folders are created first, because createNewFile fails when the directory
                // does not exist.
                savedFile.getParentFile().mkdirs();
                savedFile.createNewFile();
            }
            FileOutputStream fos;
            try {
                fos = new FileOutputStream(savedFile);
                try {
                    // Writes at JPEG quality 100; the finally block closes the stream even when
                    // compress or flush throws.
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
                // Sent only after the stream has closed, so the handler works with a complete
                // file.
                messageHandler.sendEmptyMessage(type);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // Every failure path sends 3, which the handler shows as a save-failed toast.
                messageHandler.sendEmptyMessage(3);
            } catch (IOException e) {
                e.printStackTrace();
                messageHandler.sendEmptyMessage(3);
            }
        } catch (Exception e) {
            e.printStackTrace();
            messageHandler.sendEmptyMessage(3);
        }
    }

    /**
     * Created during activity construction with the no-argument constructor, so it runs on the
     * thread that built the activity. The what values match requestStoragePermission: 2 shares and
     * 1 saves to the gallery; 3 reports a failed save. Other values are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                //分享微信，先保存图片
                PostersInfo info = new PostersInfo();
                // The file being shared is the one saveBitmap has just written into the fields.
                info.setFile(savedFile);
                info.setFileName(fileName);
                imageSaved = true;
                // A new PosterSharer is created for each share and given the saved file's info.
                PosterSharer share = new PosterSharer(ShareFriendActivity.this);
                share.bindPosters(info);
            } else if (msg.what == 1) {
                //直接下载图片
                ImageSaver.saveToGallery(ShareFriendActivity.this, savedFile, fileName);
                ToastUtils2.makeText(ShareFriendActivity.this, "图片保存成功", Toast.LENGTH_LONG).show();
            } else if (msg.what == 3) {
                ToastUtils2.makeText(ShareFriendActivity.this, "图片保存失败", Toast.LENGTH_LONG).show();
            }
        }
    };

    @OnClick({R.id.ll_share, R.id.ll_download, R.id.imgBtn_back})
    public void onViewClicked(View view) {
        // ClickGuard drops rapid repeats per view id, on top of the debouncing in the binding's
        // listeners.
        int id = view.getId();
        if (ClickGuard.isFastClick(id))
            return;
        // Checked on every click, but only the share branch uses it: sharing needs the app with
        // package com.tencent.mm installed, while downloading does not.
        boolean isInstalledWx = ClickThrottle.isAppInstalled(this, "com.tencent.mm");
        if (id == R.id.ll_share) {
            if (!isInstalledWx) {
                ToastUtils.showToastShort(ShareFriendActivity.this, "请先下载微信再操作");
                return;
            }
            requestStoragePermission(2);
        } else if (id == R.id.ll_download) {
            requestStoragePermission(1);
        } else if (id == R.id.imgBtn_back) {
            this.finish();
        }
    }
}
