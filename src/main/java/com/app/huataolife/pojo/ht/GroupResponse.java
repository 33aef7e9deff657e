/*
 * One list of GroupInfo plus a total count that is kept apart from the list's size.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;
import java.util.List;

public class GroupResponse implements Serializable {
    private List<GroupInfo> list;
    private int total;

    public List<GroupInfo> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
