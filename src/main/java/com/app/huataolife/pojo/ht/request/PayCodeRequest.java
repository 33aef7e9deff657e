/*
 * Request pairing a boxed id with a payment image URL. Either stays null unless its setter is
 * called.
 */
package com.app.huataolife.pojo.ht.request;

import com.app.huataolife.pojo.old.request.RequestBaseBean;

public class PayCodeRequest extends RequestBaseBean {
    private Long id;
    private String paymentImageUrl;

    public void setId(Long id) {
        this.id = id;
    }

    public void setPaymentImageUrl(String paymentImageUrl) {
        this.paymentImageUrl = paymentImageUrl;
    }
}
