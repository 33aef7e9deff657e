// Stand-in for the Umeng share SDK (com.umeng.umsdk:share-core/share-wx/share-board, not served by any Maven registry).
package com.umeng.socialize.bean;

/**
 * Share targets the app uses.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
