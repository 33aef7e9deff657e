/*
 * Sale request with setters only. It carries a golden-bean amount, a payment image URL and a trade
 * password.
 */
package com.app.huataolife.pojo.ht.request;

import com.app.huataolife.pojo.old.request.RequestBaseBean;

public class SaleBeanRequest extends RequestBaseBean {
    /**
     * The amount is a string, sent as the caller set it.
     */
    private String goldenBean;
    private String paymentImageUrl;
    private String tradePassword;

    public void setGoldenBean(String goldenBean) {
        this.goldenBean = goldenBean;
    }

    public void setPaymentImageUrl(String paymentImageUrl) {
        this.paymentImageUrl = paymentImageUrl;
    }

    public void setTradePassword(String tradePassword) {
        this.tradePassword = tradePassword;
    }
}
