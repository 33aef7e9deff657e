/*
 * Shows a three-page swipeable intro and then sends the user to phone login. initData records that
 * the guide has been shown, builds one full-bleed ImageView per page for GuideViewPagerAdapter,
 * and reveals the enter button only on the last page. The skip text jumps to that page, and the
 * button launches LoginPhoneActivity and finishes. onResume and onPause pair the Umeng session
 * calls.
 */
package com.app.huataolife.launcher.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.launcher.adapter.GuideViewPagerAdapter;
import com.app.huataolife.login.activity.LoginPhoneActivity;
import com.umeng.analytics.MobclickAgent;

import app.update.LocalStore;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import common.base.app.util.ClickGuard;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.btn_goto_main)
    public TextView btnGotoMain;
    @BindView(R.id.tv_goto_main)
    public TextView tvGotoMain;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_guide;
    }

    /**
     * Builds the page views in order 0, 1, 2, so each adapter position matches its guide image,
     * and FIT_XY stretches each image to the pager's size.
     */
    private List<ImageView> createGuideImages() {
        SoftReference<Context> softReference = new SoftReference<>(this);
        List<ImageView> data = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            ImageView iv = new ImageView(softReference.get());
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setLayoutParams(new ViewPager.LayoutParams());
            int res = 0;
            if (i == 0) {
                res = R.mipmap.icon_guide1;
            } else if (i == 1) {
                res = R.mipmap.icon_guide2;
            } else if (i == 2) {
                res = R.mipmap.icon_guide3;
            }
            iv.setImageResource(res);
            data.add(iv);
        }
        return data;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The flag is written before any page is shown, so StartUpActivity skips the guide on
        // later launches even if the user leaves it halfway.
        LocalStore.getInstance(this).putBoolean("qutao_isShowGuide", true);
        // 设置适配器
        viewPager.setAdapter(new GuideViewPagerAdapter(createGuideImages()));
        // A gap of 5 pixels between adjacent pages while swiping.
        viewPager.setPageMargin(5);
        // 页面切换监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // 如果是第3页面，那么显示跳转按钮
                btnGotoMain.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @OnClick({R.id.btn_goto_main, R.id.tv_goto_main})
    public void onViewClicked(View view) {
        // Taps that ClickGuard reports as too fast for this view ID are dropped, so the login
        // screen is not launched twice.
        if (ClickGuard.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_goto_main:
                launchActivity(LoginPhoneActivity.class, null);
                finish();
                break;
            case R.id.tv_goto_main:
                // Jumping to the last page from another page fires onPageSelected with position 2,
                // which makes btnGotoMain visible.
                viewPager.setCurrentItem(2);
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Dark status-bar icons, with 0.2 as the bar alpha where dark icons are unsupported, and
        // content drawn under the bar because fitsSystemWindows is off.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(false).init();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
