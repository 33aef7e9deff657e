/*
 * A banner item built from a URL alone.
 */
package com.app.huataolife.pojo.old;

import java.io.Serializable;

public class CommonBannerEntity implements Serializable {
    private String url;
    /**
     * 0 picture, 1 video.
     */
    private int urlType;

    /**
     * Only url is set, so urlType keeps its default of 0, which the field's doc gives as picture.
     */
    public CommonBannerEntity(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public int getUrlType() {
        return urlType;
    }
}
