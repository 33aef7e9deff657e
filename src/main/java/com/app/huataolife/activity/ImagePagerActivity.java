/*
 * Shows a swipeable full-screen gallery of the image URLs passed in the launching Intent, with one
 * ImageDetailFragment per URL, a "current of total" indicator and an optional save button.
 * initData reads the list and the start index, builds the adapter, and registers a page listener
 * that keeps currentIndex and the indicator text in step with the visible page. A save click goes
 * through SaveClickListener, a storage permission request and SavePermissionCallback before it
 * reaches saveImage, which saves the URL at currentIndex. The pager position survives recreation
 * through onSaveInstanceState.
 */
package com.app.huataolife.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.fragment.ImageDetailFragment;
import com.app.huataolife.view.HackyViewPager;
import com.umeng.analytics.MobclickAgent;

import app.update.MessageUtils;
import app.update.PermissionHelper;
import app.update.StatusBarUtils;
import app.core.update.callback.CallbackHolder;
import app.core.base.util.file.FileUtils;
import app.base.core.util.image.ImageSaver;

import java.io.File;
import java.util.ArrayList;

public class ImagePagerActivity extends BaseActivity {

    public static final String IMAGE_URLS_KEY = "image_urls";

    public static final String IMAGE_INDEX_KEY = "image_index";

    public static final String STATE_POSITION_KEY = "STATE_POSITION";

    public static final String IS_NATIVE_IMG = "is_native_img";

    private HackyViewPager pager;

    /**
     * Page to open first: the Intent index, replaced by the saved pager position after recreation.
     */
    private int currentPosition;

    private TextView indicator;

    /**
     * Index last reported by onPageSelected; saveImage reads it to pick the URL to save, and it
     * starts at 0 to match the first page.
     */
    public int currentIndex;

    /**
     * 保存当前显示的图片
     */
    private void saveImage(final ArrayList<String> urls) {
        // Rejects an empty URL at the current page before any file name is built; currentIndex
        // stays within urls while it comes from onPageSelected on an adapter backed by the same
        // list.
        if (TextUtils.isEmpty(urls.get(currentIndex))) {
            MessageUtils.showToast(ImagePagerActivity.this, getString(R.string.save_img_fail));
            return;
        }
        final String url = urls.get(currentIndex);
        // A URL for which FileUtils.buildFileName yields nothing is reported as a failure and not
        // saved.
        final String fileName = FileUtils.buildFileName(url);
        if (TextUtils.isEmpty(fileName)) {
            MessageUtils.showToast(ImagePagerActivity.this, getString(R.string.save_img_fail));
            return;
        }

        ImageSaver.save(this, url, fileName, new CallbackHolder.ImageSaveCallback<File, Integer>() {
            @Override
            public void onResult(File file, Integer saveStrategy) {
                if (file == null) {
                    MessageUtils.showMessage(ImagePagerActivity.this, getString(R.string.save_img_fail));
                } else {
                    if (saveStrategy.intValue() == 1) {
                        MessageUtils.showToastResId(ImagePagerActivity.this, R.string.save_img_succeed);
                    } else {
                        String text = getResources().getString(R.string.img_save_to);
                        MessageUtils.showMessage(ImagePagerActivity.this, text);
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Holds its activity explicitly and gets the same list that was handed to the adapter; each
     * click first asks for write-storage permission, and nothing is saved until it is granted.
     */
    private static class SaveClickListener implements View.OnClickListener {
        private final ImagePagerActivity activity;
        private final ArrayList urls;

        public SaveClickListener(ImagePagerActivity activity, ArrayList urls) {
            this.activity = activity;
            this.urls = urls;
        }

        @Override
        public void onClick(View v) {
            PermissionHelper.requestPermission(activity, new SavePermissionCallback(this), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Granting the permission routes back through saveImages to the listener's activity, while a
     * denial does nothing.
     */
    private static class SavePermissionCallback extends CallbackHolder.PermissionCallback<String> {
        private final SaveClickListener listener;

        public SavePermissionCallback(SaveClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onGranted(String permissionName) {
            ImagePagerActivity.saveImages(listener.activity, listener.urls);
        }

        @Override
        public void onDenied() {
        }
    }

    /**
     * ViewPagerAdatper
     */
    public class ImagePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * List shared with saveImage; getCount treats null as an empty pager.
         */
        public ArrayList<String> urls;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> urls) {
            super(fm);
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls == null ? 0 : urls.size();
        }

        /**
         * Builds a fresh detail fragment from the URL at this position; as a state adapter it may
         * destroy off-screen pages and rebuild them through this call.
         */
        @Override
        public Fragment getItem(int position) {
            String url = urls.get(position);
            return ImageDetailFragment.newInstance(url);
        }

    }

    /**
     * Packs the URL list and the start index into the Intent; IS_NATIVE_IMG is never set here, so
     * galleries opened this way show the save button.
     */
    public static void launch(Context context, ArrayList<String> urls, int position) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(IMAGE_URLS_KEY, urls);
        bundle.putInt(IMAGE_INDEX_KEY, position);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.applyStatusBar(this);
        currentPosition = getIntent().getIntExtra(IMAGE_INDEX_KEY, 0);
        final ArrayList<String> urls = getIntent().getStringArrayListExtra(IMAGE_URLS_KEY);
        // With no URLs the screen shows a toast and stops here, leaving pager null, which
        // onSaveInstanceState checks for.
        if (urls == null || urls.size() == 0) {
            MessageUtils.showToast(ImagePagerActivity.this, getString(R.string.the_image_cannot_look));
            return;
        }
        pager = findViewById(R.id.pager);
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urls);
        pager.setAdapter(mAdapter);
        indicator = findViewById(R.id.indicator);
        View saveImg = findViewById(R.id.iv_save_img);
        // Images flagged as local get no save button; all others save through the permission flow.
        if (getIntent().getBooleanExtra(IS_NATIVE_IMG, false)) {
            saveImg.setVisibility(View.GONE);
        } else {
            saveImg.setOnClickListener(new SaveClickListener(this,urls));
        }
        // The first label always uses 1 as the page number: with 5 URLs it is formatted from 1 and
        // 5, and a jump to a different start page is corrected by the listener below.
        CharSequence text = getString(R.string.viewpager_indicator, 1, pager.getAdapter().getCount());
        // The list is non-empty here, so the indicator is hidden exactly when there is a single
        // image.
        if (pager.getAdapter().getCount() <= 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }
        indicator.setText(text);
        // 更新下标
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // The zero-based index becomes a one-based label: selecting index 2 of 5 formats
                // the arguments 3 and 5.
                currentIndex = arg0;
                CharSequence text = getString(R.string.viewpager_indicator,
                        arg0 + 1, pager.getAdapter().getCount());
                indicator.setText(text);
            }

        });
        // A saved position takes precedence over the Intent index, so recreation keeps the page
        // that was showing.
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt(STATE_POSITION_KEY);
        }
        // Runs after the listener is registered, so moving to a non-zero start page fires
        // onPageSelected and updates currentIndex and the indicator.
        pager.setCurrentItem(currentPosition);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (pager != null) {
            outState.putInt(STATE_POSITION_KEY, pager.getCurrentItem());
        }
    }

    /**
     * Static bridge that SavePermissionCallback uses to reach the private saveImage on a given
     * activity.
     */
    private static void saveImages(ImagePagerActivity activity, ArrayList urls) {
        activity.saveImage(urls);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        // The layout must contain the pager, indicator and iv_save_img views that initData looks
        // up.
        return R.layout.activity_image_detail_pager;
    }

}
