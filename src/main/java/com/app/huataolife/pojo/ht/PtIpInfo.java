/*
 * Read-only holder for one IP address string.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;

public class PtIpInfo implements Serializable {
    private String ipAddress;

    public String getIpAddress() {
        return ipAddress;
    }
}
