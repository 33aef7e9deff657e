/*
 * Read-only record of an image, invite code, issuing authority and name.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;

public class ZhengInfo implements Serializable {
    private String imageUrl;
    private String inviteCode;
    private String issuingAuthority;
    private String name;
    /**
     * Creation time arrives as display text rather than as a timestamp.
     */
    private String createTimeString;

    public String getCreateTimeString() {
        return createTimeString;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getIssuingAuthority() {
        return issuingAuthority;
    }

    public String getName() {
        return name;
    }
}
