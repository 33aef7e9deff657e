/*
 * Runs the settings screen. initData sets the title and sends taps on seven views to onClick,
 * which opens a screen, starts WeChat binding or logs out. The WeChat and Alipay state labels are
 * rebuilt from the stored user in two places: onResume and each BindEvent. A binding changed
 * elsewhere therefore shows when this screen returns to the front or when the event arrives.
 */
package com.app.huataolife.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.event.BindEvent;
import com.app.huataolife.login.activity.LoginPhoneActivity;
import com.app.huataolife.pojo.ht.UserInfo;
import com.app.huataolife.view.TopBarView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.UserSession;
import app.trade.action.WechatBinder;
import app.update.ActivityStack;

/**
 * Settings, opened from the mine tab: the account and payment screens reached only from here, the
 * WeChat and Alipay bindings, and log out.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ((TopBarView) findViewById(R.id.top_bar_view)).setTitle("设置");
        // Each id here needs a matching case in onClick and must exist in activity_setting.
        // Otherwise findViewById returns null and the setOnClickListener call throws.
        int[] rows = {R.id.rl_pay_setting, R.id.rl_wechat, R.id.rl_alipay, R.id.rl_feedback, R.id.rl_share,
                R.id.rl_log_off, R.id.tv_logout};
        for (int id : rows) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume because the screens opened from here, such as the Alipay one,
        // can change the stored bindings.
        showBindings();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * ThreadMode.MAIN has EventBus deliver on the main thread, so the TextViews can be updated
     * directly. The event's contents are ignored and the stored user is read again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindEvent(BindEvent event) {
        showBindings();
    }

    /** The WeChat and Alipay rows show the stored user's binding states. */
    private void showBindings() {
        // With no stored user, both rows show the unbound label.
        UserInfo user = UserSession.getUserInfo(this);
        ((TextView) findViewById(R.id.tv_wechat_state)).setText(bound(user == null ? null : user.getWechatBindStatus()));
        ((TextView) findViewById(R.id.tv_alipay_state)).setText(bound(user == null ? null : user.getAlipayBindStatus()));
    }

    /**
     * Only 1 counts as bound; null, 0 or 2 all give the unbound label. The null test comes first
     * because comparing a null Integer with 1 would throw while unboxing.
     */
    private static String bound(Integer status) {
        return status != null && status == 1 ? "已绑定" : "未绑定";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_pay_setting:
                launchActivity(PaySettingActivity.class, null);
                break;
            case R.id.rl_wechat:
                // This row opens no screen of its own; it hands this activity to WechatBinder's
                // login.
                WechatBinder.getInstance().login(this);
                break;
            case R.id.rl_alipay:
                launchActivity(BindALiPayActivity.class, null);
                break;
            case R.id.rl_feedback:
                SetFeedbackActivity.start(this);
                break;
            case R.id.rl_share:
                launchActivity(ShareFriendActivity.class, null);
                break;
            case R.id.rl_log_off:
                launchActivity(LogOffTipActivity.class, null);
                break;
            case R.id.tv_logout:
                logout();
                break;
            default:
                break;
        }
    }

    /**
     * Clears the session and stored user and returns to login, closing every other screen.
     */
    private void logout() {
        UserSession.logout();
        // Login is started before the sweep, and LoginPhoneActivity is exempt from it so the
        // screen just launched is not closed.
        launchActivity(LoginPhoneActivity.class, null);
        ActivityStack.getInstance().finishAllExcept(LoginPhoneActivity.class);
    }
}
