/*
 * Request with a nickname and a head image. Either stays null when its setter is not called.
 */
package com.app.huataolife.pojo.ht.request.user;

import com.app.huataolife.pojo.old.request.RequestBaseBean;

public class UpdateUserRequest extends RequestBaseBean {
    private String nickname;
    private String headImage;

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
