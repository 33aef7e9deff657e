/*
 * Comment request extending CommonRequest with the id of the moment being commented on, the text,
 * and an optional parent comment id, each behind its own accessor pair.
 */
package com.app.huataolife.pojo.ht.request.find;

import com.app.huataolife.pojo.ht.request.CommonRequest;

public class CommentRequest extends CommonRequest {
    private Long htFriendMomentsId;
    private String content;
    /**
     * A boxed Long with no default, so it stays null unless the caller sets it. Callers must check
     * for null before unboxing.
     */
    private Long parentId;

    public String getContent() {
        return content;
    }

    public Long getHtFriendMomentsId() {
        return htFriendMomentsId;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHtFriendMomentsId(Long htFriendMomentsId) {
        this.htFriendMomentsId = htFriendMomentsId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
}
