/*
 * One list of FriendsBean plus a total count that is kept apart from the list's size.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;
import java.util.List;

public class FriendResponse implements Serializable {
    private List<FriendsBean> list;
    private int total;

    public List<FriendsBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
