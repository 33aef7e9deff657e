/*
 * Customer-service screen that shows the official WeChat id from app config. Both buttons copy
 * that id to the clipboard. The submit button then opens WeChat if it is installed, or shows a
 * toast asking the user to install it. Both buttons do nothing when the id text is empty.
 */
package com.app.huataolife.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.common.utils.ToastUtils;
import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.view.TopBarView;
import com.umeng.analytics.MobclickAgent;

import app.core.AppDataModel;
import app.update.ClickThrottle;
import app.update.MessageUtils;
import com.gyf.immersionbar.ImmersionBar;
import common.base.app.util.ClickGuard;

public class SetCustomerServiceActivity extends BaseActivity {
    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.top_bar_view)
    public TopBarView topBarView;
    @BindView(R.id.tv_wechat)
    public TextView tvWechat;

    public int pageNum = 1;
    public int pageSize = 10;



    /**
     * Starts this screen from the given activity without extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SetCustomerServiceActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_set_customer_service;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        topBarView.setTitle(getString(R.string.set_service));
        // Without app config, the WeChat field keeps the text from the layout.
        if(AppDataModel.getAppData()!=null){
            tvWechat.setText(AppDataModel.getAppData().officialWx);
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
                .fitsSystemWindows(false)
                .init();
        MobclickAgent.onResume(this);
    }

    @OnClick({R.id.tv_copy, R.id.tv_submit})
    public void onViewClicked(View v) {
        // A tap that ClickGuard reports as too fast for this id is ignored.
        if (ClickGuard.isFastClick(v.getId())) return;
        // The text is read once for the emptiness check, and the copy calls read the view again.
        String wechatNo = tvWechat.getText().toString();
        switch (v.getId()) {
            case R.id.tv_copy:
                // Nothing is copied when the field is empty.
                if (!TextUtils.isEmpty(wechatNo)) {
                    ClickThrottle.copyToClipboard(this, tvWechat.getText().toString());
                    MessageUtils.show(this,"已复制到粘贴版");
                }

                break;
            case R.id.tv_submit:
                if (!TextUtils.isEmpty(wechatNo)) {
                    ClickThrottle.copyToClipboard(this, tvWechat.getText().toString());
                    MessageUtils.show(this,"已复制到粘贴版");
                    // The id is copied before this check, so the user can paste it after switching
                    // to WeChat even if launching fails.
                    boolean appInstalled = ClickThrottle.isAppInstalled(this, "com.tencent.mm");
                    if (appInstalled) {
                        Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                        startActivity(intent);
                    } else {
                        // Shown only when the WeChat package is not found.
                        ToastUtils.showToastShort(this, "请先下载微信");
                    }
                }

                break;
        }
    }

}
