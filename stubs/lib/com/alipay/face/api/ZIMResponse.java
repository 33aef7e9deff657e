// Stand-in for the Alipay/Aliyun face verification SDK (ZIM, vendor AAR, not served by any Maven registry).
package com.alipay.face.api;

/**
 * Answer of one face scan; code 1000 means the scan passed.
 */
public class ZIMResponse {
    public int code;
}
