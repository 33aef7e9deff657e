/*
 * Public-field request whose seven fields match VerifyInfo's names one for one.
 */
package com.app.huataolife.pojo.ht.request;

import com.app.huataolife.pojo.old.request.RequestBaseBean;

public class VerifyRequest extends RequestBaseBean {
    public String apdidToken;
    public String appName;
    public String appVersion;
    public String bioMetaInfo;
    public String deviceModel;
    public String deviceType;
    public String zimVer;
}
