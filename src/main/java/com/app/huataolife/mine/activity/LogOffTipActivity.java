/*
 * Warns the user before account cancellation and offers two ways out: back finishes this screen,
 * and confirm opens LogOffActivity, where the code check happens. Both go through onViewClicked,
 * which drops fast repeat clicks by view id.
 */
package com.app.huataolife.mine.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

/**
 * 功能描述：注销提示
 */
public class LogOffTipActivity extends BaseActivity {
    /**
     * Only used in onResume as the placeholder that ImmersionBar colors as the status bar.
     */
    @BindView(R.id.status_bar)
    public View statusBar;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_log_off_tip;
    }

    /**
     * Left empty because the screen is static and needs no loaded data.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        if (fastClickChecker.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                // This screen does not call finish here, so its own code leaves it on the back
                // stack under LogOffActivity.
                launchActivity(LogOffActivity.class, null);
                break;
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
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarView(statusBar)
                .statusBarColor(R.color.color_white)
                .init();
        MobclickAgent.onResume(this);
    }
}
