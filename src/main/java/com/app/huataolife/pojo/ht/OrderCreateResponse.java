/*
 * Serializable result of creating a gift-pack order: the order record (ids, order and pay numbers,
 * goods name, image and unit price, quantity, total, status and times) together with the payment
 * fields appid, partnerId, prepayId, packageVal, nonceStr, timestamp and sign. Data only moves
 * through getters and setters.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;

public class OrderCreateResponse implements Serializable {

    private String appid;
    /**
     * buyNumber is stored separately from totalPrice; nothing here checks that totalPrice equals
     * giftPackGoodsPrice times buyNumber, for example 2 × 9.9 = 19.8.
     */
    private Integer buyNumber;
    /**
     * createTime, payTime and updateTime are Long values while timestamp is a String, so do not
     * mix them without converting; their unit is not defined here.
     */
    private Long createTime;
    private Long giftPackGoodsId;
    private String giftPackGoodsImage;
    private String giftPackGoodsName;
    /**
     * giftPackGoodsPrice and totalPrice are primitive doubles, so they default to 0.0 and can
     * never be null, unlike the boxed fields; binary floating point makes a sum such as 0.1 + 0.2
     * give 0.30000000000000004, so format before display.
     */
    private double giftPackGoodsPrice;
    private Long htUserId;
    private Long id;
    private String nonceStr;
    private Long orderNo;
    /**
     * These payment strings are kept exactly as received; this class neither builds nor verifies
     * sign from the other fields.
     */
    private String packageVal;
    private String partnerId;
    /**
     * payOrderNo is a String while orderNo is a Long; they are separate values and neither is
     * derived from the other.
     */
    private String payOrderNo;
    private Long payTime;
    /**
     * payTradeState, payType and status are boxed Integers with no allowed values defined here.
     */
    private Integer payTradeState;
    private Integer payType;
    private String prepayId;
    private String sign;
    private Integer status;
    private String timestamp;
    private double totalPrice;
    private Long updateTime;

    public String getAppid() {
        return appid;
    }

    public Integer getBuyNumber() {
        return buyNumber;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Long getGiftPackGoodsId() {
        return giftPackGoodsId;
    }

    public String getGiftPackGoodsImage() {
        return giftPackGoodsImage;
    }

    public String getGiftPackGoodsName() {
        return giftPackGoodsName;
    }

    public double getGiftPackGoodsPrice() {
        return giftPackGoodsPrice;
    }

    public Long getHtUserId() {
        return htUserId;
    }

    public Long getId() {
        return id;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public Long getOrderNo() {
        return orderNo;
    }

    public String getPackageVal() {
        return packageVal;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public Long getPayTime() {
        return payTime;
    }

    public Integer getPayTradeState() {
        return payTradeState;
    }

    public Integer getPayType() {
        return payType;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getSign() {
        return sign;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setBuyNumber(Integer buyNumber) {
        this.buyNumber = buyNumber;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setGiftPackGoodsId(Long giftPackGoodsId) {
        this.giftPackGoodsId = giftPackGoodsId;
    }

    public void setGiftPackGoodsImage(String giftPackGoodsImage) {
        this.giftPackGoodsImage = giftPackGoodsImage;
    }

    public void setGiftPackGoodsName(String giftPackGoodsName) {
        this.giftPackGoodsName = giftPackGoodsName;
    }

    public void setGiftPackGoodsPrice(double giftPackGoodsPrice) {
        this.giftPackGoodsPrice = giftPackGoodsPrice;
    }

    public void setHtUserId(Long htUserId) {
        this.htUserId = htUserId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setOrderNo(Long orderNo) {
        this.orderNo = orderNo;
    }

    public void setPackageVal(String packageVal) {
        this.packageVal = packageVal;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public void setPayTime(Long payTime) {
        this.payTime = payTime;
    }

    public void setPayTradeState(Integer payTradeState) {
        this.payTradeState = payTradeState;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
