/*
 * Paged request adding a type and a card package type.
 */
package com.app.huataolife.pojo.ht.request.card;

import com.app.huataolife.pojo.ht.request.CommonRequest;

public class MyCardRequest extends CommonRequest {
    /**
     * The fields are boxed, but the setters take ints. Each field is null until set and never null
     * after.
     */
    private Integer type;
    private Integer cardPackageType;

    public void setCardPackageType(int cardPackageType) {
        this.cardPackageType = cardPackageType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
