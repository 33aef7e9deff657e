/*
 * Declares the model and view types for an order list with an empty state.
 */
package app.wallet.contract;

import com.app.huataolife.pojo.old.GoodsOrderBean;

import java.util.List;

import app.mvp.base.ModelContract;
import app.mvp.base.MvpScreen;

public interface OrderContract {
    interface Model extends ModelContract {
    }

    interface View2 extends MvpScreen {
        void showOrders(List<GoodsOrderBean> goodsOrderBeans);
        void showOrdersEmpty();
        /**
         * Empty by default, so implementers override it only when they need a load-complete
         * signal.
         */
        default void onLoadComplete() {}
    }
}
