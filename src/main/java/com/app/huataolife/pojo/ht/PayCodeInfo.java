/*
 * A payment image URL with a selection flag.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;

public class PayCodeInfo implements Serializable {
    private String paymentImageUrl;
    /**
     * Boxed, so it is null until setSelect runs. Unboxing getSelect's result before then throws.
     */
    private Boolean select;

    public String getPaymentImageUrl() {
        return paymentImageUrl;
    }

    public Boolean getSelect() {
        return select;
    }

    public void setSelect(Boolean select) {
        this.select = select;
    }
}
