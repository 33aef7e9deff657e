/*
 * Serializable record of one post: author id, nickname, avatar and member level, text content, an
 * image with its width and height, like and comment counts, status, visibility and a parent id.
 * Values pass only through getters and setters; the one default is memberLevel, which starts at 0.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;

public class DynamicInfo implements Serializable {
 
    private Integer commentNumber;
    private String content;
    private String createTime;
    private String headImage;
    /**
     * height and width are boxed Integers for the image; either may be null, so code computing an
     * aspect ratio such as 300/200 = 1.5 must check both and convert to floating point first,
     * since integer division would give 1.
     */
    private Integer height;
    private Long htUserId;
    private Long id;
    private String image;
    /**
     * isLike is an Integer flag rather than a boolean; the values it takes are not defined here.
     */
    private Integer isLike;
    private Integer likesNumber;
    private String nickname;
    /**
     * parentId refers to another item by id; null is stored as given and no lookup is done here.
     */
    private Long parentId;
    private Integer status;
    private String updateTime;
    private Integer visible;
    private Integer width;
    /**
     * Starts at 0 when the object is built through its constructor, so getMemberLevel returns 0
     * rather than null until a setter or deserializer overwrites it; setMemberLevel(null) still
     * stores null.
     */
    private Integer memberLevel = 0;
 
    public Integer getCommentNumber() {
        return commentNumber;
    }
 
    public String getContent() {
        return content;
    }
 
    public String getCreateTime() {
        return createTime;
    }
 
    public String getHeadImage() {
        return headImage;
    }
 
    public Integer getHeight() {
        return height;
    }
 
    public Long getHtUserId() {
        return htUserId;
    }
 
    public Long getId() {
        return id;
    }
 
    public String getImage() {
        return image;
    }
 
    public Integer getIsLike() {
        return isLike;
    }
 
    public Integer getLikesNumber() {
        return likesNumber;
    }

    public Integer getMemberLevel() {
        return memberLevel;
    }
 
    public String getNickname() {
        return nickname;
    }
 
    public Long getParentId() {
        return parentId;
    }
 
    public Integer getStatus() {
        return status;
    }
 
    public String getUpdateTime() {
        return updateTime;
    }
 
    public Integer getVisible() {
        return visible;
    }
 
    public Integer getWidth() {
        return width;
    }
 
    public void setCommentNumber(Integer commentNumber) {
        this.commentNumber = commentNumber;
    }
 
    public void setContent(String content) {
        this.content = content;
    }
 
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
 
    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }
 
    public void setHeight(Integer height) {
        this.height = height;
    }
 
    public void setHtUserId(Long htUserId) {
        this.htUserId = htUserId;
    }
 
    public void setId(Long id) {
        this.id = id;
    }
 
    public void setImage(String image) {
        this.image = image;
    }
 
    public void setIsLike(Integer isLike) {
        this.isLike = isLike;
    }
 
    public void setLikesNumber(Integer likesNumber) {
        this.likesNumber = likesNumber;
    }

    public void setMemberLevel(Integer memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
 
    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
 
    public void setStatus(Integer status) {
        this.status = status;
    }
 
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
 
    public void setVisible(Integer visible) {
        this.visible = visible;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }
}
