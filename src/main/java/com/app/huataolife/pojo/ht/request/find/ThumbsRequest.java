/*
 * Request with a boxed moment id and a primitive type. Type sends 0 if never set.
 */
package com.app.huataolife.pojo.ht.request.find;

import com.app.huataolife.pojo.old.request.RequestBaseBean;

public class ThumbsRequest extends RequestBaseBean {
    private Long friendMomentsId;
    private int type;

    public void setFriendMomentsId(Long friendMomentsId) {
        this.friendMomentsId = friendMomentsId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
