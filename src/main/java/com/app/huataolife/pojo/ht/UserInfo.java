/*
 * Holds one user's profile, account links and invitation-chain data as a serializable bean. Every
 * field is private and read or written only through its own getter and setter pair, with no checks
 * or derived values. Most fields start as null. Only identityStatus, memberLevel and
 * inviteCodeStatus start at 0, so callers unboxing any other Integer must handle null themselves.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so adding, removing or retyping a
 * field changes the computed version. Instances serialized before such a change may then fail to
 * deserialize.
 */
public class UserInfo implements Serializable {

    private Long id;
    private String phone;
    private String nickname;
    private String headImage;
    private Integer level;
    private Integer sex;
    private String area;
    private String personalSignature;
    private String realName;
    private String identityNumber;
    private String identityCardPhotoFront;
    private String identityCardPhotoReverse;
    private String inviteCode;
    /**
     * tradePasswordStatus and verified are boxed Integers with no initializer, so they read null
     * until set rather than 0.
     */
    private Integer tradePasswordStatus;
    /**
     * Starts at 0, so a freshly constructed object reports this status without any server data. A
     * caller can still set it to null through the setter.
     */
    private Integer identityStatus = 0;
    private Integer verified;
    private String token;
    private String imToken;//im凭证
    /**
     * parentHtUserId holds the direct inviter and topParentHtUserId the top-most one. Both are
     * independent Longs, so nothing here keeps them consistent with each other or with
     * parentInviteCode.
     */
    private Long parentHtUserId;//邀请人
    private Long topParentHtUserId;//最顶级的邀请人
    /**
     * Defaults to 0, but memberLevelName has no default, so a new object has a numeric level and a
     * null name until both are filled.
     */
    private Integer memberLevel = 0;
    private String memberLevelName;//等级名称
    private String inviteCodeImage;//邀请码二维码
    private Integer inviteCodeStatus = 0;//邀请码状态
    private String parentInviteCode;//上级邀请码

    /**
     * The three bind status flags have no defaults, so each reads null until set, unlike the
     * zero-initialized status fields above.
     */
    private Integer bankBindStatus;
    private Integer wechatBindStatus;
    private Integer alipayBindStatus;

    public String getParentInviteCode() {
        return parentInviteCode;
    }

    public void setParentInviteCode(String parentInviteCode) {
        this.parentInviteCode = parentInviteCode;
    }

    public String getInviteCodeImage() {
        return inviteCodeImage;
    }

    public void setInviteCodeImage(String inviteCodeImage) {
        this.inviteCodeImage = inviteCodeImage;
    }

    public Integer getInviteCodeStatus() {
        return inviteCodeStatus;
    }

    /**
     * Stores whatever is passed, including null, which overrides the default of 0.
     */
    public void setInviteCodeStatus(Integer inviteCodeStatus) {
        this.inviteCodeStatus = inviteCodeStatus;
    }

    public String getMemberLevelName() {
        return memberLevelName;
    }

    public void setMemberLevelName(String memberLevelName) {
        this.memberLevelName = memberLevelName;
    }

    public Long getParentHtUserId() {
        return parentHtUserId;
    }

    public void setParentHtUserId(Long parentHtUserId) {
        this.parentHtUserId = parentHtUserId;
    }

    public Long getTopParentHtUserId() {
        return topParentHtUserId;
    }

    public void setTopParentHtUserId(Long topParentHtUserId) {
        this.topParentHtUserId = topParentHtUserId;
    }

    public Integer getMemberLevel() {
        return memberLevel;
    }

    /**
     * Accepts null as well, replacing the initial 0, so getMemberLevel can return null after this
     * call.
     */
    public void setMemberLevel(Integer memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getIdentityCardPhotoFront() {
        return identityCardPhotoFront;
    }

    public void setIdentityCardPhotoFront(String identityCardPhotoFront) {
        this.identityCardPhotoFront = identityCardPhotoFront;
    }

    public String getIdentityCardPhotoReverse() {
        return identityCardPhotoReverse;
    }

    public void setIdentityCardPhotoReverse(String identityCardPhotoReverse) {
        this.identityCardPhotoReverse = identityCardPhotoReverse;
    }

    public Integer getBankBindStatus() {
        return bankBindStatus;
    }

    public void setBankBindStatus(Integer bankBindStatus) {
        this.bankBindStatus = bankBindStatus;
    }

    public Integer getWechatBindStatus() {
        return wechatBindStatus;
    }

    public void setWechatBindStatus(Integer wechatBindStatus) {
        this.wechatBindStatus = wechatBindStatus;
    }

    public Integer getAlipayBindStatus() {
        return alipayBindStatus;
    }

    public void setAlipayBindStatus(Integer alipayBindStatus) {
        this.alipayBindStatus = alipayBindStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getPersonalSignature() {
        return personalSignature;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public Integer getTradePasswordStatus() {
        return tradePasswordStatus;
    }

    public void setTradePasswordStatus(Integer tradePasswordStatus) {
        this.tradePasswordStatus = tradePasswordStatus;
    }

    public Integer getIdentityStatus() {
        return identityStatus;
    }

    /**
     * Passing null here discards the default of 0 that getIdentityStatus otherwise returns.
     */
    public void setIdentityStatus(Integer identityStatus) {
        this.identityStatus = identityStatus;
    }

    public Integer getVerified() {
        return verified;
    }

    public void setVerified(Integer verified) {
        this.verified = verified;
    }

    public String getToken() {
        return token;
    }

    /**
     * None of the fields is transient, so the token, real name and identity number are all written
     * out whenever this object is serialized.
     */
    public void setToken(String token) {
        this.token = token;
    }
}
