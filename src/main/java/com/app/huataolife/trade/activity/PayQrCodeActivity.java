/*
 * Shows a record's payment QR code image and can save it to a download folder and the gallery.
 * start puts the RecordDetailInfo into the intent. initData reads it back, chooses the title and
 * whether the save button shows from its type, and loads the image URL into qrBitmap and the image
 * view. Saving asks for storage write permission, writes qrBitmap as a JPEG, then sends message 1
 * to the handler, which passes the file to the gallery helper and shows a toast. qrBitmap, qrFile
 * and fileName carry state between these steps.
 */
package com.app.huataolife.trade.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.pojo.ht.RecordDetailInfo;
import com.umeng.analytics.MobclickAgent;

import app.core.net.BitmapObserver;
import app.update.ImageLoader;
import app.base.core.util.image.ImageSaver;
import app.base.core.widget.toast.ToastUtils2;
import app.base.util.StoragePaths;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import common.base.app.util.ClickGuard;

public class PayQrCodeActivity extends BaseActivity {

    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_icon)
    public ImageView ivIcon;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /**
     * Null when the activity is started without the extra; then no title, button state or image is
     * set.
     */
    private RecordDetailInfo recordInfo;
    /**
     * Set only when the image load emits a bitmap, so until then saveBitmap gets null and shows
     * its failure toast.
     */
    private Bitmap qrBitmap;
    /**
     * qrFile and fileName are set by saveBitmap just before message 1 is sent, and the handler
     * reads them, so they describe the most recently written file.
     */
    private File qrFile;
    private String fileName;

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        if (ClickGuard.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save: {
                requestPermissionAndSave();
                break;
            }
        }

    }

    @SuppressLint({"AutoDispose", "CheckResult"})
    public void requestPermissionAndSave() {
        // The callback gets one boolean for the single permission; a denial shows a toast from a
        // string resource and saves nothing.
        new com.tbruyelle.rxpermissions2.RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        saveBitmap(qrBitmap);
                    } else {
                        Toast.makeText(PayQrCodeActivity.this, getString(R.string.ht_open_storage), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    // Message 1 is sent once the image has been written to disk
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Other message codes are ignored; only code 1 is ever sent, from saveBitmap.
            if (msg.what == 1) {
                ImageSaver.saveToGallery(PayQrCodeActivity.this, qrFile, fileName);
                ToastUtils2.makeText(PayQrCodeActivity.this, "图片保存成功", Toast.LENGTH_LONG).show();
            }
        }
    };

    public void saveBitmap(Bitmap bitmap) {

        // When external storage is not mounted it returns without any toast.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        if (bitmap == null) {
            ToastUtils2.makeText(PayQrCodeActivity.this, "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The name is the current millisecond count plus ".jpg", and it is appended directly
            // to DOWNLOAD_DIR, so that path must end with a separator.
            fileName = System.currentTimeMillis() + ".jpg";
            String path = StoragePaths.DOWNLOAD_DIR + fileName;
            qrFile = new File(path);
            // Creates the parent folders and an empty file when none exists, before the stream
            // opens it.
            if (!qrFile.exists()) {
                qrFile.getParentFile().mkdirs();
                qrFile.createNewFile();
            }
            try {
                FileOutputStream fos = new FileOutputStream(qrFile);
                // Compresses at quality 100, and the finally closes the stream even if compress or
                // flush throws.
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
                // Sent only after the stream closes without error, so any IOException skips the
                // gallery step and the success toast.
                handler.sendEmptyMessage(1);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The key "RecordDetailInfo" must match the one read in initData.
     */
    public static void start(Activity act, RecordDetailInfo recordInfo) {
        Intent intent = new Intent(act, PayQrCodeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("RecordDetailInfo", recordInfo);
        intent.putExtras(bundle);
        act.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_pay_qr_code;
    }

    @SuppressLint("AutoDispose")
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        recordInfo = (RecordDetailInfo) getIntent().getSerializableExtra("RecordDetailInfo");
        if (recordInfo != null) {
            // Type 1 hides the save button and sets one fixed title; any other type shows the
            // button with a different title.
            if (recordInfo.getType() == 1) {
                tvSave.setVisibility(View.GONE);
                tvTitle.setText("查看收款二维码");
            } else {
                tvSave.setVisibility(View.VISIBLE);
                tvTitle.setText("去付款二维码");
            }
            ImageLoader.loadBitmap(this, recordInfo.getPaymentImageUrl())
                    .subscribe(new BitmapObserver<Bitmap>() {
                        // Errors are dropped, which leaves qrBitmap null and the image view
                        // unchanged.
                        @Override
                        public void onError(Throwable arg0) {//抛出异常的处理
                        }

                        @Override
                        public void onNext(@NonNull Bitmap bitmap) {
                            qrBitmap = bitmap;
                            ivIcon.setImageBitmap(qrBitmap);

                        }
                    });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // statusBar is used as the status bar placeholder view, and this is reapplied on every
        // resume.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(false).statusBarView(statusBar).init();
    }
}
