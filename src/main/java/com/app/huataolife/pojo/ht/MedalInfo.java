/*
 * Read-only medal record with boxed type and status and a gain time kept as text; all three may be
 * null.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;

public class MedalInfo implements Serializable {
    private Integer type;
    private Integer status;
    private String gainTime;

    public String getGainTime() {
        return gainTime;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getType() {
        return type;
    }
}
