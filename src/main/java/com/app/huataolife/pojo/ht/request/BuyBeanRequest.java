/*
 * Request body with setters only. A caller fills the bean count, price and trade password before
 * sending.
 */
package com.app.huataolife.pojo.ht.request;

import com.app.huataolife.pojo.old.request.RequestBaseBean;

public class BuyBeanRequest extends RequestBaseBean {
    /**
     * Count and price are strings, so whatever text the caller sets is sent unparsed.
     */
    private String goldenBean;
    private String tradePrice;
    private String tradePassword;

    public void setGoldenBean(String goldenBean) {
        this.goldenBean = goldenBean;
    }

    public void setTradePassword(String tradePassword) {
        this.tradePassword = tradePassword;
    }

    public void setTradePrice(String tradePrice) {
        this.tradePrice = tradePrice;
    }
}
