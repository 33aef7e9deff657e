package app.shared.core.wallet.presenter;

import java.util.ArrayList;

import app.mvp.base.LifecyclePresenter;
import app.wallet.contract.OrderContract;

public class OrderPresenter extends LifecyclePresenter<OrderContract.Model, OrderContract.View2> {

    public OrderPresenter(OrderContract.Model model, OrderContract.View2 view) {
        super(model, view);
    }

    /**
     * The backend API declares no order-list call, so every page comes back empty.
     */
    public void loadOrders(int type, int state, int platform, int pageNo, int pageSize) {
        if (view != null) {
            view.showOrders(new ArrayList<>());
            view.onLoadComplete();
        }
    }
}
