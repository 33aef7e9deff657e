/*
 * Complaint body with public fields; businessType defaults to 0 and the others to null.
 */
package com.app.huataolife.pojo.ht.request;

import com.app.huataolife.pojo.old.request.RequestBaseBean;

public class ComplaintRequest extends RequestBaseBean {
    public String type;
    public String content;
    public String image;
    public String businessId;
    public int businessType;
    public String toHtUserId;
}
