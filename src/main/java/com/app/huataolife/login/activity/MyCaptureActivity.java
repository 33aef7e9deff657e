package com.app.huataolife.login.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.event.QrResultEvent;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.greenrobot.eventbus.EventBus;

/**
 * QR scanner of the invite-code screen: decodes frames from frameSource until one holds a QR code,
 * posts its text as a QrResultEvent and closes.
 */
public class MyCaptureActivity extends BaseActivity {
    private static final long FRAME_INTERVAL_MS = 200;

    /**
     * Supplies preview frames; null means no frame yet.
     */
    public interface FrameSource {
        Bitmap nextFrame();
    }

    /**
     * Stand-in for the camera: this build has no camera driver, so the default source never has a
     * frame. Whatever delivers preview frames (a camera, or a test) is set here.
     */
    public static FrameSource frameSource = new FrameSource() {
        @Override
        public Bitmap nextFrame() {
            return null;
        }
    };

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scanTask = new Runnable() {
        @Override
        public void run() {
            Bitmap frame = frameSource.nextFrame();
            String text = frame == null ? null : decode(frame);
            if (text != null) {
                EventBus.getDefault().post(new QrResultEvent(text));
                finish();
            } else {
                handler.postDelayed(this, FRAME_INTERVAL_MS);
            }
        }
    };

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        TextView hint = new TextView(this);
        hint.setTextColor(Color.WHITE);
        hint.setText("将二维码放入框内，即可自动扫描");
        root.addView(hint, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.post(scanTask);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(scanTask);
    }

    /**
     * The QR text in the frame, or null when none is found.
     */
    private static String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new QRCodeReader().decode(image).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
