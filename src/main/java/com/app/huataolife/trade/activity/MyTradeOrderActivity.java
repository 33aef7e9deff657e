/*
 * Shows the user's trade records as a paged list with pull-to-refresh and load-more, fetching each
 * page from `getBuyRecordList`. `pageNum` and `isRefresh` are state shared between the calls.
 * `refreshData` sets them to page 1 and refresh, load-more moves to the next page in append mode,
 * and the response handlers read both to decide whether to replace or append rows, whether to roll
 * back the page, and when to show the empty view. `doFinally` stops the refresh spinner and the
 * load-more footer after each request ends, and AutoDispose ties each request to the activity's
 * lifecycle.
 */
package com.app.huataolife.trade.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.app.common.utils.LogUtils;
import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.mine.adapter.MyGoldBeanTradeAdapter;
import com.app.huataolife.pojo.ht.RecordDetailInfo;
import com.app.huataolife.pojo.ht.RecordDetailResponse;
import com.app.huataolife.pojo.ht.request.CommonRequest;
import com.app.huataolife.view.ReUseListView;
import com.app.huataolife.view.TopBarView;
import com.app.huataolife.view.widget.SwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

public class MyTradeOrderActivity extends BaseActivity {

    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.top_bar_view)
    public TopBarView topBarView;
    @BindView(R.id.mListView)
    public ReUseListView mReUseListView;
    @BindView(R.id.rl_empty)
    public RelativeLayout rlEmpty;
    private MyGoldBeanTradeAdapter adapter;

    /**
     * The page index starts at 1. It is reset to 1 by `refreshData` and increased by 1 on each
     * load-more.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * When true, the next successful result replaces `records`. When false, the result is appended
     * to it.
     */
    public boolean isRefresh = true;
    /**
     * Holds every page loaded since the last refresh. This list is what `showRecords` gives to the
     * adapter.
     */
    private ArrayList<RecordDetailInfo> records = new ArrayList<>();
    private int tradeType;

    private void requestRecords() {
        CommonRequest entity = new CommonRequest();
        entity.pageNum = pageNum;
        entity.pageSize = pageSize;
        // The request takes `pageNum` and `pageSize` as they are at the moment of this call.
        ApiClient.getInstance().getApiService().getBuyRecordList(entity)
                .compose(RxSchedulers.applySchedulers())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        finishLoading();
                    }
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<RecordDetailResponse>(false) {
                    @Override
                    public void onFailure(String errorMsg, String errCode) {
                        LogUtils.e(simpleName, "errorMsg=" + errorMsg + "; errCode=" + errCode);
                        // A failed load-more rolls back the page number. For example, if page 3
                        // fails, `pageNum` goes back to 2, and the next load-more asks for page 3
                        // again.
                        if (!isRefresh) {
                            pageNum--;
                        }
                        // Has an effect only when the failed request was a refresh.
                        showEmpty();
                    }

                    @Override
                    public void onSuccess(RecordDetailResponse bean) {
                        // A null body leaves the list as it is.
                        if (bean != null) {
                            showRecords(bean.getList());
                        }
                    }
                });
    }

    private void initListView() {
        mReUseListView.setShowStick(false);
        mReUseListView.getSwipeList().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        mReUseListView.getListView().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more runs only while the swipe list reports pull as not enabled. Otherwise
                // the event is ignored and `pageNum` stays the same.
                if (!mReUseListView.getSwipeList().isPullEnabled()) {
                    isRefresh = false;
                    pageNum++;
                    requestRecords();
                }
            }
        });
        mReUseListView.setAdapter(adapter);
        // The first request uses the field defaults, page 1 with `isRefresh` true, so the first
        // result replaces the list.
        requestRecords();
    }

    public void finishLoading() {
        // Null-checked because this can run from `doFinally` after the views have been unbound.
        if (mReUseListView != null) {
            mReUseListView.getSwipeList().setRefreshing(false);
            mReUseListView.getListView().refreshComplete(10);
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_common_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        topBarView.setTitleText(getString(R.string.ht_trade_order));
        // The adapter must exist before `initListView` attaches it and starts the first request.
        adapter = new MyGoldBeanTradeAdapter(this, tradeType);
        initListView();
    }

    public void showRecords(List<RecordDetailInfo> data) {
        // A refresh clears the old rows before the new page is added.
        if (isRefresh) {
            records.clear();
        }
        // An empty or null page marks the list as having no more pages. For example, if page 3
        // returns 0 items, load-more stops until `refreshData` clears the flag.
        if (data != null && data.size() > 0) {
            records.addAll(data);
        } else {
            if (mReUseListView != null) {
                mReUseListView.getListView().setNoMore(true);
            }
        }
        if (adapter != null) {
            adapter.setRecords(records);
        }
        // The empty view is hidden when any record is held. With no records it is shown when the
        // adapter is empty or when the current page is 1, and hidden otherwise.
        if (rlEmpty != null) {
            if (records != null && !records.isEmpty()) {
                rlEmpty.setVisibility(View.GONE);
            } else {
                if (adapter.getItemCount() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                } else {
                    if (pageNum == 1) {
                        rlEmpty.setVisibility(View.VISIBLE);
                    } else {
                        rlEmpty.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void showEmpty() {
        if (isRefresh) {
            if (rlEmpty != null) {
                records.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                rlEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    public void refreshData() {
        //刷新的时候，要置为false,在获取数据，否则上拉监听获取不到数据
        mReUseListView.getListView().setNoMore(false);
        mReUseListView.getSwipeList().setRefreshing(true);
        // `isRefresh` and `pageNum` must be set before `requestRecords` reads them, so that page 1
        // replaces the current list.
        isRefresh = true;
        pageNum = 1;
        requestRecords();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Status bar settings are applied on every resume: dark font with a 0.2 alpha fallback,
        // and no `fitsSystemWindows` padding.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(false)
                .init();
        MobclickAgent.onResume(this);
    }
}
