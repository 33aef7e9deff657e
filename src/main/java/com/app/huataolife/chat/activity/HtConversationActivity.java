/*
 * Shows a conversation header: a title, a notice area and back, notice and more buttons. initData
 * calls initConversation, which has an empty body. A ChatEvent delivered by EventBus on the main
 * thread closes the screen. Clicks finish the activity, open GroupManageActivity from the more
 * button, or open GroupNoticeActivity from the notice button.
 */
package com.app.huataolife.chat.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.event.ChatEvent;
import com.umeng.analytics.MobclickAgent;

import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import common.base.app.util.ClickGuard;

public class HtConversationActivity extends BaseActivity {

    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_type)
    public ImageView ivType;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.ll_notice)
    public LinearLayout llNotice;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_notice)
    public TextView tvNotice;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    private String conversationTitle;
    private String conversationId;
    public boolean isGroupMember;
    public boolean isAdmin;


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_ht_conversation;
    }

    /**
     * Always returns true; the base class decides how this value is used.
     */
    @Override
    public boolean isReady() {
        return true;
    }


    @Override
    public void initData(@Nullable Bundle extras) {
        initConversation();
    }

    private void initConversation() {
    }

    private void loadConversation(String conversationID ) {
    }

    /**
     * Delivered on the main thread because of ThreadMode.MAIN, so finish is called on that thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatEvent event) {
        // Any non-null ChatEvent closes the screen, whatever its contents.
        if (event != null) {
                finish();

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events are passed on to the default handling
        event.getKeyCode();
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_back, R.id.tv_notice, R.id.iv_more})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // A click that ClickGuard flags as too fast for this view id is dropped.
        if (ClickGuard.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                // The more button and the notice button each open their screen with a null second
                // argument.
                launchActivity(GroupManageActivity.class, null);


                break;
            case R.id.tv_notice:

                launchActivity(GroupNoticeActivity.class, null);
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
        // Reapplied on each resume, with dark status-bar icons and statusBar used as the title bar
        // view.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBar(statusBar)
                .init();
    }

}
