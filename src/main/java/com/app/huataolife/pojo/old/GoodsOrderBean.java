/*
 * Read-only order record with getters only and no setters, so the reply alone decides its
 * contents.
 */
package com.app.huataolife.pojo.old;

import java.io.Serializable;

public class GoodsOrderBean implements Serializable {
    private String tradeId;
    /**
     * These numeric codes are boxed Integers that read null when missing. Check for null before
     * unboxing or comparing them with ==.
     */
    private Integer platform;
    private Integer type;
    private Integer itemType;
    private Integer orderType;
    private Integer state;
    private Integer share;
    private Integer secrecySwitch;
    private String itemImg;
    private String itemTitle;
    /**
     * Money values are strings, so sums and comparisons need parsing first.
     */
    private String orderPrice;
    private String commission;
    private String doubleWalletAmount;
    /**
     * Unlike the money fields, this is a boxed Integer and may be null.
     */
    private Integer predictPoint;
    /**
     * The pay, settle and receiving times are kept as text, not as parsed timestamps.
     */
    private String payTime;
    private String settleTime;
    private String receivingTime;

    public String getCommission() {
        return commission;
    }

    public String getDoubleWalletAmount() {
        return doubleWalletAmount;
    }

    public String getItemImg() {
        return itemImg;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public Integer getItemType() {
        return itemType;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public String getPayTime() {
        return payTime;
    }

    public Integer getPlatform() {
        return platform;
    }

    public Integer getPredictPoint() {
        return predictPoint;
    }

    public String getReceivingTime() {
        return receivingTime;
    }

    public Integer getSecrecySwitch() {
        return secrecySwitch;
    }

    public String getSettleTime() {
        return settleTime;
    }

    public Integer getShare() {
        return share;
    }

    public Integer getState() {
        return state;
    }

    public String getTradeId() {
        return tradeId;
    }

    public Integer getType() {
        return type;
    }
}
