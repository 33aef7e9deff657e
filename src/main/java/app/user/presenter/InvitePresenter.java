/*
 * Sends an invite code to the server and reports the outcome to the attached view, using only the
 * view and no model data.
 */
package app.user.presenter;

import android.annotation.SuppressLint;

import com.app.huataolife.pojo.ht.request.user.UserBindingRequest;

import app.mvp.base.LifecyclePresenter;
import app.user.contract.InviteContract;
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;

public class InvitePresenter extends LifecyclePresenter<InviteContract.Model, InviteContract.View2> {

    public InvitePresenter() {
        super();
    }

    public InvitePresenter(InviteContract.Model model, InviteContract.View2 view) {
        super(model, view);
    }

    /**
     * Wraps the code in a UserBindingRequest and runs the call through the shared scheduler
     * transformer. The server's error text or a success signal goes to the view. Each callback
     * checks the view for null, so a response that arrives with no view attached is dropped.
     */
    @SuppressLint("CheckResult")
    public void bindInviteCode(String inviteCode){
        UserBindingRequest userBindingRequest = new UserBindingRequest();
        userBindingRequest.inviteCode = inviteCode;
        ApiClient.getInstance().getApiService().bindInviteCode(userBindingRequest)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(new ApiObserver<Object>(false) {
            @Override
            public void onFailure(String errorMsg, String errCode) {
                if (view != null) view.showErrorMessage(errorMsg);
            }

            @Override
            public void onSuccess(Object object) {
                if (view != null) view.showBindSuccess();
            }
        });
    }
}
