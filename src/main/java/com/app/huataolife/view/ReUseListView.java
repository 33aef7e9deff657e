/*
 * Builds its whole view tree in code. The list goes into the refresh layout, which fills this
 * frame, and the two overlay frames are added after it so they draw on top. Screens reach the
 * inner parts through getListView and getSwipeList and drive paging through LoadMoreList: they set
 * a listener, then after each page arrives they call refreshComplete or setNoMore. The loading
 * flag is what stops the scroll listener from firing onLoadMore again while a page is still on its
 * way.
 */
package com.app.huataolife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.huataolife.view.widget.SwipeRefreshLayout;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

/**
 * The paged list of the record screens: a pull-to-refresh layout around a list that asks for the
 * next page when it is scrolled to its last row. stickView (top) and floatingView (bottom right)
 * are overlays the screens show or hide.
 */
public class ReUseListView extends FrameLayout {
    /**
     * Public so that screens can add content to it directly; it starts visible with nothing in it.
     */
    public View stickView;
    public View floatingView;
    private SwipeRefreshLayout swipeList;
    private LoadMoreList listView;

    public ReUseListView(Context context) {
        super(context);
        init(context);
    }

    public ReUseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        listView = new LoadMoreList(context);
        // A LinearLayoutManager is required, because checkLoadMore does nothing with any other
        // manager.
        listView.setLayoutManager(new LinearLayoutManager(context));
        swipeList = new SwipeRefreshLayout(context);
        swipeList.setRefreshContent(listView);
        addView(swipeList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        stickView = new FrameLayout(context);
        addView(stickView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        floatingView = new FrameLayout(context);
        // Hidden until a screen shows it, while stickView starts visible.
        floatingView.setVisibility(GONE);
        addView(floatingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public LoadMoreList getListView() {
        return listView;
    }

    public SwipeRefreshLayout getSwipeList() {
        return swipeList;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setShowStick(boolean show) {
        stickView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * One load-more call per page: after onLoadMore the list waits for refreshComplete, and
     * setNoMore(true) stops it until setNoMore(false).
     */
    public static class LoadMoreList extends RecyclerView {
        private OnLoadMoreListener loadMoreListener;
        /**
         * True from onLoadMore until refreshComplete or setNoMore, and blocks further requests in
         * the meantime.
         */
        private boolean loading;
        /**
         * Stays set across refreshComplete calls; only setNoMore(false) clears it.
         */
        private boolean noMore;

        public LoadMoreList(Context context) {
            super(context);
            addOnScrollListener(new OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // Checking when scrolling goes idle, as well as on each scroll step, catches a
                    // list that comes to rest at its end without a further onScrolled call.
                    if (newState == SCROLL_STATE_IDLE) {
                        checkLoadMore();
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    checkLoadMore();
                }
            });
        }

        public void setOnLoadMoreListener(OnLoadMoreListener listener) {
            this.loadMoreListener = listener;
        }

        public void setNoMore(boolean noMore) {
            this.noMore = noMore;
            // Also ends the pending load, so setNoMore can take the place of refreshComplete for
            // the last page.
            loading = false;
        }

        /**
         * Must follow every onLoadMore, including failed loads. Otherwise loading stays true and
         * no further page is ever requested.
         */
        public void refreshComplete(int pageSize) {
            loading = false;
        }

        private void checkLoadMore() {
            LayoutManager manager = getLayoutManager();
            if (loadMoreListener == null || loading || noMore || !(manager instanceof LinearLayoutManager)) {
                return;
            }
            // Example: with 20 items and about 8 rows laid out, count exceeds the child count, so
            // once position 19 becomes visible onLoadMore runs once. A 5-item list that fits on
            // screen never asks.
            int count = manager.getItemCount();
            // Only a list longer than the screen, scrolled to its last row, asks for more.
            if (count > getChildCount() && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= count - 1) {
                // Set before the callback, so a scroll event raised during onLoadMore cannot
                // request the same page again.
                loading = true;
                loadMoreListener.onLoadMore();
            }
        }
    }
}
