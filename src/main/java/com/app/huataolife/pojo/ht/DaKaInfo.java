/*
 * Read-only profile and earnings row. The counts and member level are boxed Integers that come
 * back null when the reply omits them, so callers must check before unboxing.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;

public class DaKaInfo implements Serializable {
    private String headImage;
    private String nickname;
    private Integer memberLevel;
    private Integer buyNumber;
    private Integer directPushNumber;
    private Integer totalUserNumber;
    /**
     * Both amounts are kept as strings, so any arithmetic or sorting needs parsing first.
     */
    private String totalAmount;
    private String todayAmount;

    public Integer getBuyNumber() {
        return buyNumber;
    }

    public Integer getDirectPushNumber() {
        return directPushNumber;
    }

    public String getHeadImage() {
        return headImage;
    }

    public Integer getMemberLevel() {
        return memberLevel;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTodayAmount() {
        return todayAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public Integer getTotalUserNumber() {
        return totalUserNumber;
    }
}
