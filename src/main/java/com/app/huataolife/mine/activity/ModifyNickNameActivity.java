/*
 * Lets the user change their nickname. initData fills a length-limited field from the cached user
 * info and adds a text watcher that enables confirm only while the trimmed text differs from the
 * stored nickname. Confirm sends an update request. On success, the cached UserInfo gets the new
 * nickname and is saved, a UserInfoEvent is posted, a success message is shown and the screen
 * closes. The inputText field carries the submitted text from submitNickName to the success
 * callback.
 */
package com.app.huataolife.mine.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.app.common.utils.LogUtils;
import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.pojo.ht.UserInfo;
import com.app.huataolife.pojo.ht.request.user.UpdateUserRequest;
import com.umeng.analytics.MobclickAgent;

import app.core.UserSession;
import app.base.core.event.UserInfoEvent;
import app.base.core.util.MaxLengthInputFilter;
import app.update.MessageUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

public class ModifyNickNameActivity extends BaseActivity {
    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;
    public UserInfo userInfo;
    /**
     * The last trimmed input. submitNickName overwrites it just before sending, so onSuccess
     * stores exactly the text that was sent.
     */
    private String inputText = "";

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_modify_name;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Caps the field with MaxLengthInputFilter at a limit of 16.
        InputFilter[] filters = { new MaxLengthInputFilter(16) };
        etContent.setFilters(filters);
        userInfo = UserSession.getUserInfo(this);
        if (userInfo != null) {
            // The text is set before the watcher is attached, so this prefill does not enable
            // confirm. If no user info is cached, the field starts empty.
            etContent.setText(userInfo.getNickname());
        }
        ivBack.setOnClickListener(this::onBackClick);
        // Confirm stays disabled until the user edits the text.
        tvConfirm.setEnabled(false);
        tvConfirm.setOnClickListener(this::onConfirmClick);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The comparison uses the trimmed text. For stored "Tom", typing "Tom " trims to
                // "Tom" and keeps confirm disabled. With no cached userInfo, any edit enables
                // confirm.
                inputText = s.toString().trim();
                if (userInfo != null && inputText.equals(userInfo.getNickname())) {
                    tvConfirm.setEnabled(false);
                    tvConfirm.setBackground(ContextCompat.getDrawable(ModifyNickNameActivity.this,
                            R.drawable.bg_a6a6a6_round_4dp));
                } else {
                    tvConfirm.setEnabled(true);
                    tvConfirm.setBackground(ContextCompat.getDrawable(ModifyNickNameActivity.this,
                            R.drawable.bg_ff8c1a_round_4dp));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onConfirmClick(View v) {
        submitNickName();
    }

    /**
     * 昵称
     */
    private void submitNickName() {
        // Input that is blank after trimming shows the hint toast and sends no request.
        String nickName = etContent.getText().toString().trim();
        inputText = nickName;
        if (TextUtils.isEmpty(nickName)) {
            showToastResId(R.string.set_modify_nick_name_hint);
            return;
        }
        UpdateUserRequest request = new UpdateUserRequest();
        request.setNickname(nickName);

        // AutoDispose ties the subscription to this activity's lifecycle, so callbacks stop once
        // the activity is torn down.
        ApiClient.getInstance().getService().updateUserInfo(request).compose(RxSchedulers.applySchedulers()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new ApiObserver<Object>(false) {
            @Override
            public void onFailure(String errorMsg, String errCode) {
                // A failure is only logged. The screen stays open and confirm stays enabled, so
                // the user can retry.
                LogUtils.e(simpleName, "errorMsg=" + errorMsg + "; errCode=" + errCode);
            }

            @Override
            public void onSuccess(Object object) {
                // With no cached userInfo, a successful update is not saved locally and the screen
                // stays open.
                if (userInfo != null) {
                    userInfo.setNickname(inputText);
                    UserSession.saveUserInfo(ModifyNickNameActivity.this, userInfo);

                    // Posts on the default EventBus so other subscribed screens can refresh the
                    // user info.
                    EventBus.getDefault().post(new UserInfoEvent(1));
                    MessageUtils.showSuccess(ModifyNickNameActivity.this);
                    finish();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume so the analytics SDK can time the page.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//统计时长
        // Dark status-bar text over the immersive layout, with statusBar given as the view that
        // fills the status-bar area.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(false).statusBarView(statusBar).init();
    }

}
