/*
 * List item for the chad multi-type adapter, pairing a fixed item type with a PtBoxGradeInfo
 * payload. The adapter reads getItemType to choose the row view.
 */
package com.app.huataolife.pojo.old.pt;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class PtRecommendBox implements MultiItemEntity, Serializable {
    /**
     * Has the same value, 3, as PtRecommendGoods.TYPE_TRIAL.
     */
    public final static int TYPE_TRIAL = 3;

    private int itemType;
    private PtBoxGradeInfo goodInfo;

    public PtBoxGradeInfo getGoodInfo() {
        return goodInfo;
    }

    /**
     * The item type is set only here and has no setter, so it stays fixed for the object's
     * lifetime.
     */
    public PtRecommendBox(int type) {
        this.itemType = type;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setGoodInfo(PtBoxGradeInfo goodInfo) {
        this.goodInfo = goodInfo;
    }
}
