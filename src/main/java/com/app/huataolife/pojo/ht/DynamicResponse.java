/*
 * Holds a list of DynamicInfo items and an int total, exposed through getters with no setters.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;
import java.util.List;

public class DynamicResponse implements Serializable {
    private List<DynamicInfo> list;
    private int total;

    public List<DynamicInfo> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
