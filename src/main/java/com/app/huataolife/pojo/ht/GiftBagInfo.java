/*
 * A gift pack with an id, a type, a price and its goods list. Any of these may be null.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;
import java.util.List;

public class GiftBagInfo implements Serializable {
    private Long id;
    private Integer type;
    /**
     * Price is a string, so callers must parse it before comparing or adding.
     */
    private String price;
    private List<GiftBagVOInfo> giftPackGoodsVOList;

    public List<GiftBagVOInfo> getGiftPackGoodsVOList() {
        return giftPackGoodsVOList;
    }

    public Long getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public Integer getType() {
        return type;
    }
}
