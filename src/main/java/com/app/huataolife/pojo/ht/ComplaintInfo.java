/*
 * A complaint option whose type and content are read-only.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;

public class ComplaintInfo implements Serializable {
    private int type;
    private String content;
    /**
     * Public with no setter, so list code flips it directly; it starts false.
     */
    public boolean select;

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }
}
