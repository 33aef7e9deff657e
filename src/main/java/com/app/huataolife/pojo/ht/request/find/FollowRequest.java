/*
 * Request pairing a target user id with a boxed type. Both stay null until set.
 */
package com.app.huataolife.pojo.ht.request.find;

import com.app.huataolife.pojo.old.request.RequestBaseBean;

public class FollowRequest extends RequestBaseBean {
    private Long careHtUserId;
    private Integer type;

    public void setCareHtUserId(Long careHtUserId) {
        this.careHtUserId = careHtUserId;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
