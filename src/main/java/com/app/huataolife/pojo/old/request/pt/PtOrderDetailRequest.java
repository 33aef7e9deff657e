/*
 * Request body that adds a public trade number to the base fields.
 */
package com.app.huataolife.pojo.old.request.pt;

import com.app.huataolife.pojo.old.request.RequestBaseBean;

public class PtOrderDetailRequest extends RequestBaseBean {

    /**
     * 交易号
     */
    public String tradeNo;

}
