/*
 * Request carrying one public inviteCode string.
 */
package com.app.huataolife.pojo.ht.request.user;

import com.app.huataolife.pojo.old.request.RequestBaseBean;

public class UserBindingRequest extends RequestBaseBean {
    public String inviteCode;
}
