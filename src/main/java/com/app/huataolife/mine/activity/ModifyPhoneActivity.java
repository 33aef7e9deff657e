/*
 * Shows a phone-change screen with phone and code inputs. initData only wires the back button and
 * loads the cached UserInfo. The submit path sends an update request; on success it saves the
 * cached user, posts a UserInfoEvent, shows a success message and closes the screen, and on
 * failure it only logs. Analytics timing and the immersive status bar are handled in onPause and
 * onResume.
 */
package com.app.huataolife.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.app.common.utils.LogUtils;
import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.pojo.ht.UserInfo;
import com.app.huataolife.pojo.ht.request.user.UpdateUserRequest;
import com.app.huataolife.view.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import app.core.UserSession;
import app.base.core.event.UserInfoEvent;
import app.update.MessageUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

public class ModifyPhoneActivity extends BaseActivity {
    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_modify)
    public TextView tvModify;
    @BindView(R.id.et_phone)
    public ClearEditText etPhone;
    @BindView(R.id.et_code)
    public ClearEditText etCode;
    /**
     * Loaded from UserSession in initData. It stays null when no user info is cached, and the
     * success callback then does nothing.
     */
    public UserInfo userInfo;
    /**
     * The trimmed input captured at submit time, read back by the success callback.
     */
    private String inputPhone="";

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_modify_phone;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Only the back view gets a listener here. The activity sets no listener on tvModify,
        // etCode or etPhone.
        ivBack.setOnClickListener(this::onBackClick);

        userInfo= UserSession.getUserInfo(this);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * 昵称
     */
    private void submitPhone() {
        String nickName = etPhone.getText().toString().trim();
        inputPhone=nickName;
        if (TextUtils.isEmpty(nickName)) {
            showToastResId(R.string.set_modify_nick_name_hint);
            return;
        }
        UpdateUserRequest request=new UpdateUserRequest();
        request.setNickname(nickName);

        // The request is bound to the activity's lifecycle through AutoDispose, so its callbacks
        // stop after teardown.
        ApiClient.getInstance().getService().updateUserInfo(request).compose(RxSchedulers.applySchedulers()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<Object>(false) {
                    @Override
                    public void onFailure(String errorMsg, String errCode) {
                        // Failure is only logged; the screen stays open with its input intact.
                        LogUtils.e(simpleName, "errorMsg=" + errorMsg + "; errCode=" + errCode);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        if (userInfo!=null){
                            userInfo.setNickname(inputPhone);
                            UserSession.saveUserInfo(ModifyPhoneActivity.this,userInfo);

                            // The event is posted on the default EventBus so other screens can
                            // reload user info.
                            EventBus.getDefault().post(new UserInfoEvent(1));
                            MessageUtils.showSuccess(ModifyPhoneActivity.this);
                            finish();
                        }
                    }
                });
    }
    @Override
    public void onPause() {
        super.onPause();
        // Must stay paired with MobclickAgent.onResume for the page duration to be counted.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//统计时长
        // The statusBar view is passed to ImmersionBar to take up the status-bar area under the
        // immersive layout.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(false).statusBarView(statusBar).init();
    }
}
