/*
 * Request with a phone and a type. The type is boxed but set from an int, so it is null only
 * before setType.
 */
package com.app.huataolife.pojo.ht.request.user;

import com.app.huataolife.pojo.old.request.RequestBaseBean;

public class CodeRequest extends RequestBaseBean {
    private String phone;
    private Integer type;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(int type) {
        this.type = type;
    }
}
