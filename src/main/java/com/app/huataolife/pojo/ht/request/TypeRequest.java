/*
 * Request with one boxed type, which stays null unless setType is called.
 */
package com.app.huataolife.pojo.ht.request;

import com.app.huataolife.pojo.old.request.RequestBaseBean;

public class TypeRequest extends RequestBaseBean {
    private Integer type;

    public void setType(Integer type) {
        this.type = type;
    }
}
