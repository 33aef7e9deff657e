/*
 * Serializable contact entry for a friend list: the contact's user id, nickname, remarks, avatar,
 * status and member level, plus index and sortLetters for ordering, two selection flags and a
 * viewType for display. Only getters and setters act on the fields.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;

public class FriendsBean implements Serializable {

    private Integer contactsCustomerServiceType;
    /**
     * contactsHtUserId is a String although the other user ids in these classes are Long, so
     * compare it as text or convert it explicitly.
     */
    private String contactsHtUserId;
    private String headImage;
    private Long id;
    private String index;
    /**
     * isSelect is public and separate from the private isSelected; setSelect and isSelect() touch
     * only this field, setSelected and isSelected() only the other, so the two flags can disagree.
     */
    public boolean isSelect;
    /**
     * 选中
     */
    private boolean isSelected;
    private String nickname;
    private String remarks;
    private String sortLetters; //显示数据拼音的首字母
    private Integer status;
    /**
     * memberLevel and viewType start at 0 when the object is built by its constructor, so unset
     * values read as 0 instead of null.
     */
    private Integer memberLevel = 0;
    private Integer viewType = 0;

    public Integer getContactsCustomerServiceType() {
        return contactsCustomerServiceType;
    }

    public String getContactsHtUserId() {
        return contactsHtUserId;
    }

    public String getHeadImage() {
        return headImage;
    }

    public Long getId() {
        return id;
    }

    public String getIndex() {
        return index;
    }

    public Integer getMemberLevel() {
        return memberLevel;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getViewType() {
        return viewType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setContactsCustomerServiceType(Integer contactsCustomerServiceType) {
        this.contactsCustomerServiceType = contactsCustomerServiceType;
    }

    public void setContactsHtUserId(String contactsHtUserId) {
        this.contactsHtUserId = contactsHtUserId;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setMemberLevel(Integer memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setViewType(Integer viewType) {
        this.viewType = viewType;
    }
}
