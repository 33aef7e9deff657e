/*
 * Request carrying a real name and an identity number as public fields.
 */
package com.app.huataolife.pojo.ht.request;

import com.app.huataolife.pojo.old.request.RequestBaseBean;

public class RealNameRequest extends RequestBaseBean {
    public String realName;
    public String identityNumber;
}
