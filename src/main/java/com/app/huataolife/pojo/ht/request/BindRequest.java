/*
 * Request body adding a public wxOpenId string and an int type to RequestBaseBean.
 */
package com.app.huataolife.pojo.ht.request;

import com.app.huataolife.pojo.old.request.RequestBaseBean;

public class BindRequest extends RequestBaseBean {

    public String wxOpenId;
    public int type;
}
