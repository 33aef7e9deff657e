// Stand-in for the Umeng share SDK (com.umeng.umsdk:share-core/share-wx/share-board, not served by any Maven registry).
package com.umeng.socialize.shareboard;

/**
 * Board entry that was tapped; passed to ShareBoardlistener.
 */
public class SnsPlatform {
}
