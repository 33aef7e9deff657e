/*
 * Shows a paged list of activity records loaded from the API, with pull-to-refresh and load-more.
 * The first lazy load and refreshRecords ask for page 1 with isRefresh true, and the load-more
 * listener raises pageNum with isRefresh false; all of them go through requestRecords. Results
 * reach updateRecords, which replaces or extends the shared records list and hands it to the
 * adapter, and errors reach showEmpty; in both cases finishRefresh stops the spinners. pageNum and
 * isRefresh are shared between the listeners and the network callbacks, so each caller sets them
 * before it starts a request.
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
import com.app.huataolife.pojo.ht.request.CommonRequest;
import com.app.huataolife.view.ReUseListView;
import com.app.huataolife.view.widget.SwipeRefreshLayout;

import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

public class MyTodayActiveFragment extends BaseLazyLoadFragment {
    /**
     * 1-based page sent with each request: reset to 1 on refresh, raised on load-more, and stepped
     * back after a failed load-more.
     */
    public int pageNum = 1;
    public int pageSize = 10;

    @BindView(R.id.mListView)
    public ReUseListView mReUseListView;
    @BindView(R.id.rl_empty)
    public RelativeLayout rlEmpty;

    private MyContributionListAdapter adapter;
    /**
     * True means the next response replaces the list and an error shows the empty view; false
     * means the response is appended and an error leaves the rows shown.
     */
    public boolean isRefresh = true;
    /**
     * The one list given to the adapter; it is cleared and refilled in place rather than replaced.
     */
    private ArrayList<RecordDetailInfo> records = new ArrayList<>();

    private int position = 0;

    private void requestRecords() {
        CommonRequest commonRequest = new CommonRequest();
        commonRequest.pageNum = pageNum;
        commonRequest.pageSize = pageSize;
        // doFinally runs after success and after error alike, so the spinners stop either way, and
        // AutoDispose ends the subscription with the fragment's lifecycle scope.
        ApiClient.getInstance().getApiService().getActivityList(commonRequest)
                .compose(RxSchedulers.applySchedulers())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        finishRefresh();
                    }
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<RecordDetailResponse>(false) {
                    @Override
                    public void onError(String errorMsg, String errorCode) {
                        LogUtils.e(tag, "errorMsg=" + errorMsg + "; errCode=" + errorCode);
                        if (!isRefresh) {
                            // Step back so the next load-more asks for the same page again.
                            pageNum--;
                        }
                        // showEmpty acts only while isRefresh is true, so a failed load-more keeps
                        // the rows already on screen.
                        showEmpty();
                    }

                    @Override
                    public void onSuccess(RecordDetailResponse response) {
                        // A null response leaves the list as it is; only the finishRefresh in
                        // doFinally runs.
                        if (null != response) {
                            updateRecords(response.getList());
                        }
                    }
                });
    }

    private void initListView() {
        mReUseListView.setShowStick(false);
        SwipeRefreshLayout swipeList = mReUseListView.getSwipeList();
        swipeList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshRecords();
            }
        });
        mReUseListView.getListView().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Only page forward while no pull-to-refresh is running
                if (!mReUseListView.getSwipeList().isRefreshing()) {
                    // Marks this request as an append before pageNum moves on, so updateRecords
                    // keeps the existing rows.
                    isRefresh = false;
                    pageNum ++;
                    requestRecords();
                }
            }
        });
        mReUseListView.setAdapter(adapter);
    }

    /**
     * The position stored here is read back into the position field in onCreate.
     */
    public static MyTodayActiveFragment newInstance(int position) {
        Bundle args = new Bundle();
        MyTodayActiveFragment fragment = new MyTodayActiveFragment();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Example: a load-more for page 2 returning 10 items appends them to the first 10, giving 20
     * rows; a null or empty page adds nothing and sets the list's no-more state instead.
     */
    public void updateRecords(List<RecordDetailInfo> list) {
        if (isRefresh) {
            records.clear();
        }
        if (null != list && list.size() > 0) {
            records.addAll(list);
        } else {
            if (mReUseListView != null) {
                mReUseListView.getListView().setNoMore(true);
            }
        }
        if (null != adapter) {
            adapter.setRecords(records);
        }
        if (rlEmpty != null) {
            // Example: a refresh that returns an empty list clears records, pageNum is 1, and the
            // empty view is shown.
            if (records == null || records.isEmpty()) {
                if (adapter.getItemCount() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                } else if (pageNum == 1) {
                    rlEmpty.setVisibility(View.VISIBLE);
                } else {
                    rlEmpty.setVisibility(View.GONE);
                }
            } else {
                rlEmpty.setVisibility(View.GONE);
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

    public void finishRefresh() {
        if (null != mReUseListView) {
            mReUseListView.getSwipeList().setRefreshing(false);
            // Ends the list view's loading state, passing 10 to refreshComplete.
            mReUseListView.getListView().refreshComplete(10);
        }
    }

    public void refreshRecords() {
        // Clears a no-more state left by an earlier empty page, so load-more can fire again after
        // this refresh.
        mReUseListView.getListView().setNoMore(false);
        mReUseListView.getSwipeList().setRefreshing(true);
        isRefresh = true;
        pageNum = 1;
        requestRecords();
    }

    /**
     * Writes only into existing arguments; the position field read in onCreate is not changed
     * here.
     */
    public void setPosition(int position) {
        Bundle arguments = getArguments();
        if (null != arguments) {
            arguments.putInt("position", position);
        }
    }

    @Override
    public void setupViews(@Nullable Bundle savedInstanceState) {
        // The adapter is created before initListView, which attaches it to the list view.
        adapter = new MyContributionListAdapter(getActivity(), 4);
        initListView();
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
        }
    }

    @Override
    public void lazyLoad() {
        // First load uses the starting values, page 1 with isRefresh true, without turning on the
        // refresh spinner.
        requestRecords();
    }
}
