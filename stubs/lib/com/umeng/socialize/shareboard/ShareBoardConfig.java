// Stand-in for the Umeng share SDK (com.umeng.umsdk:share-core/share-wx/share-board, not served by any Maven registry).
package com.umeng.socialize.shareboard;

/**
 * Look of the share board. The stand-in board is a plain list and ignores these settings.
 */
public class ShareBoardConfig {

    public static final int BG_SHAPE_NONE = 0;

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        return this;
    }

    public ShareBoardConfig setShareboardBackgroundColor(int color) {
        return this;
    }

    public ShareBoardConfig setMenuItemTextColor(int color) {
        return this;
    }

    public ShareBoardConfig setTitleVisibility(boolean visible) {
        return this;
    }

    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        return this;
    }

    public ShareBoardConfig setCancelButtonVisibility(boolean visible) {
        return this;
    }
}
