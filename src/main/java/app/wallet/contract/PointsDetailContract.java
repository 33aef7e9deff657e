/*
 * Declares the model and view types for a screen that shows the user's points detail response.
 */
package app.wallet.contract;

import com.app.huataolife.pojo.old.response.UserPointsDetailResponse;

import app.mvp.base.ModelContract;
import app.mvp.base.MvpScreen;

public interface PointsDetailContract {
    interface Model extends ModelContract {
    }

    interface View2 extends MvpScreen {
        void showPointsDetail(UserPointsDetailResponse pointsDetailResponse);
    }
}
