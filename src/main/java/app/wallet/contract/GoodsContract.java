/*
 * Declares the model and view types for a goods list; the view gets the list, an empty state, an
 * error signal and a load-complete signal.
 */
package app.wallet.contract;

import com.app.huataolife.pojo.old.GoodsBean;

import java.util.List;

import app.mvp.base.ModelContract;
import app.mvp.base.MvpScreen;

public interface GoodsContract {
    interface Model extends ModelContract {
    }

    interface View2 extends MvpScreen {
        void showGoods(List<GoodsBean> goodsList);
        void showGoodsEmpty();
        void onError();
        void onLoadComplete();
    }
}
