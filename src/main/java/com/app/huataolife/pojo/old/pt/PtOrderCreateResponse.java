/*
 * Order-creation reply with public fields: a trade number and WeChat payment details.
 */
package com.app.huataolife.pojo.old.pt;

import com.app.huataolife.pojo.old.response.pintuan.WxPayInfoBean;

import java.io.Serializable;

public class PtOrderCreateResponse implements Serializable {
    public String tradeNo;
    public WxPayInfoBean wxPayInfo;
}
