/*
 * Lists records from getBeanRecordList one page at a time, with pull-to-refresh, load-more and an
 * empty view, filtered by the type in the "position" argument. That same position is also passed
 * to the adapter. fetchRecords sends the current pageNum, pageSize and type, then routes success
 * to showList and failure to showError. onRequestFinished runs in either case. Whenever a
 * GoldBeanEvent arrives, refreshData is called, which resets paging to page 1 and fetches again.
 * isRefresh and pageNum are shared by all of these steps and decide whether a response replaces or
 * extends items.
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
import com.app.huataolife.event.GoldBeanEvent;
import com.app.huataolife.mine.adapter.MyGoldBeanTradeAdapter;
import com.app.huataolife.pojo.ht.RecordDetailInfo;
import com.app.huataolife.pojo.ht.RecordDetailResponse;
import com.app.huataolife.pojo.ht.request.user.TypePageRequest;
import com.app.huataolife.view.ReUseListView;
import com.app.huataolife.view.widget.SwipeRefreshLayout;

import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import com.uber.autodispose.AutoDispose;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGoldBeanTradeFragment extends BaseLazyLoadFragment {

    @BindView(R.id.mListView)
    public ReUseListView mReUseListView;
    @BindView(R.id.rl_empty)
    public RelativeLayout rlEmpty;
    private MyGoldBeanTradeAdapter adapter;

    /**
     * The 1-based page to request. Load-more increments it before fetching and onFailure
     * decrements it back. Starting at 1, two load-mores send 2 and then 3; if the request for 3
     * fails, pageNum returns to 2.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * When true, showList clears items before adding the page; when false, it appends. refreshData
     * sets it to true and load-more sets it to false.
     */
    public boolean isRefresh = true;
    private ArrayList<RecordDetailInfo> items = new ArrayList();
    /**
     * Read from the arguments in onCreate. It is used both as the request type and as the
     * adapter's constructor argument.
     */
    private int position = 0;


    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, leaving the fragment to attach the view.
        return inflater.inflate(R.layout.fragment_my_card_bag, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt("position", 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoldBeanEvent event) {
        if (event != null) {
            refreshData();
        }
    }

    @Override
    public void lazyLoad() {

        // The first fetch uses the starting values of pageNum 1 and isRefresh true, so its result
        // replaces the list.
        fetchRecords();
    }

    @Override
    public void setupViews(@Nullable Bundle savedInstanceState) {
        // The adapter is built with position before initList hands it to the list view.
        adapter = new MyGoldBeanTradeAdapter(getActivity(), position);
        initList();
    }

    /**
     * 分页获取明细记录
     */
    private void fetchRecords() {
        TypePageRequest request = new TypePageRequest();
        request.pageNum = pageNum;
        request.pageSize = pageSize;
        request.setType(position);
        ApiClient.getInstance().getApiService().getBeanRecordList(request
                ).compose(RxSchedulers.applySchedulers())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        onRequestFinished();
                    }
                })
                .as(AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<RecordDetailResponse>(false) {
                    @Override
                    public void onSuccess(RecordDetailResponse recordDetailResponse) {
                        if (recordDetailResponse != null) {
                            // A null response is ignored, but a non-null response with an empty
                            // list still goes through showList and sets the no-more flag.
                            showList(recordDetailResponse.getList());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, String errCode) {
                        LogUtils.e(simpleName, "errorMsg=" + errorMsg + "; errCode="
                                + errCode);
                        // The step-back happens only for a load-more past page 1, so the same page
                        // is requested again next time.
                        if (!isRefresh && pageNum > 1) {
                            pageNum--;
                        }
                        showError();
                    }
                });
    }

    public static MyGoldBeanTradeFragment newInstance(int position) {
        MyGoldBeanTradeFragment myCardBagFragment = new MyGoldBeanTradeFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        myCardBagFragment.setArguments(args);
        return myCardBagFragment;
    }

    public void showList(List<RecordDetailInfo> records) {
        // A refresh drops the old items before the new page is added.
        if (isRefresh)
            items.clear();
        if (records != null && records.size() > 0) {
            items.addAll(records);
        } else {
            // An empty or null page marks the end of the data until refreshData clears the flag.
            if (mReUseListView != null)
                mReUseListView.getListView().setNoMore(true);
        }
        if (adapter != null) {
            adapter.setRecords(items);
        }
        if (rlEmpty != null) {
            // The empty view is visible when items is empty and either the adapter reports 0 items
            // or pageNum is 1. In every other case it is hidden.
            if (items == null || items.isEmpty()) {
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

    /**
     * Only a failed refresh clears the list and shows the empty view. A failed load-more keeps the
     * shown items, and onFailure steps pageNum back so the page is asked for again.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void showError() {
        if (isRefresh && rlEmpty != null) {
            items.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            rlEmpty.setVisibility(View.VISIBLE);
        }
    }


    public void onRequestFinished() {
        if (mReUseListView != null) {
            mReUseListView.getSwipeList().setRefreshing(false);
            // 10 is the same number as the default pageSize. The null check covers a call that
            // arrives after unbind has cleared the views.
            mReUseListView.getListView().refreshComplete(10);

        }
    }

    public void refreshData() {
        // Resets the no-more flag and paging so that the next response replaces the list from page
        // 1.
        mReUseListView.getListView().setNoMore(false);
        mReUseListView.getSwipeList().setRefreshing(true);
        isRefresh = true;
        pageNum = 1;
        fetchRecords();
    }

    /**
     * Only updates an arguments bundle that already exists. The position field is copied from it
     * in onCreate.
     */
    public void setPosition(int position) {
        Bundle args = getArguments();
        if (args != null) {
            args.putInt("position", position);
        }

    }

    private void initList() {
        mReUseListView.setShowStick(false);
        //设置刷新
        mReUseListView.getSwipeList().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        //加载更多
        mReUseListView.getListView().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more changes isRefresh and pageNum only while isPullEnabled() is false.
                if (!mReUseListView.getSwipeList().isPullEnabled()) {
                    isRefresh = false;
                    pageNum++;
                    fetchPage(MyGoldBeanTradeFragment.this);
                }
            }
        });
        mReUseListView.setAdapter(adapter);

    }

    /**
     * Runs fetchRecords with the fragment's current pageNum and isRefresh.
     */
    public static void fetchPage(MyGoldBeanTradeFragment fragment) {
        fragment.fetchRecords();
    }

    public static String getLogTag(MyGoldBeanTradeFragment fragment) {
        return fragment.simpleName;
    }

    /**
     * True, so the base class registers this fragment for GoldBeanEvent.
     */
    @Override
    public boolean isReady() {
        return true;
    }
}
