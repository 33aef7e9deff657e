/*
 * Read-only code and message pair, shaped like BaseResponse but without a data payload.
 */
package com.app.huataolife.pojo.ht;

import java.io.Serializable;

public class CodeInfo implements Serializable {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
