// Stand-in for the Alipay/Aliyun face verification SDK (ZIM, vendor AAR, not served by any Maven registry).
package com.alipay.face.api;

/**
 * Receives the scan answer on the main thread.
 */
public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
