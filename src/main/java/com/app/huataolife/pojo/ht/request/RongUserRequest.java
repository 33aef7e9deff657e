/*
 * Request with one userId set only through its setter. It is a String here, unlike the Long used
 * in PersonalRequest.
 */
package com.app.huataolife.pojo.ht.request;

import com.app.huataolife.pojo.old.request.RequestBaseBean;

public class RongUserRequest extends RequestBaseBean {
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
