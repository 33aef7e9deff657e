package app.shared.core.wallet.model;

import app.wallet.contract.OrderContract;

/**
 * Empty model that exists so OrderPresenter can be built with a model.
 */
public class OrderModel implements OrderContract.Model {
    public OrderModel() {
    }
}
