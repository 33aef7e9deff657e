/*
 * One list of FansInfo plus a total count that is kept apart from the list's size.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;
import java.util.List;

public class FansResponse implements Serializable {
    private List<FansInfo> list;
    private int total;

    public List<FansInfo> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
