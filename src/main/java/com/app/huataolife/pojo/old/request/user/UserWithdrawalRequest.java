/*
 * Request body for a withdrawal. It carries the payment account, the real name, the amount as
 * text, the verification code, the phone and an integer withdrawal method, with getters and
 * setters over them. Client and device details come from the base constructor. The amount is kept
 * as a string, so no numeric parsing or rounding happens here.
 */
package com.app.huataolife.pojo.old.request.user;

import com.app.huataolife.pojo.old.request.RequestBaseBean;

/**
 * 提现
 */
public class UserWithdrawalRequest extends RequestBaseBean {

    /**
     * aliPayAccount-支付宝账号
     */
    public String aliPayAccount;
    /**
     * aliPayName-真实姓名
     */
    public String aliPayName;
    /**
     * amount-提现金额
     */
    public String amount;
    /**
     * code-验证码
     */
    public String code;
    /**
     * method-提现方式
     */
    public int method;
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

    public String getAmount() {
        return amount;
    }

    public String getCode() {
        return code;
    }

    /**
     * method is a primitive int, so it reads 0 when never set, whereas the String fields read
     * null.
     */
    public int getMethod() {
        return method;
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

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
