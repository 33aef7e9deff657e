/*
 * Paged request for one moment's comments, keyed by a boxed id.
 */
package com.app.huataolife.pojo.ht.request.find;

import com.app.huataolife.pojo.ht.request.CommonRequest;

public class CommentListRequest extends CommonRequest {
    private Long htFriendMomentsId;

    public void setHtFriendMomentsId(Long htFriendMomentsId) {
        this.htFriendMomentsId = htFriendMomentsId;
    }
}
