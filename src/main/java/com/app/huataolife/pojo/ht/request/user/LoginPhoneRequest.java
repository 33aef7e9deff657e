/*
 * Request pairing a phone number with its verification code. Both are strings set only through
 * setters and null if never set.
 */
package com.app.huataolife.pojo.ht.request.user;

import com.app.huataolife.pojo.old.request.RequestBaseBean;

public class LoginPhoneRequest extends RequestBaseBean {
    private String phone;
    private String verificationCode;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
