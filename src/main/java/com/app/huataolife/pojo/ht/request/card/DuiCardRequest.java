/*
 * Wraps a single card package type, kept private behind a getter and a setter, on top of
 * RequestBaseBean.
 */
package com.app.huataolife.pojo.ht.request.card;

import com.app.huataolife.pojo.old.request.RequestBaseBean;

public class DuiCardRequest extends RequestBaseBean {
    /**
     * A primitive int, so it reads 0 until set and can never be null.
     */
    private int cardPackageType;

    public int getCardPackageType() {
        return cardPackageType;
    }

    public void setCardPackageType(int cardPackageType) {
        this.cardPackageType = cardPackageType;
    }
}
