/*
 * Mutable pair of an image URL and a position. Position defaults to 0 and the URL to null.
 */
package com.app.huataolife.pojo.old;

import java.io.Serializable;

public class PhotoBean implements Serializable {
    private String imageUrl;
    private int position;

    public String getImageUrl() {
        return imageUrl;
    }

    public int getPosition() {
        return position;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
