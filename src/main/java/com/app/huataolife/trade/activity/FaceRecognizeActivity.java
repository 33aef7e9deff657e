/*
 * Shows the face-recognition screen with its title set from resources. It reports page pause and
 * resume to Umeng analytics and reapplies the status-bar styling on every resume. The views are
 * injected through the matching binding class before initData uses topBarView.
 */
package com.app.huataolife.trade.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.view.TopBarView;
import com.umeng.analytics.MobclickAgent;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 人脸识别
 */
public class FaceRecognizeActivity extends BaseActivity {

    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.top_bar_view)
    public TopBarView topBarView;


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_face_recognize;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        topBarView.setTitle(getString(R.string.ht_face_recognize));

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the onResume call so analytics can measure time spent on this page.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reapplied on every resume so the styling is restored after returning from another
        // screen; fitsSystemWindows(false) lets content draw under the status bar.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(false).init();
    }


}
