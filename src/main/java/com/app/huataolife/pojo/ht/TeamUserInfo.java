/*
 * Holds one team member's profile and counts. Identity fields such as htUserId, nickname, phone,
 * realName, inviteCode and headImage sit beside push counters and bean values, all reached through
 * getters and setters that pass references straight in and out. Several fields match TeamInfo in
 * name and type: registerNumber, todayDirectPushNumber, the three totals and verifiedNumber.
 * Several others match TeamRuleInfo: the apv and bpv numbers and silver beans, and memberLevel
 * with memberLevelName. Mapping between these classes can therefore go property by property.
 * Nothing is computed or validated here.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;

public class TeamUserInfo implements Serializable {

    /**
     * These four apv and bpv fields use the same Integer and String types as TeamRuleInfo's fields
     * of the same names, so values copy across without conversion.
     */
    private Integer apvNumber;

    private String apvSilverBean;

    private Integer bpvNumber;

    private String bpvSilverBean;

    /**
     * createTime and loginTime are text in whatever format the setter receives. Ordering them as
     * Strings gives a time order only if that format sorts chronologically.
     */
    private String createTime;

    private String headImage;

    private Long htUserId;

    /**
     * inviteCode is kept exactly as given, with no format or length check.
     */
    private String inviteCode;

    /**
     * The counters differ from TeamInfo's set. This class has a last-week direct count but no
     * month counts and no todayIndirectPushNumber, while TeamInfo has month counts and no
     * last-week one.
     */
    private Integer lastWeekDirectPushNumber;

    private String loginTime;

    /**
     * memberLevel and memberLevelName are independent, so setting the level never updates its
     * name.
     */
    private Integer memberLevel;

    private String memberLevelName;

    private String nickname;

    private String phone;

    private String realName;

    private Integer registerNumber;

    /**
     * taskStatus holds an Integer that this class never interprets, and null means it was never
     * set.
     */
    private Integer taskStatus;

    private Integer todayDirectPushNumber;

    private Integer totalDirectPushNumber;

    private Integer totalIndirectPushNumber;

    private Integer totalTeamNumber;

    /**
     * verified and verifiedNumber are separate Integer fields, and setting one never changes the
     * other.
     */
    private Integer verified;

    private Integer verifiedNumber;

    /**
     * Accessors are ordered alphabetically, getters first, so a new property's pair belongs by
     * name in each group.
     */
    public Integer getApvNumber() {
        return apvNumber;
    }

    public String getApvSilverBean() {
        return apvSilverBean;
    }

    public Integer getBpvNumber() {
        return bpvNumber;
    }

    public String getBpvSilverBean() {
        return bpvSilverBean;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHeadImage() {
        return headImage;
    }

    public Long getHtUserId() {
        return htUserId;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public Integer getLastWeekDirectPushNumber() {
        return lastWeekDirectPushNumber;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public Integer getMemberLevel() {
        return memberLevel;
    }

    public String getMemberLevelName() {
        return memberLevelName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealName() {
        return realName;
    }

    public Integer getRegisterNumber() {
        return registerNumber;
    }

    public Integer getTaskStatus() {
        return taskStatus;
    }

    public Integer getTodayDirectPushNumber() {
        return todayDirectPushNumber;
    }

    public Integer getTotalDirectPushNumber() {
        return totalDirectPushNumber;
    }

    public Integer getTotalIndirectPushNumber() {
        return totalIndirectPushNumber;
    }

    public Integer getTotalTeamNumber() {
        return totalTeamNumber;
    }

    public Integer getVerified() {
        return verified;
    }

    public Integer getVerifiedNumber() {
        return verifiedNumber;
    }

    public void setApvNumber(Integer apvNumber) {
        this.apvNumber = apvNumber;
    }

    public void setApvSilverBean(String apvSilverBean) {
        this.apvSilverBean = apvSilverBean;
    }

    public void setBpvNumber(Integer bpvNumber) {
        this.bpvNumber = bpvNumber;
    }

    public void setBpvSilverBean(String bpvSilverBean) {
        this.bpvSilverBean = bpvSilverBean;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setHtUserId(Long htUserId) {
        this.htUserId = htUserId;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setLastWeekDirectPushNumber(Integer lastWeekDirectPushNumber) {
        this.lastWeekDirectPushNumber = lastWeekDirectPushNumber;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public void setMemberLevel(Integer memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setMemberLevelName(String memberLevelName) {
        this.memberLevelName = memberLevelName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRegisterNumber(Integer registerNumber) {
        this.registerNumber = registerNumber;
    }

    public void setTaskStatus(Integer taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTodayDirectPushNumber(Integer todayDirectPushNumber) {
        this.todayDirectPushNumber = todayDirectPushNumber;
    }

    public void setTotalDirectPushNumber(Integer totalDirectPushNumber) {
        this.totalDirectPushNumber = totalDirectPushNumber;
    }

    public void setTotalIndirectPushNumber(Integer totalIndirectPushNumber) {
        this.totalIndirectPushNumber = totalIndirectPushNumber;
    }

    public void setTotalTeamNumber(Integer totalTeamNumber) {
        this.totalTeamNumber = totalTeamNumber;
    }

    public void setVerified(Integer verified) {
        this.verified = verified;
    }

    public void setVerifiedNumber(Integer verifiedNumber) {
        this.verifiedNumber = verifiedNumber;
    }
}
