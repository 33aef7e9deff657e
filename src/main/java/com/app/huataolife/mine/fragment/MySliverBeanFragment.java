/*
 * Shows a paged list of silver bean records of one type, fetched from the API service. The
 * position given to newInstance is read in onCreate and turned into the request type. lazyLoad
 * sends the first request, pull-to-refresh starts again from page 1, and load-more moves pageNum
 * forward. loadRecords sends pageNum, pageSize and type; a success goes to bindRecords, a failure
 * goes to showEmptyState, and finishLoading runs after either to stop the spinners. The shared
 * refreshing flag decides whether a result replaces the list or is appended to it.
 */
package com.app.huataolife.mine.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.app.common.utils.LogUtils;
import com.app.huataolife.R;
import com.app.huataolife.base.fragment.BaseLazyLoadFragment;
import com.app.huataolife.mine.adapter.MyContributionListAdapter;
import com.app.huataolife.pojo.ht.RecordDetailInfo;
import com.app.huataolife.pojo.ht.RecordDetailResponse;
import com.app.huataolife.pojo.ht.request.user.TypePageRequest;
import com.app.huataolife.view.ReUseListView;
import com.app.huataolife.view.widget.SwipeRefreshLayout;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

public class MySliverBeanFragment extends BaseLazyLoadFragment {
    /**
     * Page to request next: starts at 1, refresh sets it back to 1, and each load-more raises it
     * by one.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * True for a first load or a refresh, so bindRecords replaces the list instead of appending to
     * it; load-more sets it to false.
     */
    public boolean refreshing = true;
    /**
     * Records gathered across all loaded pages; the same list is handed to the adapter after each
     * page.
     */
    private ArrayList<RecordDetailInfo> records = new ArrayList<>();
    private int position = 0;
    /**
     * Request type sent to the server, set in onCreate as position + 1; it stays 0 when the
     * fragment has no arguments.
     */
    private int type = 0;
    @BindView(R.id.mListView)
    public ReUseListView mReUseListView;
    @BindView(R.id.rl_empty)
    public RelativeLayout rlEmpty;

    private MyContributionListAdapter adapter;

    private void loadRecords() {
        TypePageRequest infoRequest = new TypePageRequest();
        infoRequest.pageNum = pageNum;
        infoRequest.pageSize = pageSize;
        infoRequest.setType(type);
        // doFinally runs after success and after failure, so the spinner and the load-more footer
        // are reset either way. AutoDispose ends the subscription with the fragment's lifecycle.
        ApiClient.getInstance().getApiService().getSilverBeanRecords(infoRequest)
                .compose(RxSchedulers.applySchedulers())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        finishLoading();
                    }
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(MySliverBeanFragment.this)))
                .subscribe(new ApiObserver<RecordDetailResponse>(false) {
                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        LogUtils.e(TAG, "errorMsg=" + errorMsg + "; errCode=" + errorCode);
                        // A failed load-more rolls pageNum back so the next scroll asks for the
                        // same page again. For example, if page 3 fails, pageNum returns to 2 and
                        // the next load-more requests 3 again. A refresh leaves pageNum at 1.
                        if (!refreshing && pageNum > 1) {
                            pageNum--;
                        }
                        showEmptyState();
                    }

                    @Override
                    public void onSuccess(RecordDetailResponse info) {
                        if (info != null) {
                            bindRecords(info.getList());
                        }
                    }

                });
    }

    private void initListView() {
        mReUseListView.setShowStick(false);
        mReUseListView.getSwipeList().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mReUseListView.getListView().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Paging is skipped while a pull-to-refresh is running, so the two requests don't
                // both change pageNum and the list.
                if (!mReUseListView.getSwipeList().isRefreshing()) {
                    refreshing = false;
                    pageNum++;
                    loadRecords();
                }
            }
        });
        mReUseListView.setAdapter(adapter);
    }

    public static MySliverBeanFragment newInstance(int position) {
        MySliverBeanFragment fragment = new MySliverBeanFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * On a refresh the old records are dropped first. A null or empty page marks the list as
     * having no more pages. The empty view is hidden while any records exist; otherwise it is
     * shown if the adapter is also empty or the current page is 1.
     */
    public void bindRecords(List<RecordDetailInfo> info) {
        if (refreshing) {
            records.clear();
        }
        if (info != null && info.size() > 0) {
            records.addAll(info);
        } else {
            if (mReUseListView != null) {
                mReUseListView.getListView().setNoMore(true);
            }
        }
        if (adapter != null) {
            adapter.setRecords(records);
        }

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
    public void showEmptyState() {
        if (refreshing) {
            if (rlEmpty != null) {
                records.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                rlEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    public void finishLoading() {
        if (mReUseListView != null) {
            mReUseListView.getSwipeList().setRefreshing(false);
            // The 10 passed here matches pageSize.
            mReUseListView.getListView().refreshComplete(10);
        }
    }

    /**
     * Clears the no-more flag so paging works again, shows the spinner, and loads page 1 in
     * replace mode.
     */
    public void refresh() {
        mReUseListView.getListView().setNoMore(false);
        mReUseListView.getSwipeList().setRefreshing(true);
        refreshing = true;
        pageNum = 1;
        loadRecords();
    }

    @Override
    public void setupViews(@Nullable Bundle savedInstanceState) {
        // Must be created before initListView, which attaches it to the list.
        adapter = new MyContributionListAdapter(getActivity(), 1);
        initListView();
    }

    /**
     * Only the stored argument changes; position and type already read in onCreate stay as they
     * are.
     */
    public void setPosition(int position) {
        Bundle args = getArguments();
        if (args != null) {
            args.putInt("position", position);
        }
    }


    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_card_bag, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt("position", 0);
            // For example, position 0 gives type 1 and position 2 gives type 3.
            type = position + 1;// request types start at 1
        }
    }

    @Override
    public void lazyLoad() {
        // First request: pageNum and refreshing still hold their starting values 1 and true.
        loadRecords();
    }
}
