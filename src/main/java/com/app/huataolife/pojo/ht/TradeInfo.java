/*
 * Carries a minimum and maximum trade price as text, with nothing checking min ≤ max. Compared as
 * Strings, "9.00" sorts after "10.00", so parse before comparing.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;

public class TradeInfo implements Serializable {

   private String maxTradePrice;

   private String minTradePrice;

    public String getMaxTradePrice() {
        return maxTradePrice;
    }

    public String getMinTradePrice() {
        return minTradePrice;
    }

    public void setMaxTradePrice(String maxTradePrice) {
        this.maxTradePrice = maxTradePrice;
    }

    public void setMinTradePrice(String minTradePrice) {
        this.minTradePrice = minTradePrice;
    }
}
