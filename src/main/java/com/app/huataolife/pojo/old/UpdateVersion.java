/*
 * Update description with a version code, details, a download URL and a forced-update flag.
 */
package com.app.huataolife.pojo.old;

import java.io.Serializable;

public class UpdateVersion implements Serializable {
    /**
     * A primitive, so it reads 0 when the reply leaves it out.
     */
    private int newVersionCode;
    private String details;
    private String url;
    private boolean forciblyUpdate;

    public String getDetails() {
        return details;
    }

    public int getNewVersionCode() {
        return newVersionCode;
    }

    public String getUrl() {
        return url;
    }

    public boolean isForciblyUpdate() {
        return forciblyUpdate;
    }

    /**
     * Only this flag and url have setters, so after parsing callers can change just these two.
     */
    public void setForciblyUpdate(boolean forciblyUpdate) {
        this.forciblyUpdate = forciblyUpdate;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
