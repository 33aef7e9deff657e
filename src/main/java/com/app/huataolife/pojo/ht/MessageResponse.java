/*
 * One list of MessageInfo plus a total count that is kept apart from the list's size.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;
import java.util.List;

public class MessageResponse implements Serializable {
    private List<MessageInfo> list;
    private int total;

    public List<MessageInfo> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
