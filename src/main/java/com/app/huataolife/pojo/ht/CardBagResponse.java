/*
 * One list of CardBagInfo plus a total count that is kept apart from the list's size.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;
import java.util.List;

public class CardBagResponse implements Serializable {
    private List<CardBagInfo> list;
    private int total;

    public List<CardBagInfo> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
