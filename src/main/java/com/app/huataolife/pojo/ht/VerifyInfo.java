/*
 * Read-only device and app details from a reply.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;

public class VerifyInfo implements Serializable {
    /**
     * These seven fields match VerifyRequest's public fields one for one by name. Passing the
     * values on means copying each field.
     */
    private String apdidToken;
    private String appName;
    private String appVersion;
    private String bioMetaInfo;
    private String deviceModel;
    private String deviceType;
    private String zimVer;

    public String getApdidToken() {
        return apdidToken;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBioMetaInfo() {
        return bioMetaInfo;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getZimVer() {
        return zimVer;
    }
}
