/*
 * Carries two review status flags, one per mobile platform, as nullable Boolean values passed
 * through plain getters and setters.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;

public class ShenHeInfo implements Serializable {
    /**
     * Boolean wrapper, so null differs from false, and testing the getter directly in an if throws
     * NullPointerException when it is null.
     */
    private  Boolean iosVersionReviewStatus;

    private  Boolean androidVersionReviewStatus;

    public Boolean getAndroidVersionReviewStatus() {
        return androidVersionReviewStatus;
    }

    public Boolean getIosVersionReviewStatus() {
        return iosVersionReviewStatus;
    }

    public void setAndroidVersionReviewStatus(Boolean androidVersionReviewStatus) {
        this.androidVersionReviewStatus = androidVersionReviewStatus;
    }

    public void setIosVersionReviewStatus(Boolean iosVersionReviewStatus) {
        this.iosVersionReviewStatus = iosVersionReviewStatus;
    }
}
