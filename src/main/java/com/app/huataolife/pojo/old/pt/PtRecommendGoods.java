/*
 * List item for the chad multi-type adapter, pairing a fixed item type, usually TYPE_GOODS or
 * TYPE_TRIAL, with a PtGoodsInfo payload.
 */
package com.app.huataolife.pojo.old.pt;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class PtRecommendGoods implements MultiItemEntity, Serializable {
    public final static int TYPE_GOODS = 2;
    public final static int TYPE_TRIAL = 3;

    private PtGoodsInfo goodInfo;
    private int itemType;

    /**
     * Returns goodInfo, the same field that setGoodInfo writes, despite the different name.
     */
    public PtGoodsInfo getGoodsBean() {
        return goodInfo;
    }

    /**
     * No setter changes itemType later, so the adapter always sees the type passed here.
     */
    public PtRecommendGoods(int type) {
        this.itemType = type;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setGoodInfo(PtGoodsInfo goodInfo) {
        this.goodInfo = goodInfo;
    }
}
