/*
 * Sets, changes or resets a trade password on a code-style input view, with the mode taken from
 * the "type" extra. Types 1 and 3 take a password and then a confirmation. Type 2 first takes the
 * current password and then runs that same pair. Each completed entry arrives in onComplete,
 * screen changes run after a delay on the main handler, and the confirm button compares the two
 * entries before submitTradePassword sends them. On success the cached user info is marked as
 * having a trade password, and a tip dialog closes the screen.
 */
package com.app.huataolife.mine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.common.utils.ToastUtils;
import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.pojo.ht.UserInfo;
import com.app.huataolife.pojo.ht.request.PasswordRequest;
import com.app.huataolife.view.inputview.VerificationCodeInputView;
import com.umeng.analytics.MobclickAgent;

import app.core.MainHandler;
import app.core.UserSession;
import app.dialog.ConfirmDialog;
import app.dialog.DialogFactory;
import app.update.ContextProvider;
import app.update.MessageUtils;
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import common.base.app.util.ClickGuard;

/**
 * 设置\修改交易密码
 */
public class SetPasswordActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_desc)
    public TextView tvDesc;

    @BindView(R.id.splitEditText)
    public VerificationCodeInputView splitEditText;


    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;

    /**
     * First entry of the new password. It is assigned only when the delayed runnable in
     * onPasswordEntered runs.
     */
    private String firstPassword;
    /**
     * Second entry; it is reset to "" each time a first entry is stored.
     */
    private String confirmPassword;
    /**
     * Set at once on the first completed entry, so the next completion is treated as the
     * confirmation even before the delayed runnable has run.
     */
    private boolean firstPasswordSet;
    private int passwordType; // 1:设置交易密码  2:修改交易密码  3:忘记交易密码
    /**
     * Type 2 only: true once the current password has been captured.
     */
    private boolean isTradePasswordSet;
    /**
     * Type 2: the current password (the first entry), sent as oldTradePassword.
     */
    private String oldPassword;


    /**
     * For a type other than 1, 2 or 3, no branch matches and completed entries are ignored.
     */
    private void initInputListener() {
        splitEditText.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onInput() {

            }

            @Override
            public void onComplete(final String password) {
                // In type 2, the first entry (the identity check) is kept as the current password,
                // and the next entries run the set flow of types 1 and 3.
                if (passwordType == 1 || passwordType == 3) { // 设置交易密码
                    onPasswordEntered(password);
                } else if (passwordType == 2) {
                    if (!isTradePasswordSet) {
                        // After one second the texts switch to the set prompt and the input is
                        // cleared for the new password. The null checks cover the views being
                        // cleared by the time the runnable fires.
                        MainHandler.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (tvTitle != null && tvDesc != null) {
                                    tvTitle.setText("设置交易密码");
                                    tvDesc.setText("请设置星禾优选交易密码，用于支付验证。");
                                }
                                splitEditText.clearCode();
                            }
                        }, 1000);
                        // State changes now, not in the delayed runnable, so an entry finished
                        // during the delay already counts as the new password.
                        oldPassword = password;
                        isTradePasswordSet = true;
                    } else {
                        onPasswordEntered(password);
                    }
                }
            }
        });
    }

    /**
     * The first call schedules a task that, after 1.5 seconds, stores firstPassword, clears
     * confirmPassword, shows tvConfirm with the confirm prompt and clears the input. Each later
     * call overwrites confirmPassword with the latest entry and restyles the confirm button. For
     * example, entries 1111 and then 2222 give firstPassword 1111 and confirmPassword 2222, which
     * the confirm click rejects.
     */
    private void onPasswordEntered(final String password) {
        if (!firstPasswordSet) {
            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    firstPassword = password;
                    confirmPassword = "";
                    if (tvConfirm != null && tvDesc != null) {
                        tvConfirm.setVisibility(View.VISIBLE);
                        tvDesc.setText("请再次填写以确认");
                    }
                    splitEditText.clearCode();
                }
            }, 1500);
            firstPasswordSet = true;
        } else {
            confirmPassword = password;
            tvConfirm.setBackground(ContextCompat.getDrawable(SetPasswordActivity.this, R.drawable.bg_ff8c1a_round_10dp));
        }
    }

    /**
     * The type travels in the "type" extra that initData reads; passwordType lists the values.
     */
    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, SetPasswordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_set_password;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A missing extra gives 0, which sets no texts and matches no input branch.
        passwordType = getIntent().getIntExtra("type", 0);

        if (passwordType == 1 || passwordType == 3) {
            tvTitle.setText("设置交易密码");
            tvDesc.setText("请设置星禾优选交易密码，用于支付验证。");
        } else if (passwordType == 2) {
            tvTitle.setText("修改密码");
            tvDesc.setText("请输入交易密码，以验证身份。");
        }

        initInputListener();
    }

    /**
     * Only the callback value 0 finishes the screen; any other value keeps it open.
     */
    public void showAbandonDialog() {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(this, "是否放弃设置交易密码?", "放弃设置", "继续设置", new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onClick(int which) {
                if (which == 0) {
                    finish();
                }
            }
        });
    }

    /**
     * Any button on the tip closes the screen.
     */
    public void showSetSuccess() {
        DialogFactory factory = new DialogFactory();
        factory.showCommonTipsDialog(this, "交易密码已设置", "", new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onClick(int which) {
                finish();
            }
        });
    }

    /**
     * tradePassword comes from the first entry. oldTradePassword stays null except in type 2,
     * where it holds the password captured for the identity check. On failure only a toast is
     * shown and the entries are kept.
     */
    @SuppressLint({"CheckResult", "AutoDispose"})
    public void submitTradePassword() {
        PasswordRequest passwordRequest = new PasswordRequest();
        passwordRequest.tradePassword = firstPassword;
        passwordRequest.oldTradePassword = oldPassword;
        ApiClient.getInstance().getApi().setTradePassword(passwordRequest).compose(RxSchedulers.applySchedulers()).subscribe(new ApiObserver<Object>(false) {
            @Override
            public void onFailure(String errorMsg, String errCode) {
                ToastUtils.showToastShort(ContextProvider.getContext(), errorMsg);
            }

            @Override
            public void onSuccess(Object result) {
                // The cached user info is updated only if present: its trade password status is
                // set to 1 and saved back.
                UserInfo userInfo = UserSession.getUserInfo(ContextProvider.getContext());
                if (userInfo != null) {
                    userInfo.setTradePasswordStatus(1);
                    UserSession.saveUserInfo(ContextProvider.getContext() , userInfo);
                }

                // 交易密码设置成功
                showSetSuccess();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dark status bar icons are reapplied on every resume, without fitting to system windows.
        com.gyf.immersionbar.ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(false)
                .init();

        MobclickAgent.onResume(this);
    }

    /**
     * Fast repeat clicks on the same view are dropped, and the keyboard is hidden before either
     * action. Confirm submits only when the two entries are equal; back always asks before
     * leaving.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tv_confirm, R.id.iv_back})
    public void onViewClicked(View view) {
        final int i = view.getId();
        if (ClickGuard.isFastClick(i)) {
            return;
        }
        MessageUtils.hideSoftInput(this);
        if (i == R.id.tv_confirm) {
            if (firstPassword.equals(confirmPassword)) {
                submitTradePassword();
            } else {
                showToast2("两次密码输入不一致");
            }
        } else if (i == R.id.iv_back) {
            showAbandonDialog();
        }
    }
}
