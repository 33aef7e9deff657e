/*
 * Serializable holder pairing a card package name and type with a count of such packages, each
 * kept in a plain getter/setter field.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;

/**
 * @Describe :卡包数量
 */
public class CardBagNumInfo implements Serializable {
 
    private String cardName;
    /**
     * Boxed Integer, so an unset count is null rather than 0 and must be checked before unboxing.
     */
    private Integer cardPackageNumber;
    private Integer cardPackageType;
 
    public String getCardName() {
        return cardName;
    }
 
    public Integer getCardPackageNumber() {
        return cardPackageNumber;
    }
 
    public Integer getCardPackageType() {
        return cardPackageType;
    }
 
    public void setCardName(String cardName) {
        this.cardName = cardName;
    }
 
    public void setCardPackageNumber(Integer cardPackageNumber) {
        this.cardPackageNumber = cardPackageNumber;
    }
 
    public void setCardPackageType(Integer cardPackageType) {
        this.cardPackageType = cardPackageType;
    }
}
