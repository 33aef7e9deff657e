/*
 * Cancels the user's account after checking an SMS code. initData shows the masked phone number of
 * the stored user, and the send button requests a code to that number while a 60-second countdown
 * locks the button. Confirm submits the entered code to the logout endpoint. On success, logOut
 * clears the session and the local user table, opens the login screen, and finishes every other
 * activity. The countdown is not tied to the lifecycle scope, so onDestroy disposes it by hand.
 */
package com.app.huataolife.mine.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.common.utils.LogUtils;
import com.app.common.utils.ToastUtils;
import com.app.huataolife.R;
import app.core.UserSession;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.login.activity.LoginPhoneActivity;
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import com.app.huataolife.pojo.db.DBFactory;
import com.app.huataolife.pojo.ht.UserInfo;
import com.app.huataolife.pojo.ht.request.user.CodeRequest;
import com.app.huataolife.pojo.ht.request.user.LoginPhoneRequest;
import com.app.huataolife.pojo.old.user.VfCodeBean;
import app.update.ActivityStack;
import app.update.MessageUtils;
import com.app.huataolife.utils.PhoneFormatUtils;
import com.app.huataolife.view.ClearEditText;
import com.gyf.immersionbar.ImmersionBar;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 功能描述：注销界面
 */
public class LogOffActivity extends BaseActivity {
    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.et_code)
    public ClearEditText etCode;
    @BindView(R.id.tv_send)
    public TextView tvSend;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;

    /**
     * May be null if no user is stored; the phone display and the code request both skip it in
     * that case.
     */
    private UserInfo userInfo;
    /**
     * Held so onDestroy can stop the timer, because this subscription is not bound through
     * AutoDispose.
     */
    private Disposable countDownDisposable;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_log_off;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        userInfo = UserSession.getUserInfo(this);
        if (userInfo != null) {
            tvPhone.setText(PhoneFormatUtils.maskPhone(userInfo.getPhone()));
        }
        // Starts the send button in the same active style that the countdown restores when it
        // finishes.
        tvSend.setTextColor(ContextCompat.getColor(LogOffActivity.this, R.color.color_EF7E1A));
        tvSend.setBackground(ContextCompat.getDrawable(LogOffActivity.this,
                R.drawable.bg_ef7e1a_round_line_1dp));
    }

    @OnClick({R.id.iv_back, R.id.tv_send, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // Clicks within the fast-click window for the same view id are dropped before any action
        // runs.
        if (fastClickChecker.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send:
                // The countdown starts before the request and does not wait for it, so a failed
                // send still locks the button for the full countdown.
                startCountDown();
                tvSend.setTextColor(ContextCompat.getColor(this, R.color.color_909399));
                tvSend.setBackground(ContextCompat.getDrawable(this,
                        R.drawable.bg_a6a6a6_round_line_20dp));
                requestVerifyCode();
                break;
            case R.id.tv_confirm:
                // The keyboard is hidden before the request, so the toast it triggers is not
                // covered.
                MessageUtils.hideKeyboard(this);
                verifyCode();
                break;
        }
    }

    private void verifyCode() {
        String code = etCode.getText().toString();
        // Only empty text is blocked here; whitespace is sent as entered.
        if (TextUtils.isEmpty(code)) {
            showToast2(getString(R.string.phone_code_print));
            return;
        }
        // The request type from phone login is reused, with only the verification code set.
        LoginPhoneRequest loginPhoneRequest = new LoginPhoneRequest();
        loginPhoneRequest.setVerificationCode(code);
        ApiClient.getInstance().getApiService()
                .logout(loginPhoneRequest)
                .compose(RxSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<Object>(false) {
                    @Override
                    public void onFailure(String errorMsg, String errCode) {
                        LogUtils.e(simpleName, "errorMsg=" + errorMsg + "; errCode=" + errCode);
                        showToast2(errorMsg);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        // logOut runs only after the server accepts the code; on failure the user
                        // stays on this screen with a toast.
                        logOut();
                    }
                });
    }

    @SuppressLint("AutoDispose")
    private void startCountDown() {
        // intervalRange(0, 61, 0, 1 s) emits 0 through 60, the first one at once. The text
        // therefore shows 60, 59, down to 0, and then onComplete re-enables the button about 60
        // seconds after the tap.
        countDownDisposable = Flowable.intervalRange(0, 60 + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        int seconds = (int) (60 - aLong.longValue());
                        // tvSend is nulled on unbind, and a tick can still arrive before onDestroy
                        // disposes the timer.
                        if (tvSend != null) {
                            tvSend.setEnabled(false);
                            tvSend.setText(getString(R.string.count_down, String.valueOf(seconds)));
                        }
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (tvSend != null) {
                            tvSend.setEnabled(true);
                            tvSend.setText("重新获取");
                            // Restores the same colors set in initData, so the button looks
                            // clickable again.
                            tvSend.setTextColor(ContextCompat.getColor(LogOffActivity.this, R.color.color_EF7E1A));
                            tvSend.setBackground(ContextCompat.getDrawable(LogOffActivity.this,
                                    R.drawable.bg_ef7e1a_round_line_1dp));
                        }

                    }
                })
                .subscribe();
    }

    @SuppressLint("AutoDispose")
    private void requestVerifyCode() {
        CodeRequest codeRequest = new CodeRequest();
        // Without a stored user, the request is sent with no phone set.
        if (userInfo != null) {
            codeRequest.setPhone(userInfo.getPhone());
        }
        ApiClient.getInstance().getApiService()
                .sendSmsCode(codeRequest)
                .compose(RxSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<VfCodeBean>(false) {

                    @Override
                    public void onFailure(String errorMsg, String errCode) {
                        showToast2(errorMsg);
                    }

                    @Override
                    public void onSuccess(VfCodeBean vfCodeBean) {
                        showToast2(getString(R.string.phone_code_success));
                    }
                });
    }

    /**
     * 清理数据
     */
    private void logOut() {
        UserSession.logoutSession(true);
        // Removes the locally stored user rows, so the cancelled account is not read back on the
        // next start.
        DBFactory.getInstance().getUserInfoDb().deleteAll();
        ToastUtils.showToastShort(this, "注销成功");
        // Login is launched before the stack is cleared, and finishAllExcept then closes this
        // screen along with every other activity except the login one.
        launchActivity(LoginPhoneActivity.class, null);
        ActivityStack.getInstance().finishAllExcept(LoginPhoneActivity.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a countdown still running, so no more ticks reach the views after destruction.
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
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
                .statusBarView(statusBar)
                .statusBarColor(R.color.color_white)
                .init();
        MobclickAgent.onResume(this);
    }
}
