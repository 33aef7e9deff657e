/*
 * Holds a list of DaKaInfo items and an int total, exposed through getters with no setters.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;
import java.util.List;

public class DaKaResponse implements Serializable {
    private List<DaKaInfo> list;
    private int total;

    public List<DaKaInfo> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
