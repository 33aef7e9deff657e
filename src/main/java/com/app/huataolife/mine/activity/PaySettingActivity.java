/*
 * Payment settings screen. It shows whether the user will set or change a trade password and sends
 * each row tap to the matching screen. initData reads the cached UserInfo once to choose the
 * label. onViewClicked starts SetPasswordActivity with a type of 1, 2 or 3, or opens
 * UploadQRCodeActivity.
 */
package com.app.huataolife.mine.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.pojo.ht.UserInfo;
import com.app.huataolife.view.TopBarView;
import com.umeng.analytics.MobclickAgent;

import app.core.UserSession;
import com.gyf.immersionbar.ImmersionBar;
import common.base.app.util.ClickGuard;

public class PaySettingActivity extends BaseActivity {
    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.top_bar_view)
    public TopBarView topBarView;
    @BindView(R.id.tv_name)
    public TextView tvName;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_pay_setting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        topBarView.setTitle(getString(R.string.set_pay_setting));
        UserInfo userInfo = UserSession.getUserInfo(this);
        // Without a cached user, the label keeps the text from the layout.
        if(userInfo!=null){
            // A status of 0 gets the set-password label, and any other value gets the
            // change-password label.
            if (userInfo.getTradePasswordStatus() == 0) {
                tvName.setText("设置交易密码");
            } else {
                tvName.setText("修改交易密码");
            }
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
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(false)
                .init();
    }


    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.rl_set, R.id.rl_modify, R.id.rl_forget,R.id.rl_upload})
    public void onViewClicked(View v) {
        // Returns early when ClickGuard reports a fast click for this view id. This check is on
        // top of the binding's own debouncing.
        if (ClickGuard.isFastClick(v.getId())) return;
        switch (v.getId()) {
            case R.id.rl_set:
                // Needs a cached user; without one, this tap does nothing.
                UserInfo userInfo = UserSession.getUserInfo(this);
                if(userInfo!=null){
                    if (userInfo.getTradePasswordStatus() == 0) {
                        SetPasswordActivity.start(this, 1);
                    } else {
                        SetPasswordActivity.start(this, 1);
                    }
                }

                break;
            case R.id.rl_modify:
                // Passes the type as a bundle extra under the key "type", whereas rl_set goes
                // through SetPasswordActivity.start.
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type",2);
                launchActivity(SetPasswordActivity.class, bundle1);
                break;
            case R.id.rl_forget:
                Bundle bundle = new Bundle();
                bundle.putInt("type",3);
                launchActivity(SetPasswordActivity.class, bundle);
                break;
            case R.id.rl_upload:
                // Opens the upload screen with no extras.
                launchActivity(UploadQRCodeActivity.class, null);
                break;
        }
    }
}
