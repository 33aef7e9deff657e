// Stand-in for the Umeng share SDK (com.umeng.umsdk:share-core/share-wx/share-board, not served by any Maven registry).
package com.umeng.socialize;

/**
 * Platform keys the app registers. The stand-in talks to no platform, so they are not kept.
 */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setWXFileProvider(String authority) {
    }
}
