/*
 * Holds one user's account totals as a serializable bean. It covers gift pack amounts for total,
 * month and today, silver and golden bean balances, an exchange rate, a contribution value, a
 * package count, an activity value and a total amount. Every quantity except htUserId (Long) and
 * activity (Integer) is a String, so callers must parse before any arithmetic. The getters and
 * setters pass values through unchanged.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;

public class UserAccountBean implements Serializable {

    //用户ID
    private Long htUserId;
    //礼包额度
    private String giftPackTotalAmount;
    /**
     * The month and today amounts are stored independently of the total above, and nothing keeps
     * today ≤ month ≤ total.
     */
    private String giftPackMonthAmount;
    private String giftPackTodayAmount;
    //累计花豆
    private String totalSilverBean;
    //可兑换花豆
    private String canExchangeSilverBean;

    /**
     * giveSilverBean sits beside canExchangeSilverBean and totalSilverBean with no relation
     * enforced among the three.
     */
    private String giveSilverBean;
    //金豆
    private String goldenBean;
    //兑换率
    private String goldBeanExchangeRate;
    /**
     * Text like the other balances, so a value such as "12.5" must be parsed, for example with
     * BigDecimal, before arithmetic.
     */
    private String contributionValue;
    //有效持有礼包
    private String effectiveCardPackageNumber;

    //活动
    private Integer activity;
    /**
     * Not derived from the gift pack amounts, so it equals their sum only if the code setting it
     * makes it so.
     */
    private String totalAmount;

    public Integer getActivity() {
        return activity;
    }

    public String getCanExchangeSilverBean() {
        return canExchangeSilverBean;
    }

    public String getContributionValue() {
        return contributionValue;
    }

    /**
     * Returns the package count as the String it was set with, not as a number.
     */
    public String getEffectiveCardPackageNumber() {
        return effectiveCardPackageNumber;
    }

    public String getGiftPackMonthAmount() {
        return giftPackMonthAmount;
    }

    public String getGiftPackTodayAmount() {
        return giftPackTodayAmount;
    }

    public String getGiftPackTotalAmount() {
        return giftPackTotalAmount;
    }



    public String getGiveSilverBean() {
        return giveSilverBean;
    }

    public String getGoldBeanExchangeRate() {
        return goldBeanExchangeRate;
    }

    public String getGoldenBean() {
        return goldenBean;
    }

    public Long getHtUserId() {
        return htUserId;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalSilverBean() {
        return totalSilverBean;
    }

    /**
     * Setters store the reference given without copying, trimming or null checks.
     */
    public void setActivity(Integer activity) {
        this.activity = activity;
    }

    public void setCanExchangeSilverBean(String canExchangeSilverBean) {
        this.canExchangeSilverBean = canExchangeSilverBean;
    }

    public void setContributionValue(String contributionValue) {
        this.contributionValue = contributionValue;
    }

    public void setEffectiveCardPackageNumber(String effectiveCardPackageNumber) {
        this.effectiveCardPackageNumber = effectiveCardPackageNumber;
    }

    public void setGiftPackMonthAmount(String giftPackMonthAmount) {
        this.giftPackMonthAmount = giftPackMonthAmount;
    }

    public void setGiftPackTodayAmount(String giftPackTodayAmount) {
        this.giftPackTodayAmount = giftPackTodayAmount;
    }

    public void setGiftPackTotalAmount(String giftPackTotalAmount) {
        this.giftPackTotalAmount = giftPackTotalAmount;
    }

    public void setGiveSilverBean(String giveSilverBean) {
        this.giveSilverBean = giveSilverBean;
    }

    public void setGoldBeanExchangeRate(String goldBeanExchangeRate) {
        this.goldBeanExchangeRate = goldBeanExchangeRate;
    }

    public void setGoldenBean(String goldenBean) {
        this.goldenBean = goldenBean;
    }

    public void setHtUserId(Long htUserId) {
        this.htUserId = htUserId;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalSilverBean(String totalSilverBean) {
        this.totalSilverBean = totalSilverBean;
    }
}
