/*
 * Paged request adding a Long userId, null until setUserId runs.
 */
package com.app.huataolife.pojo.ht.request.find;

import com.app.huataolife.pojo.ht.request.CommonRequest;

public class PersonalRequest extends CommonRequest {
    private Long userId;

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
