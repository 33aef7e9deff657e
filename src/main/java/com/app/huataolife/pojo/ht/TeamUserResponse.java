/*
 * One list of TeamUserInfo plus a total count that is kept apart from the list's size.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;
import java.util.List;

public class TeamUserResponse implements Serializable {
    private List<TeamUserInfo> list;
    private int total;

    public List<TeamUserInfo> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
