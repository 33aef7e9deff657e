/*
 * Read-only holder for one certifyId string taken from a reply.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;

public class CertifyInfo implements Serializable {
    private String certifyId;

    public String getCertifyId() {
        return certifyId;
    }
}
