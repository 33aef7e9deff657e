/*
 * A user entry with follower and following counts. Every field is boxed and may read null until
 * the reply fills it.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;

public class FansInfo implements Serializable {
    private Long userId;
    private String nickname;
    private String headImage;
    private Integer status;
    private Integer fansNumber;
    private Integer careNumber;

    public Integer getCareNumber() {
        return careNumber;
    }

    public Integer getFansNumber() {
        return fansNumber;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getStatus() {
        return status;
    }

    public Long getUserId() {
        return userId;
    }

    /**
     * Takes a primitive int, so after any call getStatus can no longer return null.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
