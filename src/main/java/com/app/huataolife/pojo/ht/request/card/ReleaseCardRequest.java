/*
 * Paged request adding one boxed card package id, null until set.
 */
package com.app.huataolife.pojo.ht.request.card;

import com.app.huataolife.pojo.ht.request.CommonRequest;

public class ReleaseCardRequest extends CommonRequest {
    private Long userCardPackageId;

    public void setUserCardPackageId(Long userCardPackageId) {
        this.userCardPackageId = userCardPackageId;
    }
}
