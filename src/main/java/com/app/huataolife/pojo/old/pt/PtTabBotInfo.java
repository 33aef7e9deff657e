/*
 * Holds one mutable int id, which defaults to 0 until set.
 */
package com.app.huataolife.pojo.old.pt;

import java.io.Serializable;

public class PtTabBotInfo implements Serializable {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
