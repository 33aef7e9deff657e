/*
 * Links an Alipay account in two server calls. initData shows the session user's phone,
 * tv_get_code requests a code for that phone, and tv_confirm sends the name, account, phone and
 * code to the bind call. Both calls go through RxSchedulers and AutoDispose and report their
 * outcome as toasts. On success the cached user is marked as bound and saved before the screen
 * closes.
 */
package com.app.huataolife.mine.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.pojo.ht.UserAccountBean;
import com.app.huataolife.pojo.ht.UserInfo;
import com.app.huataolife.pojo.ht.request.user.CodeRequest;
import com.app.huataolife.pojo.old.request.user.UserAccountAliPayBindingRequest;
import com.app.huataolife.pojo.old.user.VfCodeBean;
import com.app.huataolife.view.ClearEditText;
import com.app.huataolife.view.TopBarView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.core.UserSession;
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;

/**
 * Binds an Alipay account (real name + account) to the user, confirmed by an SMS code sent to the
 * user's own phone.
 */
public class BindALiPayActivity extends BaseActivity {
    public TopBarView topBarView;
    public View statusBar;
    public TextView tvGetCode;
    public ClearEditText editTextName;
    public ClearEditText editTextAccount;
    public TextView editTextPhone;
    public ClearEditText editTextCode;

    /**
     * Loaded in initData and possibly null; in that case the phone view is left as is and a
     * successful bind skips the cache update.
     */
    private UserInfo userInfo;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bind_alipay;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        topBarView.setTitle("绑定支付宝");
        userInfo = UserSession.getUserInfo(this);
        if (userInfo != null) {
            editTextPhone.setText(userInfo.getPhone());
        }
    }

    /**
     * Click entry point; ids other than the two buttons fall to default and are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                requestVerifyCode();
                break;
            case R.id.tv_confirm:
                requestBind();
                break;
            default:
                break;
        }
    }

    @SuppressLint("AutoDispose")
    private void requestVerifyCode() {
        CodeRequest codeRequest = new CodeRequest();
        // The phone sent is whatever the phone view shows, which initData fills from the session
        // user, not from typed input.
        codeRequest.setPhone(editTextPhone.getText().toString());
        // AutoDispose disposes the subscription on the matching lifecycle event, so callbacks stop
        // reaching a torn-down activity.
        ApiClient.getInstance().getApiService()
                .sendSmsCode(codeRequest)
                .compose(RxSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<VfCodeBean>(false) {
                    @Override
                    public void onFailure(String message, String code) {
                        // Shows the message as the server returned it.
                        showToast2(message);
                    }

                    @Override
                    public void onSuccess(VfCodeBean vfCodeBean) {
                        // Only the success itself is reported to the user.
                        showToast2(getString(R.string.phone_code_success));
                    }
                });
    }

    @SuppressLint("AutoDispose")
    private void requestBind() {
        UserAccountAliPayBindingRequest request = new UserAccountAliPayBindingRequest();
        // Name, account and code are trimmed, but nothing is checked here, so empty values still
        // go to the server.
        request.aliPayName = editTextName.getText().toString().trim();
        request.aliPayAccount = editTextAccount.getText().toString().trim();
        // The phone is sent untrimmed, exactly as displayed.
        request.phone = editTextPhone.getText().toString();
        request.code = editTextCode.getText().toString().trim();
        ApiClient.getInstance().getApiService()
                .bindAliPay(request)
                .compose(RxSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<UserAccountBean>(false) {
                    @Override
                    public void onFailure(String message, String code) {
                        showToast2(message);
                    }

                    @Override
                    public void onSuccess(UserAccountBean account) {
                        if (userInfo != null) {
                            // Status 1 is written into the cached user and saved, so later reads
                            // of UserSession see the account as bound without another request.
                            userInfo.setAlipayBindStatus(1);
                            UserSession.saveUserInfo(BindALiPayActivity.this, userInfo);
                        }
                        showToast2("绑定成功");
                        // Closes only on success; on failure the screen stays open so the user can
                        // try again.
                        finish();
                    }
                });
    }
}
