package com.app.huataolife.pojo.ht.request;

import com.app.huataolife.pojo.old.request.RequestBaseBean;

/**
 * Adds only an orderNo string to the fields inherited from RequestBaseBean.
 */
public class PayResultRequest extends RequestBaseBean{
    public String orderNo;
}
