/*
 * Read-only entry with image, URL and title strings.
 */
package com.app.huataolife.pojo.old;

import java.io.Serializable;

public class PlateBean implements Serializable {
    private String image;
    private String url;
    private String title;
    /**
     * Boxed, so it reads null when absent; check before unboxing.
     */
    private Integer open;

    public String getImage() {
        return image;
    }

    public Integer getOpen() {
        return open;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
