package com.app.huataolife.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Pull-to-refresh container of the list screens: SmartRefreshLayout plus the simpler
 * OnRefreshListener / setRefreshing calls the screens make.
 */
public class SwipeRefreshLayout extends SmartRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                listener.onRefresh();
            }
        });
    }

    /**
     * true shows the refresh header without calling the listener (the caller loads by itself);
     * false ends the refresh.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            autoRefreshAnimationOnly();
        } else {
            finishRefresh();
        }
    }

    /**
     * True while the header is pulled, refreshing or closing; the screens skip load-more then.
     */
    public boolean isPullEnabled() {
        return getState().isHeader;
    }

    public void setRefreshEnabled(boolean enabled) {
        setEnableRefresh(enabled);
    }

    public void finishLoad() {
        finishLoadMore();
    }

    public void setClassicsFooter() {
        setRefreshFooter(new ClassicsFooter(getContext()));
    }
}
