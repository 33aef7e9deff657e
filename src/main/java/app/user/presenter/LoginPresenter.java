/*
 * Drives phone login: it requests an SMS verification code, then submits phone and code to the
 * login endpoint and passes the results to the view. Each request runs through the shared
 * scheduler transformer. Its subscription is handed to addDisposable as soon as onSubscribed
 * fires, after the base observer's own handling. The two convenience methods build a
 * LoginPhoneRequest from phone and code only and delegate to loginWithPhone.
 */
package app.user.presenter;

import android.annotation.SuppressLint;

import com.app.common.utils.ToastUtils;
import com.app.huataolife.HuaTaoApplication;
import com.app.huataolife.pojo.ht.UserInfo;
import com.app.huataolife.pojo.ht.request.user.CodeRequest;
import com.app.huataolife.pojo.ht.request.user.LoginPhoneRequest;
import com.app.huataolife.pojo.old.user.VfCodeBean;

import app.mvp.base.LifecyclePresenter;
import app.user.contract.LoginContract;
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;

import io.reactivex.disposables.Disposable;

public class LoginPresenter extends LifecyclePresenter<LoginContract.Model, LoginContract.View2> {

    public LoginPresenter() {
        super();
    }

    public LoginPresenter(LoginContract.Model model, LoginContract.View2 view) {
        super(model, view);
    }

    /**
     * Requests an SMS code with the type set to 1. A failure only signals the view through
     * showSendCodeError; the server's message and error code are not passed on.
     */
    @SuppressLint("CheckResult")
    public void sendVerifyCode(String phone) {
        CodeRequest codeRequest = new CodeRequest();
        codeRequest.setPhone(phone);
        codeRequest.setType(1);
        ApiClient.getInstance().getApiService().sendSmsCode(codeRequest)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(new ApiObserver<VfCodeBean>(false) {
                @Override
                public void onSubscribed(Disposable disposable) {
                    super.onSubscribed(disposable);
                    addDisposable(disposable);
                }

                @Override
                public void onFailure(String errorMsg, String errCode) {
                    if (view != null) view.showSendCodeError();
                }

                @Override
                public void onSuccess(VfCodeBean vfCodeBean) {
                    if (view != null) view.showVerifyCode(vfCodeBean);
                }
            });
    }

    /**
     * Submits a prepared login request. A failure is shown as a short toast with the server
     * message through the application context, so it appears even when no view is attached. A
     * success goes to the view only if one is present.
     */
    @SuppressLint("CheckResult")
    public void loginWithPhone(LoginPhoneRequest loginPhoneRequest) {
        ApiClient.getInstance().getApiService().loginByPhone(loginPhoneRequest)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(new ApiObserver<UserInfo>(false) {
            @Override
            public void onSubscribed(Disposable disposable) {
                super.onSubscribed(disposable);
                addDisposable(disposable);
            }

            @Override
            public void onFailure(String errorMsg, String errCode) {
                ToastUtils.showToastShort(HuaTaoApplication.getContext(), errorMsg);
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                if (view != null) view.showLoginSuccess(userInfo);
            }
        });
    }

    /**
     * Builds the request from phone and code only; the third argument is never read.
     */
    public void loginWithPhoneAndCode(String phone, String code, String ignored) {
        LoginPhoneRequest request = new LoginPhoneRequest();
        request.setPhone(phone);
        request.setVerificationCode(code);
        loginWithPhone(request);
    }

    /**
     * Behaves the same as loginWithPhoneAndCode; both trailing arguments are unread.
     */
    public void loginWithPhoneAndCodeAlt(String phone, String code, String ignored1, String ignored2) {
        LoginPhoneRequest request = new LoginPhoneRequest();
        request.setPhone(phone);
        request.setVerificationCode(code);
        loginWithPhone(request);
    }
}
