/*
 * Declares the model and view types for the account screen, whose view displays the user's account
 * data and an earnings detail record.
 */
package app.wallet.contract;

import com.app.huataolife.pojo.ht.UserAccountBean;
import com.app.huataolife.pojo.old.user.EarningsDetailBean;

import app.mvp.base.ModelContract;
import app.mvp.base.MvpScreen;

public interface AccountContract {
    interface Model extends ModelContract {
    }

    interface View2 extends MvpScreen {
        void showAccount(UserAccountBean userAccount);
        void showEarnings(EarningsDetailBean earnings);
    }
}
