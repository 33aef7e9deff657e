// Stand-in for LRecyclerView (com.github.jdsjlzx:LRecyclerView, JitPack only, not served by any Maven registry).
package com.github.jdsjlzx.interfaces;

/**
 * Called when the list is scrolled to its end and should load the next page.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
