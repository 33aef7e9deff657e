/*
 * Paging fields shared by every request that extends this class; both default to 0.
 */
package com.app.huataolife.pojo.ht.request;

import com.app.huataolife.pojo.old.request.RequestBaseBean;

public class CommonRequest extends RequestBaseBean {
    public int pageNum;
    public int pageSize;
}
