/*
 * Shows a message center with three fixed rows: invitation, earnings and system. Each row is
 * filled from a server list of per-type summaries, and each opens a detail screen. initData sets
 * the title and calls loadMessageTypes, whose request is disposed with the activity's lifecycle
 * and whose result reaches renderMessages through the static callRenderMessages. A
 * RefreshMessageEvent requests the same list again and repaints the rows. Clicking a row passes a
 * type code in a Bundle to MsgSystemFragment, and the same numbers 0, 1 and 2 choose the row in
 * renderMessages.
 */
package com.app.huataolife.home.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.home.fragment.MsgSystemFragment;
import com.app.huataolife.pojo.ht.MessageTypeInfo;
import com.app.huataolife.pojo.old.request.RequestBaseBean;
import com.app.huataolife.view.TopBarView;
import com.umeng.analytics.MobclickAgent;

import app.core.event.RefreshMessageEvent;
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import app.update.ui.SinglePaneLauncher;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import common.base.app.util.ClickGuard;

public class MessageCenterActivity extends BaseActivity {

    /**
     * Codes sent as the "type" extra. Their values match the literal type numbers that
     * renderMessages compares against.
     */
    public static final int TYPE_INVITE = 0;
    public static final int TYPE_EARNING = 1;
    public static final int TYPE_SYSTEM = 2;

    @BindView(R.id.iv_invite)
    public ImageView ivInvite;
    @BindView(R.id.invite_title)
    public TextView inviteTitle;
    @BindView(R.id.iv_earning)
    public ImageView ivEarning;
    @BindView(R.id.earning_title)
    public TextView earningTitle;
    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.top_bar_view)
    public TopBarView topBarView;
    @BindView(R.id.iv_system)
    public ImageView ivSystem;
    @BindView(R.id.tv_system)
    public TextView tvSystem;
    @BindView(R.id.tv_invite)
    public TextView tvInvite;
    @BindView(R.id.tv_earning)
    public TextView tvEarning;
    @BindView(R.id.invite_time)
    public TextView inviteTime;
    @BindView(R.id.invite_num)
    public TextView inviteNum;
    @BindView(R.id.earning_time)
    public TextView earningTime;
    @BindView(R.id.earning_num)
    public TextView earningNum;
    @BindView(R.id.system_time)
    public TextView systemTime;
    @BindView(R.id.system_num)
    public TextView systemNum;
    @BindView(R.id.system_title)
    public TextView systemTitle;

    /**
     * Holds the latest non-empty server response. renderMessages replaces its contents rather than
     * appending to them, so repeated loads do not pile up entries.
     */
    public List<MessageTypeInfo> messageList = new ArrayList<>();

    @SuppressLint("AutoDispose")
    public void loadMessageTypes() {
        // The result is delivered on the main thread, and the subscription is dropped when the
        // activity's lifecycle scope ends, so a late response is not handled after that point.
        ApiClient.getInstance().getApiService().selectMessageTypes(new RequestBaseBean())
                .compose(RxSchedulers.ioToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<List<MessageTypeInfo>>(false) {

                    @Override
                    public void onSuccess(List<MessageTypeInfo> messageTypeInfos) {
                        callRenderMessages(MessageCenterActivity.this, messageTypeInfos);
                    }

                    @Override
                    public void onFailure(String errorMsg, String errCode) {

                    }
                });
    }

    private void renderMessages(List<MessageTypeInfo> messageList) {
        // These guards keep the old row contents when a response arrives while the activity is
        // finishing, or when the list is null or empty.
        if (isFinishing()) {
            return;
        }
        if (messageList == null) {
            return;
        }
        if (messageList.size() <= 0) {
            return;
        }
        this.messageList.clear();
        this.messageList.addAll(messageList);
        // Items are matched by type, not by position, and any other type is skipped. If a type
        // occurs twice, the later item overwrites the row. For example, a type 1 item with empty
        // content and messageNumber 3 shows the placeholder, its create time and a visible badge
        // reading 3. With messageNumber 0 the badge text is set to 0 but hidden.
        for (int i = 0; i < this.messageList.size(); i++) {
            MessageTypeInfo item = this.messageList.get(i);
            if (item.getType() == 0) {
                ivInvite.setImageResource(R.mipmap.icon_ht_msg_invate);
                inviteTitle.setText("邀请通知");
                // TextUtils.isEmpty treats both null and "" as empty, so either one shows the
                // fixed placeholder string instead of a blank line.
                tvInvite.setText(TextUtils.isEmpty(item.getMessageContent()) ? "暂无消息" : item.getMessageContent());
                inviteTime.setText(item.getCreateTime());
                inviteNum.setText(item.getMessageNumber() + "");
                if (item.getMessageNumber() > 0) {
                    inviteNum.setVisibility(View.VISIBLE);
                } else {
                    inviteNum.setVisibility(View.GONE);
                }
            } else if (item.getType() == 1) {
                ivEarning.setImageResource(R.mipmap.icon_ht_msg_earning);
                earningTitle.setText("收益消息");
                tvEarning.setText(TextUtils.isEmpty(item.getMessageContent()) ? "暂无消息" : item.getMessageContent());
                earningTime.setText(item.getCreateTime());
                earningNum.setText(item.getMessageNumber() + "");
                if (item.getMessageNumber() > 0) {
                    earningNum.setVisibility(View.VISIBLE);
                } else {
                    earningNum.setVisibility(View.GONE);
                }
            } else if (item.getType() == 2) {
                ivSystem.setImageResource(R.mipmap.icon_ht_msg_setting);
                systemTitle.setText("系统通知");
                tvSystem.setText(TextUtils.isEmpty(item.getMessageContent()) ? "暂无消息" : item.getMessageContent());
                systemTime.setText(item.getCreateTime());
                systemNum.setText(item.getMessageNumber() + "");
                if (item.getMessageNumber() > 0) {
                    systemNum.setVisibility(View.VISIBLE);
                } else {
                    systemNum.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_message_center;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        topBarView.setTitle(getString(R.string.home_message_center));
        // The title is set before the request, so it appears while the list is still loading.
        loadMessageTypes();
    }

    // Accessor used from the anonymous request callback.
    public static void callRenderMessages(final MessageCenterActivity That, List<MessageTypeInfo> messageList) {
        That.renderMessages(messageList);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.rl_invite, R.id.rl_earning, R.id.rl_system})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Ignore repeated clicks on the same view.
        if (ClickGuard.isFastClick(id)) return;
        // All three rows launch the same fragment; only the "type" extra tells it which category
        // to show.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rl_invite:
                bundle.putInt("type", TYPE_INVITE);
                SinglePaneLauncher.launch(MessageCenterActivity.this, MsgSystemFragment.class.getName(), bundle);
                break;
            case R.id.rl_earning:
                bundle.putInt("type", TYPE_EARNING);
                SinglePaneLauncher.launch(MessageCenterActivity.this, MsgSystemFragment.class.getName(), bundle);
                break;
            case R.id.rl_system:
                bundle.putInt("type", TYPE_SYSTEM);
                SinglePaneLauncher.launch(MessageCenterActivity.this, MsgSystemFragment.class.getName(), bundle);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshMessageEvent event) {
        loadMessageTypes();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng's pause and resume calls are paired so page time is counted only while the
        // activity is in the foreground.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume: dark status bar icons, with ImmersionBar's 0.2 alpha
        // darkening as the fallback where dark icons aren't supported, and no fitting to system
        // windows.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(false).init();
        MobclickAgent.onResume(this);
    }
}
