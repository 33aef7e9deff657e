/*
 * Declares the model and view types for the bill detail list; the view shows either a list of bill
 * entries or an empty state.
 */
package app.wallet.contract;

import com.app.huataolife.pojo.old.user.BillDetailBean;

import java.util.List;

import app.mvp.base.ModelContract;
import app.mvp.base.MvpScreen;

public interface BillDetailContract {
    interface Model extends ModelContract {
    }

    interface View2 extends MvpScreen {
        void showEmptyState();
        void showBillDetails(List<BillDetailBean> billDetailBeans);
    }
}
