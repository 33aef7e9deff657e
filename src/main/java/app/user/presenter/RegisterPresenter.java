/*
 * Handles the registration screen's network calls: sending an SMS verification code and logging in
 * by phone, with each result forwarded to the view. Both calls run through the shared scheduler
 * transformer and hand their subscription to addDisposable once subscribed.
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
import app.user.contract.RegisterContract;
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;

import io.reactivex.disposables.Disposable;

public class RegisterPresenter extends LifecyclePresenter<RegisterContract.Model, RegisterContract.View2> {

    public RegisterPresenter() {
        super();
    }

    public RegisterPresenter(RegisterContract.Model model, RegisterContract.View2 view) {
        super(model, view);
    }

    /**
     * Unlike the login presenter, this sends the code request with no type set. A failure passes
     * the server message to the view as a registration error, provided a view is attached.
     */
    @SuppressLint("CheckResult")
    public void sendVerifyCode(String phone) {
        CodeRequest codeRequest = new CodeRequest();
        codeRequest.setPhone(phone);
        ApiClient.getInstance().getApiService().sendSmsCode(codeRequest)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(new ApiObserver<VfCodeBean>(false) {
                @Override
                public void onSubscribed(Disposable disposable) {
                    super.onSubscribed(disposable);
                    addDisposable(disposable);
                }

                @Override
                public void onFailure(String msg, String code) {
                    if (view != null) view.showRegisterError(msg);
                }

                @Override
                public void onSuccess(VfCodeBean vfCodeBean) {
                    if (view != null) view.showVerifyCode(vfCodeBean);
                }
            });
    }

    /**
     * Submits the login request. On failure, the server message is toasted through the application
     * context, but only while a view is attached. On success, the user info goes to the view.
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
            public void onFailure(String msg, String code) {
                if (view != null) ToastUtils.showToastShort(HuaTaoApplication.getContext(), msg);
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                if (view != null) view.showLoginSuccess(userInfo);
            }
        });
    }
}
