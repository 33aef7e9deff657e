/*
 * Request carrying one public tradeNo string, null until set.
 */
package com.app.huataolife.pojo.old.request.mall;

import com.app.huataolife.pojo.old.request.RequestBaseBean;

public class MallPayResultRequest extends RequestBaseBean {
    public String tradeNo;
}
