/*
 * Declares the model and view types for a statistics screen showing a retry prompt, the current
 * and total page, and new and total user counts.
 */
package app.wallet.contract;

import app.mvp.base.ModelContract;
import app.mvp.base.MvpScreen;

public interface StatsContract {
    interface Model extends ModelContract {
    }

    interface View2 extends MvpScreen {
        void showRetry();
        void showPagination(int currentPage, int totalPage);
        void showCounts(int newUserCount, int totalUserCount);
    }
}
