/*
 * Serializable data holder for one card package a user owns: its name and type, validity window,
 * day counts and several silver-bean amounts. Every field is a boxed type or String with a plain
 * getter and setter, so unset values stay null and nothing is computed or checked between fields.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;

/**
 * @Describe :卡包
 */
public class CardBagInfo implements Serializable {

    /**
     * The bean amounts (base, effective, pv, silver, total, waiting release) are held as strings,
     * so no parsing, rounding or sum check happens here; code that needs arithmetic must convert
     * them and handle null or non-numeric text itself.
     */
    private String baseSilverBean;  
    /**
     * beginEfficacyTime and endEfficacyTime are plain strings; no format is imposed and nothing
     * ensures that begin comes before end.
     */
    private String beginEfficacyTime;
    private String cardName;
    /**
     * cardPackageType and type are separate Integer fields; setting one never changes the other.
     */
    private Integer cardPackageType;
    private String contributionValue;
    private String createTime;
    /**
     * day is a Long while periodDay is an Integer, so comparing them needs an explicit conversion,
     * and unboxing either one while it is null throws NullPointerException.
     */
    private Long day;
    private String effectiveSilverBean;  // 有效银豆
    private String endEfficacyTime;    // 结束时间
    /**
     * htCardPackageId, userCardPackageId and id are three independent identifiers of different
     * boxed types (Integer, Integer, Long); none is derived from another.
     */
    private Integer htCardPackageId;
    private Long htUserId;
    private Long id;
    private Integer periodDay;  //总天数
    private String pvSilverBean;
    private String silverBean;  // 总量银豆
    /**
     * No set of allowed status values is defined here; any Integer, including null, is stored as
     * given.
     */
    private Integer status;
    private String totalSilverBean;
    private Integer type;
    private String updateTime;
    private Integer userCardPackageId;
    private String waitReleaseSilverBean;
 
    public String getBaseSilverBean() {
        return baseSilverBean;
    }
 
    public String getBeginEfficacyTime() {
        return beginEfficacyTime;
    }
 
    public String getCardName() {
        return cardName;
    }

    public Integer getCardPackageType() {
        return cardPackageType;
    }
 
    public String getContributionValue() {
        return contributionValue;
    }
 
    public String getCreateTime() {
        return createTime;
    }
 
    public Long getDay() {
        return day;
    }
 
    public String getEffectiveSilverBean() {
        return effectiveSilverBean;
    }
 
    public String getEndEfficacyTime() {
        return endEfficacyTime;
    }
 
    public Integer getHtCardPackageId() {
        return htCardPackageId;
    }
 
    public Long getHtUserId() {
        return htUserId;
    }
 
    public Long getId() {
        return id;
    }
 
    public Integer getPeriodDay() {
        return periodDay;
    }
 
    public String getPvSilverBean() {
        return pvSilverBean;
    }
 
    public String getSilverBean() {
        return silverBean;
    }
 
    public Integer getStatus() {
        return status;
    }
 
    public String getTotalSilverBean() {
        return totalSilverBean;
    }
 
    public Integer getType() {
        return type;
    }
 
    public String getUpdateTime() {
        return updateTime;
    }
 
    public Integer getUserCardPackageId() {
        return userCardPackageId;
    }
 
    public String getWaitReleaseSilverBean() {
        return waitReleaseSilverBean;
    }
 
    public void setBaseSilverBean(String baseSilverBean) {
        this.baseSilverBean = baseSilverBean;
    }
 
    public void setBeginEfficacyTime(String beginEfficacyTime) {
        this.beginEfficacyTime = beginEfficacyTime;
    }
 
    public void setCardName(String cardName) {
        this.cardName = cardName;
    }
 
    public void setCardPackageType(Integer cardPackageType) {
        this.cardPackageType = cardPackageType;
    }
 
    public void setContributionValue(String contributionValue) {
        this.contributionValue = contributionValue;
    }
 
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
 
    /**
     * Like every setter in this class, this stores the value as given without any range or null
     * check.
     */
    public void setDay(Long day) {
        this.day = day;
    }
 
    public void setEffectiveSilverBean(String effectiveSilverBean) {
        this.effectiveSilverBean = effectiveSilverBean;
    }
 
    public void setEndEfficacyTime(String endEfficacyTime) {
        this.endEfficacyTime = endEfficacyTime;
    }
 
    public void setHtCardPackageId(Integer htCardPackageId) {
        this.htCardPackageId = htCardPackageId;
    }
 
    public void setHtUserId(Long htUserId) {
        this.htUserId = htUserId;
    }
 
    public void setId(Long id) {
        this.id = id;
    }
 
    public void setPeriodDay(Integer periodDay) {
        this.periodDay = periodDay;
    }
 
    public void setPvSilverBean(String pvSilverBean) {
        this.pvSilverBean = pvSilverBean;
    }
 
    public void setSilverBean(String silverBean) {
        this.silverBean = silverBean;
    }
 
    public void setStatus(Integer status) {
        this.status = status;
    }
 
    public void setTotalSilverBean(String totalSilverBean) {
        this.totalSilverBean = totalSilverBean;
    }
 
    public void setType(Integer type) {
        this.type = type;
    }
 
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
 
    public void setUserCardPackageId(Integer userCardPackageId) {
        this.userCardPackageId = userCardPackageId;
    }
 
    public void setWaitReleaseSilverBean(String waitReleaseSilverBean) {
        this.waitReleaseSilverBean = waitReleaseSilverBean;
    }
}
