/*
 * One list of RecordDetailInfo plus a total count that is kept apart from the list's size, which
 * can differ from list.size().
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;
import java.util.List;

public class RecordDetailResponse implements Serializable {
    private List<RecordDetailInfo> list;
    private int total;

    public List<RecordDetailInfo> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
