/*
 * Request body that adds one promotion link string to the shared client and device fields.
 */
package com.app.huataolife.pojo.old.request;

/**
 * 红包请求
 */
public class RedPacketRequest extends RequestBaseBean {

    /**
     * 推广的淘口令
     */
    private String klUrl;

    public String getKlUrl() {
        return klUrl;
    }

    public void setKlUrl(String klUrl) {
        this.klUrl = klUrl;
    }
}
