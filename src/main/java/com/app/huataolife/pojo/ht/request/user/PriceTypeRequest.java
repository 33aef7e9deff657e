/*
 * Paged request adding an int dayType, which is 0 unless set.
 */
package com.app.huataolife.pojo.ht.request.user;

import com.app.huataolife.pojo.ht.request.CommonRequest;

public class PriceTypeRequest extends CommonRequest {
    private int dayType;

    public void setDayType(int dayType) {
        this.dayType = dayType;
    }
}
