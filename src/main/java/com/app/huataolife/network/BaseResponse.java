/*
 * Generic reply wrapper in which T is the payload type for each call. It has getters only, so the
 * JSON reader fills the fields, and data is null when the reply carries none.
 */
package com.app.huataolife.network;

/**
 * 接口统一返回结构：{"code": "00000", "message": "...", "data": T}，code 为 "00000" 表示成功。
 */
public class BaseResponse<T> {

    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
