/*
 * Collects a real name and an identity number, checks them locally, and submits them for real-name
 * authentication. initData wires the back and submit buttons directly. submitRealName trims both
 * inputs and stops with a toast at the first one that is empty or invalid; otherwise it sends the
 * request. On success, the stored user info is marked with identity status 1 and saved, messages
 * are cleared, the face recognition tip screen opens, and this one closes.
 */
package com.app.huataolife.trade.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.app.common.utils.LogUtils;
import com.app.huataolife.R;
import app.core.UserSession;
import com.app.huataolife.base.activity.BaseActivity;
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import com.app.huataolife.pojo.ht.UserInfo;
import com.app.huataolife.pojo.ht.request.RealNameRequest;
import com.app.huataolife.utils.IdCardValidator;
import app.update.MessageUtils;
import com.app.huataolife.view.ClearEditText;
import com.gyf.immersionbar.ImmersionBar;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.umeng.analytics.MobclickAgent;

public class RealNameActivity extends BaseActivity {
    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    @BindView(R.id.et_name)
    public ClearEditText etName;
    @BindView(R.id.et_code)
    public ClearEditText etCode;

    public UserInfo userInfo;

    /**
     * These hold the last trimmed inputs and are overwritten on each submit attempt. If the name
     * check fails first, identityInput keeps its previous value.
     */
    private String realNameInput = "";
    private String identityInput = "";

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_real_name;
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RealNameActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // These are plain listeners with no ClickGuard check, so each tap on submit that passes
        // validation sends a request.
        ivBack.setOnClickListener(view -> onBackClick(view));
        tvSubmit.setOnClickListener(view -> onSubmitClick(view));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSubmitClick(View view) {
        submitRealName();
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
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).
                fitsSystemWindows(false).
                statusBarView(statusBar).
                init();
    }

    private void submitRealName() {
        // Inputs are trimmed before the checks, so a name made only of spaces counts as empty.
        realNameInput = etName.getText().toString().trim();
        if (TextUtils.isEmpty(realNameInput)) {
            showToast2("请输入真实姓名");
            return;
        }

        identityInput = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(identityInput)) {
            showToast2("请输入身份证号");
            return;
        }

        // The format check through IdCardValidator runs only after the empty check, so each kind
        // of failure gets its own toast.
        if (!IdCardValidator.isValid(identityInput)) {
            showToast2("请输入正确的身份证号");
            return;
        }

        RealNameRequest realNameRequest = new RealNameRequest();
        realNameRequest.realName = realNameInput;
        realNameRequest.identityNumber = identityInput;
        ApiClient.getInstance().getUserService().realNameAuth(realNameRequest)
                .compose(RxSchedulers.ioToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<Object>(false) {
                    @Override
                    public void onFailure(String errorMsg, String errCode) {
                        // Server errors are logged and shown as a toast, and the form stays open
                        // for another try.
                        LogUtils.e(TAG,
                                "errorMsg=" + errorMsg + "; errCode=" + errCode);
                        showToast2(errorMsg);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // Reads the stored user info fresh from UserSession. If none is stored,
                        // success does nothing and the screen stays open.
                        UserInfo userInfo = UserSession.getUserInfo(RealNameActivity.this);
                        if (userInfo != null) {
                            // Identity status 1 is written and saved locally, so later session
                            // reads see the new state.
                            userInfo.setIdentityStatus(1);
                            UserSession.saveUserInfo(RealNameActivity.this, userInfo);
                            MessageUtils.clearMessage(RealNameActivity.this);
                            // The tip screen is started before finish, so it takes this screen's
                            // place.
                            FaceRecognizeTipActivity.start(RealNameActivity.this);
                            finish();
                        }
                    }
                });
    }
}
