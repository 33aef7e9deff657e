/*
 * Pairs an empty model type with a view that reports the result of binding an invite code.
 */
package app.user.contract;

import app.mvp.base.ModelContract;
import app.mvp.base.MvpScreen;

public interface InviteContract {
    interface Model extends ModelContract {
    }

    interface View2 extends MvpScreen{
        void showErrorMessage(String errorMessage);
        void showBindSuccess();
    }
}
