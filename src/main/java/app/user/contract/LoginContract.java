/*
 * Declares the model and view types for phone login; the view receives a sent verification code,
 * the logged-in user, or a bare send-code failure.
 */
package app.user.contract;

import com.app.huataolife.pojo.ht.UserInfo;
import com.app.huataolife.pojo.old.user.VfCodeBean;

import app.mvp.base.ModelContract;
import app.mvp.base.MvpScreen;

public interface LoginContract {
    interface Model extends ModelContract {
    }

    interface View2 extends MvpScreen {
        void showVerifyCode(VfCodeBean vfCodeBean);
        void showLoginSuccess(UserInfo userInfo);
        void showSendCodeError();
    }
}
