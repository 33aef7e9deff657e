/*
 * Collects an invitation code for an account whose phone login reported invite-code status 0, then
 * binds it through InvitePresenter. The UserInfo passed in the "userInfo" extra is kept unsaved
 * until the presenter calls showBindSuccess, which stores it, starts the session, opens
 * HomeActivity if needed and posts LoginEvent. Leaving by the back icon or the hardware back key
 * clears the session and deletes all stored user info instead. The code can also come from a QR
 * scan: camera permission is requested, the capture screen is started, and a QrResultEvent
 * received on the main thread fills the field.
 */
package com.app.huataolife.login.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.event.LoginEvent;
import com.app.huataolife.event.QrResultEvent;
import com.app.huataolife.home.HomeActivity;
import com.app.huataolife.pojo.db.DBFactory;
import com.app.huataolife.pojo.ht.UserInfo;
import com.app.huataolife.view.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import app.core.UserSession;
import app.mvp.base.PresenterHelper;
import app.update.ActivityStack;
import app.update.MessageUtils;
import app.core.base.util.permission.PermissionRequester;
import app.user.contract.InviteContract;
import app.user.model.InviteModel;
import app.user.presenter.InvitePresenter;

import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class LoginInviteCodeActivity extends BaseActivity<InvitePresenter> implements InviteContract.View2 {
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;
    @BindView(R.id.et_phone)
    public ClearEditText etPhone;
    /**
     * Request code passed when the scanner activity is started.
     */
    public static final int REQUEST_CODE_SCAN = 99;
    /**
     * Account from the phone login; if the extra is missing this stays null and showBindSuccess
     * skips the save and session start.
     */
    private UserInfo userInfo;

    /**
     * Trimmed current input, kept up to date by InviteCodeWatcher; it starts empty, so a submit is
     * refused until something is typed.
     */
    private String inviteCode = "";

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login_invite_code;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new InvitePresenter(new InviteModel(), this);
        etPhone.addTextChangedListener(new InviteCodeWatcher());
        // Read after the presenter and watcher are set up; nothing uses it until a bind succeeds.
        userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
    }

    /**
     * Enables the confirm button with the orange background when the trimmed text is non-empty,
     * and disables it with the grey one otherwise; typing only spaces leaves inviteCode as "" and
     * the button disabled.
     */
    public class InviteCodeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            inviteCode = s.toString().trim();
            if (!TextUtils.isEmpty(inviteCode)) {
                tvConfirm.setEnabled(true);
                tvConfirm.setBackground(ContextCompat.getDrawable(LoginInviteCodeActivity.this, R.drawable.bg_ff8c1a_round_10dp));
            } else {
                tvConfirm.setEnabled(false);
                tvConfirm.setBackground(ContextCompat.getDrawable(LoginInviteCodeActivity.this, R.drawable.bg_a6a6a6_round_10dp));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @OnClick({R.id.iv_back, R.id.iv_scan, R.id.tv_confirm})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        int id = view.getId();
        // Repeated taps on the same view inside the guard's window are dropped, so a double tap
        // cannot send two bind requests.
        if (clickGuard.isFastClick(id)) return;
        // Keyboard is hidden before any action, including leaving the screen.
        MessageUtils.hideSoftInput(this, etPhone);
        switch (id) {
            case R.id.iv_back:
                // Going back without a code undoes the partial login: the session and every stored
                // user record are cleared, so the token set by the phone screen does not stay
                // behind.
                UserSession.clearSession();
                DBFactory.getInstance().getUserInfoDb().deleteAll();
                finish();
                break;
            case R.id.iv_scan:
                openScanner();
                break;
            case R.id.tv_confirm:
                submitInviteCode();
                break;
        }
    }

    private void submitInviteCode() {
        // Checked again here even though the watcher disables the button for empty input.
        if (TextUtils.isEmpty(inviteCode)) {
            showToastResId(R.string.phone_invite_phone_print);
            return;
        }
        presenter.bindInviteCode(inviteCode);
    }

    @SuppressLint("AutoDispose")
    private void openScanner() {
        // Only a granted camera permission opens the scanner; a denial shows a toast and errors
        // are ignored.
        new PermissionRequester(this)
                .request(Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent intent = new Intent(LoginInviteCodeActivity.this, MyCaptureActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_SCAN);
                        } else {
                            Toast.makeText(LoginInviteCodeActivity.this, getString(R.string.ht_open_camera), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Only the text between the first and second "=" is used: "x?code=AB12" fills "AB12". A result
     * with no "=" or nothing after it leaves the field as it is. Setting the text fires
     * InviteCodeWatcher, so inviteCode and the button update, and the cursor is moved to the end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getQrResult(QrResultEvent event) {
        if (event != null) {
            String result = event.result;
            if (result.contains("=")) {
                String[] split = result.split("=");
                if (split.length > 1 && !TextUtils.isEmpty(split[1])) {
                    etPhone.setText(split[1]);
                    etPhone.setSelection(split[1].length());
                }
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back does the same cleanup as the back icon and returns true, so the default
        // back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UserSession.clearSession();
            DBFactory.getInstance().getUserInfoDb().deleteAll();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(LoginInviteCodeActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dark status-bar icons are applied again on every resume.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        MobclickAgent.onResume(this);
    }

    @Override
    public void showLoading() {
        // Loading state is handed to PresenterHelper's attach and detach for this activity.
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

    @Override
    public void showErrorMessage(String msg) {
        showToast2(msg);
    }

    /**
     * Order matters: the user is saved and the session started first, then HomeActivity is
     * ensured, then LoginEvent is posted so LoginPhoneActivity finishes itself, and only then does
     * this screen close.
     */
    @Override
    public void showBindSuccess() {
        if (userInfo != null) {
            DBFactory.getInstance().getUserInfoDb().saveUserInfo(userInfo);
            UserSession.onLoginSuccess(userInfo, LoginInviteCodeActivity.this, true);
        }
        // Home is launched only when it is not already on the activity stack, so a second instance
        // is not created.
        if (!ActivityStack.getInstance().hasActivity(HomeActivity.class)) {
            launchActivity(HomeActivity.class, null);
        }
        EventBus.getDefault().post(new LoginEvent());
        finish();
    }
}
