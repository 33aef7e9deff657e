/*
 * Serializable snapshot of shared gold-bean figures: opening, yesterday's, minimum and maximum
 * trade prices, contributionRate and saleContributionRate, and exchange and trade bean amounts.
 * Every value is a string stored and returned unchanged.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;

/**
 * @Describe :金豆板块公共数据
 */
public class GoldBeanCommonInfo implements Serializable {
 
    /**
     * Rates are text, so a value like "0.1" must be parsed before use; nothing here fixes whether
     * a rate is a fraction or a percentage.
     */
    private String contributionRate;
    /**
     * Exchange and trade amounts are also strings, so they keep the precision they arrived with.
     */
    private String exchangeGoldenBean;
    private String exchangeSilverBean;
    /**
     * minTradePrice and maxTradePrice are independent strings; the class does not check that min
     * is at most max or that openPrice lies between them.
     */
    private String maxTradePrice;
    private String minTradePrice;
    private String openPrice;
    private String saleContributionRate;
    private String tradeGoldenBean;
    private String yesterdayPrice;
 
    public String getContributionRate() {
        return contributionRate;
    }
 
    public String getExchangeGoldenBean() {
        return exchangeGoldenBean;
    }
 
    public String getExchangeSilverBean() {
        return exchangeSilverBean;
    }
 
    public String getMaxTradePrice() {
        return maxTradePrice;
    }
 
    public String getMinTradePrice() {
        return minTradePrice;
    }
 
    public String getOpenPrice() {
        return openPrice;
    }
 
    public String getSaleContributionRate() {
        return saleContributionRate;
    }
 
    public String getTradeGoldenBean() {
        return tradeGoldenBean;
    }
 
    public String getYesterdayPrice() {
        return yesterdayPrice;
    }
 
    public void setContributionRate(String contributionRate) {
        this.contributionRate = contributionRate;
    }
 
    public void setExchangeGoldenBean(String exchangeGoldenBean) {
        this.exchangeGoldenBean = exchangeGoldenBean;
    }
 
    public void setExchangeSilverBean(String exchangeSilverBean) {
        this.exchangeSilverBean = exchangeSilverBean;
    }
 
    public void setMaxTradePrice(String maxTradePrice) {
        this.maxTradePrice = maxTradePrice;
    }
 
    public void setMinTradePrice(String minTradePrice) {
        this.minTradePrice = minTradePrice;
    }
 
    public void setOpenPrice(String openPrice) {
        this.openPrice = openPrice;
    }
 
    public void setSaleContributionRate(String saleContributionRate) {
        this.saleContributionRate = saleContributionRate;
    }
 
    public void setTradeGoldenBean(String tradeGoldenBean) {
        this.tradeGoldenBean = tradeGoldenBean;
    }
 
    public void setYesterdayPrice(String yesterdayPrice) {
        this.yesterdayPrice = yesterdayPrice;
    }
}
