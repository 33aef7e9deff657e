/*
 * Request body with setters only. It carries a golden-bean amount, a silver-bean amount and a
 * trade password, all as strings.
 */
package com.app.huataolife.pojo.ht.request;

import com.app.huataolife.pojo.old.request.RequestBaseBean;

public class ExBeanRequest extends RequestBaseBean {
    /**
     * Amounts are strings, so the values are sent as the caller typed them, with no parsing here.
     */
    private String goldenBean;
    private String silverBean;
    private String tradePassword;

    public void setGoldenBean(String goldenBean) {
        this.goldenBean = goldenBean;
    }

    public void setSilverBean(String silverBean) {
        this.silverBean = silverBean;
    }

    public void setTradePassword(String tradePassword) {
        this.tradePassword = tradePassword;
    }
}
