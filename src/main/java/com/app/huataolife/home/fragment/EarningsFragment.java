/*
 * Shows a paged list of commission records for one record type, taken from the "position"
 * argument. Pull-to-refresh resets to page 1 and replaces the list, while load-more bumps pageNum
 * and appends. isRefresh tells the callbacks which of these two modes the current request is in.
 * Every request ends in finishRefresh. onSuccess passes the page to showRecords and onFailure
 * calls showEmpty, and both toggle the empty view.
 */
package com.app.huataolife.home.fragment;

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
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import com.app.huataolife.R;
import com.app.huataolife.base.fragment.BaseLazyLoadFragment;
import com.app.huataolife.mine.adapter.MyTodayActiveAdapter;
import com.app.huataolife.pojo.ht.RecordDetailInfo;
import com.app.huataolife.pojo.ht.RecordDetailResponse;
import com.app.huataolife.pojo.ht.request.user.TypePageRequest;
import com.app.huataolife.view.ReUseListView;
import com.app.huataolife.view.widget.SwipeRefreshLayout;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

public class EarningsFragment extends BaseLazyLoadFragment {
    @BindView(R.id.mListView)
    public ReUseListView mReUseListView;
    @BindView(R.id.rl_empty)
    public RelativeLayout rlEmpty;
    private MyTodayActiveAdapter adapter;

    /**
     * Page last requested. Load-more increments it before sending, and a failed load-more
     * decrements it again.
     */
    public int pageNum = 1;
    public int pageSize = 10;

    @Override
    public void setupViews(@Nullable Bundle savedInstanceState) {
        adapter = new MyTodayActiveAdapter(getActivity(), 1);
        initListView();
    }

    /**
     * True for the first load and for pull-to-refresh, false for load-more. It decides whether
     * results replace records or extend them.
     */
    public boolean isRefresh = true;

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_card_bag, container, false);
    }

    /**
     * Rows gathered across pages; a refresh-mode result clears them first.
     */
    private ArrayList<RecordDetailInfo> records = new ArrayList<>();

    /**
     * Record type sent as the request's type. It is read from the arguments in onCreate.
     */
    private int position = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt("position", 0);
        }
    }

    @Override
    public void lazyLoad() {
        requestRecords();
    }

    public static EarningsFragment newInstance(int position) {
        EarningsFragment fragment = new EarningsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void requestRecords() {
        TypePageRequest request = new TypePageRequest();
        request.pageNum = pageNum;
        request.pageSize = pageSize;
        request.setType(position);
        ApiClient.getInstance().getApiService().getCommissionList(request)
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
                    public void onFailure(String errorMsg, String errCode) {
                        LogUtils.e(simpleName, "errorMsg=" + errorMsg + "; errCode=" + errCode);
                        if (!isRefresh) {
                            // Step back so the next load-more asks for the same page again.
                            pageNum--;
                        }
                        showEmpty();
                    }

                    @Override
                    public void onSuccess(RecordDetailResponse recordDetailResponse) {
                        if (recordDetailResponse != null) {
                            // A null response leaves the list and the empty view as they are.
                            showRecords(recordDetailResponse.getList());
                        }
                    }
                });
    }

    public void refresh() {
        // Clears the no-more flag set by an earlier empty page, so load-more works again after the
        // refresh.
        mReUseListView.getListView().setNoMore(false);
        mReUseListView.getSwipeList().setRefreshing(true);
        isRefresh = true;
        pageNum = 1;
        requestRecords();
    }

    public void finishRefresh() {
        // The null check covers callbacks that arrive after unbind has cleared the view fields.
        if (null != mReUseListView) {
            mReUseListView.getSwipeList().setRefreshing(false);
            mReUseListView.getListView().refreshComplete(10);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void showEmpty() {
        // Only refresh-mode failures clear the rows and show the empty view. A failed load-more
        // keeps the rows already shown.
        if (isRefresh && rlEmpty != null) {
            records.clear();
            MyTodayActiveAdapter currentAdapter = this.adapter;
            if (currentAdapter != null) {
                currentAdapter.notifyDataSetChanged();
            }
            rlEmpty.setVisibility(View.VISIBLE);
        }
    }

    public void showRecords(List<RecordDetailInfo> list) {
        if (isRefresh) {
            records.clear();
        }
        // An empty or null page marks the list as having no more pages. Example: page 3 returns
        // nothing during load-more, so records keep the rows from pages 1 and 2 and only the
        // no-more flag changes.
        if (list != null && list.size() > 0) {
            records.addAll(list);
        } else {
            if (mReUseListView != null) {
                mReUseListView.getListView().setNoMore(true);
            }
        }
        if (adapter != null) {
            adapter.setRecords(records);
        }

        if (rlEmpty != null) {
            // With rows present the empty view is hidden. Otherwise it is shown when the adapter
            // reports no items or when pageNum is 1.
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
                // Load-more starts only when the swipe list reports pull as not enabled. It
                // switches to append mode and asks for the next page.
                if (!mReUseListView.getSwipeList().isPullEnabled()) {
                    isRefresh = false;
                    pageNum++;
                    requestRecords();
                }
            }
        });
        mReUseListView.setAdapter(adapter);
    }

    /**
     * Writes the type into the existing arguments, if there are any. The position field reads it
     * back only in onCreate.
     */
    public void setPosition(int position) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putInt("position", position);
        }
    }
}
