package com.app.huataolife.pojo.ht.request;

import com.app.huataolife.pojo.old.request.RequestBaseBean;

/**
 * Public id plus name, phone and detailAddress strings, sent on top of RequestBaseBean's own
 * fields.
 */
public class BuyGiftRequest extends RequestBaseBean {
    public Long id;
    public String name;
    public String phone;
    public String detailAddress;
}
