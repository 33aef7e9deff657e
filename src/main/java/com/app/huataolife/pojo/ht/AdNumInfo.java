/*
 * Read-only holder for one count that is null when the reply omits it.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;

public class AdNumInfo implements Serializable {
    private Integer number;

    public Integer getNumber() {
        return number;
    }
}
