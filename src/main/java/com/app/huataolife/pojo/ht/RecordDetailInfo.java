/*
 * Holds one record row as a serializable data carrier. Every field is private and is reached only
 * through a getter and setter pair that stores or returns the value unchanged, with no validation,
 * parsing or derived values. Amounts, bean counts, rates, image URLs and times are kept as text.
 * Identifiers and day are Long, and activity, memberLevel, operate, status and type are Integer,
 * so the class does no arithmetic or formatting of its own. Two fields, tradeStatus and viewType,
 * are primitive int, while every other numeric field is a wrapper.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it, and copies serialized before the change then fail to read back with
 * InvalidClassException.
 */
public class RecordDetailInfo implements Serializable {

    /**
     * Boxed Integer, so it stays null until set, and unboxing a null result from getActivity into
     * an int throws NullPointerException.
     */
    private Integer activity;

    /**
     * Held as text rather than a number, so a caller that adds or compares amounts must parse it
     * first. As Strings, "10" sorts before "9".
     */
    private String amount;

    private String contributionValue;

    /**
     * Times are stored exactly as supplied and nothing here parses them, so their format is
     * whatever the code that sets them uses.
     */
    private String createTime;

    /**
     * A Long wrapper, so null rather than 0 means no day was set.
     */
    private Long day;

    private String goldenBean;

    private String headImage;

    /**
     * Like id, htUserTaskId and userCardPackageId, this is a Long wrapper that stays null until
     * its setter runs. A check for a missing identifier must therefore test for null, not for 0.
     */
    private Long htUserId;

    private Long htUserTaskId;

    private Long id;

    private String matchTime;

    /**
     * memberLevel and memberLevelName are set independently, and nothing keeps the name in step
     * with the number.
     */
    private Integer memberLevel;

    private String memberLevelName;

    private String name;

    private String nickname;

    private Integer operate;

    private String paymentImageUrl;

    private String rate;

    /**
     * scSilverBean and silverBean are separate text fields with no relation enforced between them.
     */
    private String scSilverBean;

    private String silverBean;

    private Integer status;

    private String title;

    private String totalAmount;

    /**
     * totalTradePrice is not computed from tradePrice or amount here; each is only stored as
     * given.
     */
    private String totalTradePrice;

    private String tradeImageUrl;

    private String tradePrice;

    /**
     * Primitive int, unlike the Integer fields. A new object reports 0 and the field can never be
     * null, so a value of 0 and a value that was never set look the same.
     */
    private int tradeStatus;

    private String tradeTime;

    private Integer type;

    private String updateTime;

    private Long userCardPackageId;

    /**
     * Also primitive, so it reads 0 before setViewType is called.
     */
    private int viewType;

    public Integer getActivity() {
        return activity;
    }

    public void setActivity(Integer activity) {
        this.activity = activity;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getContributionValue() {
        return contributionValue;
    }

    public void setContributionValue(String contributionValue) {
        this.contributionValue = contributionValue;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Long getDay() {
        return day;
    }

    public void setDay(Long day) {
        this.day = day;
    }

    public String getGoldenBean() {
        return goldenBean;
    }

    public void setGoldenBean(String goldenBean) {
        this.goldenBean = goldenBean;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public Long getHtUserId() {
        return htUserId;
    }

    public void setHtUserId(Long htUserId) {
        this.htUserId = htUserId;
    }

    public Long getHtUserTaskId() {
        return htUserTaskId;
    }

    public void setHtUserTaskId(Long htUserTaskId) {
        this.htUserTaskId = htUserTaskId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public Integer getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(Integer memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getMemberLevelName() {
        return memberLevelName;
    }

    public void setMemberLevelName(String memberLevelName) {
        this.memberLevelName = memberLevelName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Integer getOperate() {
        return operate;
    }

    public void setOperate(Integer operate) {
        this.operate = operate;
    }

    public String getPaymentImageUrl() {
        return paymentImageUrl;
    }

    public void setPaymentImageUrl(String paymentImageUrl) {
        this.paymentImageUrl = paymentImageUrl;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getScSilverBean() {
        return scSilverBean;
    }

    public void setScSilverBean(String scSilverBean) {
        this.scSilverBean = scSilverBean;
    }

    public String getSilverBean() {
        return silverBean;
    }

    public void setSilverBean(String silverBean) {
        this.silverBean = silverBean;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTotalTradePrice() {
        return totalTradePrice;
    }

    public void setTotalTradePrice(String totalTradePrice) {
        this.totalTradePrice = totalTradePrice;
    }

    public String getTradeImageUrl() {
        return tradeImageUrl;
    }

    public void setTradeImageUrl(String tradeImageUrl) {
        this.tradeImageUrl = tradeImageUrl;
    }

    public String getTradePrice() {
        return tradePrice;
    }

    public void setTradePrice(String tradePrice) {
        this.tradePrice = tradePrice;
    }

    /**
     * Returns a primitive, so callers can compare it without a null check.
     */
    public int getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(int tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Long getUserCardPackageId() {
        return userCardPackageId;
    }

    public void setUserCardPackageId(Long userCardPackageId) {
        this.userCardPackageId = userCardPackageId;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
