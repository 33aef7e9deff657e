/*
 * Declares the model and view types for registration; the view receives a verification code, the
 * logged-in user, or a registration error as message text.
 */
package app.user.contract;

import com.app.huataolife.pojo.ht.UserInfo;
import com.app.huataolife.pojo.old.user.VfCodeBean;

import app.mvp.base.ModelContract;
import app.mvp.base.MvpScreen;

public interface RegisterContract {
    interface Model extends ModelContract {
    }

    interface View2 extends MvpScreen {
        void showVerifyCode(VfCodeBean vfCodeBean);
        void showLoginSuccess(UserInfo userInfo);
        void showRegisterError(String errorMessage);
    }
}
