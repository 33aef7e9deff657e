package com.app.huataolife.pojo.ht.request.user;

import com.app.huataolife.pojo.ht.request.CommonRequest;

/**
 * Paged request adding an int type, which is 0 unless set.
 */
public class TypePageRequest extends CommonRequest {
    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
