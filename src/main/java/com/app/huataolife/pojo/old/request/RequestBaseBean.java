/*
 * Holds the client, version and device fields shared by the request beans that extend it, and
 * fills them all in the constructor, so each new subclass instance carries them without further
 * calls. Fixed values and the creation time are set first. Version, device, unique id, IP and
 * system level are then read from the application context, LocalStore and AppDataModel inside one
 * try block. A failure there prints the error and leaves the fields not yet reached as null
 * instead of aborting construction. Only clientVersion, sysType and timeStamp can be read or
 * changed afterwards.
 */
package com.app.huataolife.pojo.old.request;

import android.os.Build;
import android.text.TextUtils;

import com.app.common.utils.SystemUtils;
import com.app.huataolife.HuaTaoApplication;

import app.core.AppDataModel;
import app.update.LocalStore;
import app.core.base.util.UpdateConfig;

import java.io.Serializable;

/**
 * @describe 请求基本参数
 */
public class RequestBaseBean implements Serializable {

    private String imei;

    private String clientId;//必填	客户端ID，固定为ht_app

    private Integer sysType;//必填	系统类型 安卓为1
    private String clientVersion;//必填	客户端版本 如：1.0.0
    private Integer clientVersionCode;//客户端版本code号 如：1000000
    private String timeStamp;//必填	请求时间戳 当前时间的毫秒数
    private String channel;//渠道号

    private Integer versionCode;
    private String versionName;
    private String brand;
    private String deviceUniqueId;
    private String ipAddress;
    private String sysVersion;

    public RequestBaseBean() {
        clientId = "ht_app";
        sysType = 1;
        clientVersion = "1.0.0";
        clientVersionCode = 1000000;
        // Construction time in milliseconds as a string, so a bean built early and sent later
        // still carries its build time unless setTimeStamp replaces it.
        timeStamp = System.currentTimeMillis() + "";
        // TextUtils.isEmpty treats null and "" alike, so channel stays null when no user phone is
        // stored.
        if (!TextUtils.isEmpty(AppDataModel.getUserPhone())) {
            channel = AppDataModel.getUserPhone();
        }

        // Fields assigned before a throwing call keep their values; the ones after it stay null.
        try {
            versionCode = SystemUtils.getVersionCode(HuaTaoApplication.getInstance());
            versionName = SystemUtils.getVersionName(HuaTaoApplication.getInstance());
            // Brand and model are joined with a hyphen, e.g. brand "B" and model "M" give "B-M".
            brand = SystemUtils.getDeviceBrand() + "-" + SystemUtils.getDeviceModel();


            // A stored unique id wins; only when it is null or empty is a pseudo id computed
            // instead.
            String deviceUniqueId = LocalStore.getInstance(HuaTaoApplication.getInstance()).getString(UpdateConfig.DeviceKeys.UNIQUE_ID);
            if (!TextUtils.isEmpty(deviceUniqueId)) {
                this.deviceUniqueId = deviceUniqueId;
            } else {
                this.deviceUniqueId = SystemUtils.getUniquePsuedoID();
            }
            // ipAddress stays null when AppDataModel holds no IP info.
            if (AppDataModel.getPtIpInfo() != null) {
                ipAddress = AppDataModel.getPtIpInfo().getIpAddress();
            }
            // The SDK API level as text, e.g. level 30 becomes "30".
            sysVersion = Build.VERSION.SDK_INT + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public Integer getSysType() {
        return sysType;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setSysType(Integer sysType) {
        this.sysType = sysType;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
