/*
 * Serializable description of a card package offered for exchange: its name and type, silver-bean,
 * pv and contribution amounts, the allowed range of period days, the step between those days and a
 * maximum count. The class only stores these values through getters and setters.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;

/**
 * @Describe : 可兑换卡包
 */
public class DuiCardBagInfo implements Serializable {
 
    private String cardName;
    private Integer cardPackageType;
    private String contributionValue;
    private String createTime;
    private Long id;
    /**
     * incrementalDays, minPeriodDay and maxPeriodDay are stored independently; nothing here checks
     * that min does not exceed max or that the step is positive, so code stepping from min to max
     * must guard against a zero or null step itself.
     */
    private Integer incrementalDays;
    /**
     * maxNum is a boxed Integer; null means no value was set, not zero.
     */
    private Integer maxNum;
    private Integer maxPeriodDay;
    private Integer minPeriodDay;
    /**
     * pv, silverBean, totalSilverBean and contributionValue are strings, so amounts keep whatever
     * text and precision they arrived with.
     */
    private String pv;
    private String silverBean;
    private String totalSilverBean;
    private String updateTime;
 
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
 
    public Long getId() {
        return id;
    }
 
    public Integer getIncrementalDays() {
        return incrementalDays;
    }
 
    public Integer getMaxNum() {
        return maxNum;
    }
 
    public Integer getMaxPeriodDay() {
        return maxPeriodDay;
    }
 
    public Integer getMinPeriodDay() {
        return minPeriodDay;
    }
 
    public String getPv() {
        return pv;
    }
 
    public String getSilverBean() {
        return silverBean;
    }
 
    public String getTotalSilverBean() {
        return totalSilverBean;
    }
 
    public String getUpdateTime() {
        return updateTime;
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
 
    public void setId(Long id) {
        this.id = id;
    }
 
    public void setIncrementalDays(Integer incrementalDays) {
        this.incrementalDays = incrementalDays;
    }
 
    public void setMaxNum(Integer maxNum) {
        this.maxNum = maxNum;
    }
 
    public void setMaxPeriodDay(Integer maxPeriodDay) {
        this.maxPeriodDay = maxPeriodDay;
    }
 
    public void setMinPeriodDay(Integer minPeriodDay) {
        this.minPeriodDay = minPeriodDay;
    }
 
    public void setPv(String pv) {
        this.pv = pv;
    }
 
    public void setSilverBean(String silverBean) {
        this.silverBean = silverBean;
    }
 
    public void setTotalSilverBean(String totalSilverBean) {
        this.totalSilverBean = totalSilverBean;
    }
 
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
