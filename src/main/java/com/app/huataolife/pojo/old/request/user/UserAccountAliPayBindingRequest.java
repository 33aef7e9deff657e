/*
 * Request body for binding a payment account. It carries the account, the real name, the phone and
 * a verification code as public fields, with getters and setters over them. Client and device
 * details come from the base constructor.
 */
package com.app.huataolife.pojo.old.request.user;

import com.app.huataolife.pojo.old.request.RequestBaseBean;

/**
 * 支付宝账号绑定
 */
public class UserAccountAliPayBindingRequest extends RequestBaseBean {

    /**
     * Fixed serialization id, so objects serialized under this id stay readable after compatible
     * field changes.
     */
    private static final long serialVersionUID = 1783922866266759644L;
    /**
     * aliPayAccount-支付宝账号
     */
    public String aliPayAccount;
    /**
     * aliPayName-真实姓名
     */
    public String aliPayName;
    /**
     * 验证码
     */
    public String code;
    /**
     * phone-手机号
     */
    public String phone;

    public String getAliPayAccount() {
        return aliPayAccount;
    }

    public String getAliPayName() {
        return aliPayName;
    }

    public String getCode() {
        return code;
    }

    public String getPhone() {
        return phone;
    }

    public void setAliPayAccount(String aliPayAccount) {
        this.aliPayAccount = aliPayAccount;
    }

    public void setAliPayName(String aliPayName) {
        this.aliPayName = aliPayName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
