/*
 * Shows a notice editor: an editable text field and a switch image under a status bar. initData
 * does nothing, so the screen starts exactly as the layout defines it. The back button finishes
 * the activity. Each resume reports to analytics and reapplies the immersive status bar with
 * keyboard handling turned on.
 */
package com.app.huataolife.chat.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import com.gyf.immersionbar.ImmersionBar;
import common.base.app.util.ClickGuard;

public class GroupNoticeActivity extends BaseActivity {

    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.chat_switch)
    public ImageView chatSwitch;


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_group_notice;
    }

    @Override
    public void initData(@Nullable Bundle extras) {

    }


    /**
     * Both the back button and the switch are routed here, but only the back button has its own
     * case.
     */
    @OnClick({R.id.iv_back, R.id.chat_switch})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // Rapid repeated clicks that ClickGuard flags for this view id return before the switch
        // statement.
        if (ClickGuard.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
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
        MobclickAgent.onResume(this);
        // Reapplied on every resume, with dark status-bar icons, ImmersionBar keyboard handling
        // on, and statusBar as the title bar view.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .keyboardMode(16)
                .titleBar(statusBar)
                .init();
    }

}
