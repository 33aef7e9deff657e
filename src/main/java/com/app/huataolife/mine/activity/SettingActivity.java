package com.app.huataolife.mine.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.login.activity.LoginPhoneActivity;
import com.app.huataolife.view.TopBarView;

import app.core.UserSession;
import app.dialog.ConfirmDialog;
import app.trade.action.WechatBinder;
import app.update.ActivityStack;

/**
 * Settings, opened from the mine tab: the account and payment screens reached only from here, and
 * log out.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ((TopBarView) findViewById(R.id.top_bar_view)).setTitle("设置");
        int[] rows = {R.id.rl_pay_setting, R.id.rl_bind_alipay, R.id.rl_bind_wechat, R.id.rl_modify_phone,
                R.id.rl_feedback, R.id.rl_log_off, R.id.tv_logout};
        for (int id : rows) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_pay_setting:
                launchActivity(PaySettingActivity.class, null);
                break;
            case R.id.rl_bind_alipay:
                launchActivity(BindALiPayActivity.class, null);
                break;
            case R.id.rl_bind_wechat:
                WechatBinder.getInstance().login(this);
                break;
            case R.id.rl_modify_phone:
                launchActivity(ModifyPhoneActivity.class, null);
                break;
            case R.id.rl_feedback:
                SetFeedbackActivity.start(this);
                break;
            case R.id.rl_log_off:
                launchActivity(LogOffTipActivity.class, null);
                break;
            case R.id.tv_logout:
                confirmLogout();
                break;
            default:
                break;
        }
    }

    /**
     * Clears the session and returns to login, closing every other screen.
     */
    private void confirmLogout() {
        new ConfirmDialog().show(this, "确定退出登录吗？", "退出登录", new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onResult(int which) {
                if (which == 1) {
                    UserSession.logout();
                    launchActivity(LoginPhoneActivity.class, null);
                    ActivityStack.getInstance().finishAllExcept(LoginPhoneActivity.class);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WechatBinder.getInstance().release();
    }
}
