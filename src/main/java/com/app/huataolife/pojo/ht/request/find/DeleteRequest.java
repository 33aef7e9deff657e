/*
 * Request naming one moment by a boxed id, null until set.
 */
package com.app.huataolife.pojo.ht.request.find;

import com.app.huataolife.pojo.old.request.RequestBaseBean;

public class DeleteRequest extends RequestBaseBean {
    private Long friendMomentsId;

    public void setFriendMomentsId(Long friendMomentsId) {
        this.friendMomentsId = friendMomentsId;
    }
}
