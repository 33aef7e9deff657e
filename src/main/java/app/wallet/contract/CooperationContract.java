/*
 * Declares the model and view types for a screen that displays a single cooperation info record.
 */
package app.wallet.contract;

import com.app.huataolife.pojo.old.user.CooperationInfoBean;

import app.mvp.base.ModelContract;
import app.mvp.base.MvpScreen;

public interface CooperationContract {
    interface Model extends ModelContract {
    }

    interface View2 extends MvpScreen {
        void showCooperationInfo(CooperationInfoBean cooperationInfoBean);
    }
}
