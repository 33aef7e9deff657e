/*
 * Handles phone-number login. A typed number of exactly 11 characters enables the send button,
 * which starts a 60-second resend countdown and asks RegisterPresenter for a verification code.
 * The login button turns on once both fields have text, and a tap sends the phone and code through
 * loginWithPhone only if the agreement checkbox is checked. showLoginSuccess uses the account's
 * invite-code status: 0 keeps only the token and opens LoginInviteCodeActivity, while any other
 * value completes the login here. A LoginEvent from the invite screen also closes this screen.
 */
package com.app.huataolife.login.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.huataolife.HuaTaoApplication;
import com.app.huataolife.R;
import com.app.huataolife.activity.ShowWebActivity;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.event.LoginEvent;
import com.app.huataolife.home.HomeActivity;
import com.app.huataolife.pojo.db.DBFactory;
import com.app.huataolife.pojo.ht.UserInfo;
import com.app.huataolife.pojo.ht.request.user.LoginPhoneRequest;
import com.app.huataolife.pojo.old.user.VfCodeBean;
import com.app.huataolife.view.ClearEditText;
import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;
import com.umeng.analytics.MobclickAgent;

import app.core.AppDataModel;
import app.core.ThreadPoolManager;
import app.core.UserSession;
import app.mvp.base.PresenterHelper;
import app.update.ActivityStack;
import app.core.common.update.AppConfig;
import app.update.ContextProvider;
import app.update.DeviceBrand;
import app.update.LocalStore;
import app.update.MessageUtils;
import app.core.common.update.PhoneUtils;
import app.user.contract.RegisterContract;
import app.user.model.RegisterModel;
import app.user.presenter.RegisterPresenter;

import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class LoginPhoneActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View2 {
    @BindView(R.id.tv_phone_register)
    public TextView tvPhoneRegister;
    @BindView(R.id.et_phone)
    public ClearEditText etPhone;
    @BindView(R.id.et_code)
    public ClearEditText etCode;
    @BindView(R.id.checkbox)
    public CheckBox checkbox;
    @BindView(R.id.tv_send)
    public TextView tvSend;

    /**
     * Trimmed phone text, kept up to date by the phone watcher and used for both the code request
     * and the login request.
     */
    private String phone = "";
    /**
     * Exact length that enables sending; the send click then also checks the number with
     * PhoneUtils.isPhoneNumber.
     */
    private int phoneLength = 11;

    /**
     * Holds the single running countdown so it can be replaced on restart and stopped in
     * onDestroy.
     */
    private Disposable countDownDisposable;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login_phone;
    }

    @SuppressLint("AutoDispose")
    private void startCountDown() {
        // Any earlier timer is stopped first, so two timers never write to tvSend at the same
        // time.
        if (countDownDisposable != null) countDownDisposable.dispose();
        // intervalRange(0, 61, 0, 1s) emits 0 at once and then 1..60 one second apart, so the
        // label counts 60 down to 0 before completion re-enables the button; for example aLong 15
        // shows 45.
        countDownDisposable = Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        int num = (int) (60 - aLong);
                        // Guarded so a tick that arrives after the view fields are cleared does
                        // nothing.
                        if (tvSend != null) {
                            tvSend.setEnabled(false);
                            tvSend.setText(getString(R.string.count_down, String.valueOf(num)));

                        }
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // On completion the button is enabled again in the orange outlined style
                        // with a resend label.
                        if (tvSend != null) {
                            tvSend.setEnabled(true);
                            tvSend.setText("重新获取");
                            tvSend.setTextColor(ContextCompat.getColor(LoginPhoneActivity.this, R.color.color_EF7E1A));
                            tvSend.setBackground(ContextCompat.getDrawable(LoginPhoneActivity.this, R.drawable.bg_ef7e1a_round_line_1dp));
                        }
                    }
                }).subscribe();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Widens the checkbox's touch area by 30dp-based amounts so the small box is easier to
        // tap.
        DeviceBrand.expandTouchArea(checkbox, DeviceBrand.dp2px(this, 30.0F), DeviceBrand.dp2px(this, 30.0F));
        // Presenter is created before any click can reach sendVerifyCode or submitLogin.
        presenter = new RegisterPresenter(new RegisterModel(), this);
        setupInputWatchers();

        AppDataModel.fetchPtIpInfo(null);
    }

    private void setupInputWatchers() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phone = s.toString().trim();
                // Exactly 11 characters enables send in the orange style; any other length, such
                // as 10 or 12, greys it out and disables it.
                if (phone.length() == phoneLength) {
                    tvSend.setEnabled(true);
                    tvSend.setTextColor(ContextCompat.getColor(LoginPhoneActivity.this, R.color.color_EF7E1A));
                    tvSend.setBackground(ContextCompat.getDrawable(LoginPhoneActivity.this, R.drawable.bg_ef7e1a_round_line_1dp));
                } else {
                    tvSend.setEnabled(false);
                    tvSend.setTextColor(ContextCompat.getColor(LoginPhoneActivity.this, R.color.color_909399));
                    tvSend.setBackground(ContextCompat.getDrawable(LoginPhoneActivity.this, R.drawable.bg_a6a6a6_round_line_20dp));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checked on each edit of the code field: login is enabled only when both the
                // phone and code fields have text.
                if (TextUtils.isEmpty(etPhone.getText().toString())
                        || TextUtils.isEmpty(etCode.getText().toString())) {
                    tvPhoneRegister.setEnabled(false);
                    tvPhoneRegister.setBackground(ContextCompat.getDrawable(LoginPhoneActivity.this, R.drawable.bg_a6a6a6_round_10dp));
                } else {
                    tvPhoneRegister.setEnabled(true);
                    tvPhoneRegister.setBackground(ContextCompat.getDrawable(LoginPhoneActivity.this, R.drawable.bg_ff8c1a_round_10dp));
                }
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tv_phone_register, R.id.tv_send, R.id.checkbox, R.id.tv_protocol, R.id.tv_privacy})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (clickGuard.isFastClick(id)) return;
        switch (id) {
            case R.id.tv_phone_register:
                // If the agreement box is not checked, login is blocked with a toast asking the
                // user to accept the service agreement and privacy policy.
                if (checkbox.isChecked()) {
                    MessageUtils.hideKeyboard(this);
                    submitLogin();
                } else {
                    showToast2("请先勾选示例应用服务协议和隐私政策");
                }
                break;
            case R.id.tv_send:
                if (PhoneUtils.isPhoneNumber(phone)) {
                    // The countdown and grey style are applied before the request is sent, so the
                    // button stays locked for 60 seconds even if the request fails.
                    startCountDown();
                    tvSend.setTextColor(ContextCompat.getColor(LoginPhoneActivity.this, R.color.color_909399));
                    tvSend.setBackground(ContextCompat.getDrawable(LoginPhoneActivity.this, R.drawable.bg_a6a6a6_round_line_20dp));
                    sendVerifyCode();
                } else {
                    showToastResId(R.string.error_phone_num);
                }
                break;
            case R.id.checkbox:
                // Flips the selected state, which is separate from the checked state that the
                // login branch reads.
                checkbox.setSelected(!checkbox.isSelected());
                break;
            case R.id.tv_privacy:
                // Both links open pages bundled in the app's assets inside ShowWebActivity.
                ShowWebActivity.launch(ContextProvider.getContext(), "file:///android_asset/privacy/rules.html", "隐私政策");
                break;
            case R.id.tv_protocol:
                ShowWebActivity.launch(ContextProvider.getContext(), "file:///android_asset/privacy/userRules.html", "示例应用服务协议");
                break;
        }
    }

    private void sendVerifyCode() {
        presenter.sendVerifyCode(phone);
    }

    private void submitLogin() {
        String code = etCode.getText().toString();
        // An empty code stops the request with a toast; the phone is not checked again here.
        if (TextUtils.isEmpty(code)) {
            showToast2(getString(R.string.phone_code_print));
            return;
        }
        LoginPhoneRequest request = new LoginPhoneRequest();
        request.setPhone(phone);
        request.setVerificationCode(code);
        presenter.loginWithPhone(request);
    }

    @Override
    public void showVerifyCode(VfCodeBean vfCode) {
        showToast2(getString(R.string.phone_code_success));
    }

    @Override
    public void showLoginSuccess(UserInfo userInfo) {
        // Status 0 sends the user to the invite-code screen with only the token set; the user is
        // not saved until that screen's bind succeeds. This screen stays open underneath and
        // closes later on LoginEvent.
        if (userInfo.getInviteCodeStatus() == 0) {
            UserSession.setToken(userInfo.getToken());
            Bundle bundle = new Bundle();
            bundle.putSerializable("userInfo", userInfo);
            launchActivity(LoginInviteCodeActivity.class, bundle);
        } else {
            // Any other status finishes the login here: the user is saved, the session started,
            // Home opened if absent, and this screen closed.
            DBFactory.getInstance().getUserInfoDb().saveUserInfo(userInfo);
            UserSession.onLoginSuccess(userInfo, LoginPhoneActivity.this, true);
            if (!ActivityStack.getInstance().hasActivity(HomeActivity.class)) {
                launchActivity(HomeActivity.class, null);
            }
            finish();
        }

    }

    @Override
    public void showRegisterError(String err) {
        showToast2(err);
    }

    /**
     * Receives the LoginEvent posted after a successful invite bind, so this screen closes too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishLogin(LoginEvent event) {
        if (event != null) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageUtils.hideKeyboard(this);
        // Stops the countdown so no further ticks update the finished screen.
        if (countDownDisposable != null) countDownDisposable.dispose();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(LoginPhoneActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        MobclickAgent.onResume(this);
    }

    @Override
    public void showLoading() {
        PresenterHelper.attach(this);
    }

    @Override
    public void hideLoading() {
        PresenterHelper.detach(this);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void showToast(String msg) {
        PresenterHelper.showError(this, msg);
    }
    /**
     * Runs only when no OAID is stored. On a pool thread it starts the MDID SDK and, when the
     * callback supplies an IdSupplier, logs the OAID and stores it under AppConfig.Keys.OAID. A
     * null supplier stores nothing, and exceptions from the SDK start are printed and ignored.
     */
    private void requestOaid() {
        String oaId = LocalStore.getInstance(HuaTaoApplication.getInstance()).getString(AppConfig.Keys.OAID);
        if (TextUtils.isEmpty(oaId)) {
            ThreadPoolManager.getInstance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        MdidSdkHelper.InitSdk(LoginPhoneActivity.this, true, new IIdentifierListener() {
                            @Override
                            public void OnSupport(boolean b, IdSupplier idSupplier) {
                                if (idSupplier == null) {
                                    return;
                                }
                                Log.e(simpleName, "OAID = " + idSupplier.getOAID());
                                LocalStore.getInstance(HuaTaoApplication.getInstance()).putString(AppConfig.Keys.OAID, idSupplier.getOAID());
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
