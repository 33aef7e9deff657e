/*
 * Request carrying post content and an image string. Both stay null unless their setters are
 * called.
 */
package com.app.huataolife.pojo.ht.request.find;

import com.app.huataolife.pojo.old.request.RequestBaseBean;

public class PublishRequest extends RequestBaseBean {
    private String content;
    private String image;

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
