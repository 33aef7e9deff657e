package com.app.huataolife.pojo.ht.request;

import com.app.huataolife.pojo.old.request.RequestBaseBean;

/**
 * Carries the new trade password and the old one as public strings.
 */
public class PasswordRequest extends RequestBaseBean {
    public String tradePassword;
    public String oldTradePassword;
}
