/*
 * Serializable holder of seven public string fields, read and written directly with no accessors
 * or checks.
 */
package com.app.huataolife.pojo.old.response.pintuan;

import java.io.Serializable;

public class WxPayInfoBean implements Serializable {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
