/*
 * Request carrying one public certifyId field.
 */
package com.app.huataolife.pojo.ht.request;

import com.app.huataolife.pojo.old.request.RequestBaseBean;

public class CertifyRequest extends RequestBaseBean {
    public String certifyId;
}
