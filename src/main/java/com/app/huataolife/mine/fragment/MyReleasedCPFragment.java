/*
 * Shows the cards returned by getReleasedCardList as a paged list with pull-to-refresh, load-more
 * and an empty view. The request is filtered by the cardPackageType argument. fetchRecords sends
 * pageNum, pageSize and that card type. Success goes to showList, failure goes to showError, and
 * onRequestFinished stops the spinners after either. Paging state is kept in pageNum and
 * isRefresh: refreshData sets them to 1 and true, and load-more sets false and adds 1. Here
 * showError itself rewinds pageNum when a load-more fails.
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
import com.app.huataolife.mine.adapter.MyReleasedCPListAdapter;
import com.app.huataolife.pojo.ht.CardBagInfo;
import com.app.huataolife.pojo.ht.CardBagResponse;
import com.app.huataolife.pojo.ht.request.card.MyCardRequest;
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

public class MyReleasedCPFragment extends BaseLazyLoadFragment {

    @BindView(R.id.mListView)
    public ReUseListView mReUseListView;
    @BindView(R.id.rl_empty)
    public RelativeLayout rlEmpty;
    private MyReleasedCPListAdapter adapter;

    /**
     * The 1-based page to request. Load-more adds 1 before fetching, and showError subtracts it
     * again on a failed load-more, so after a failure at page 3 the next load-more asks for 3
     * again.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * Chooses between replacing items (true) and appending to them (false) when a page arrives.
     */
    public boolean isRefresh = true;
    /**
     * Cards gathered across pages. showList passes this same list to the adapter.
     */
    private ArrayList<CardBagInfo> items = new ArrayList();
    private int position = 0;
    /**
     * The card type sent with each request. onCreate reads it from the "cardPackageType" argument,
     * and it stays 0 without arguments.
     */
    private int cardPackageType = 0;

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the fragment attaches the view itself.
        return inflater.inflate(R.layout.fragment_my_card_bag, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt("position", 0);
            cardPackageType = getArguments().getInt("cardPackageType", 0);
        }
    }

    @Override
    public void lazyLoad() {
        // The first fetch runs with pageNum 1 and isRefresh true, so its result replaces the list.
        fetchRecords();
    }

    @Override
    public void setupViews(@Nullable Bundle savedInstanceState) {
        adapter = new MyReleasedCPListAdapter(getActivity());
        // initList gives the adapter to the list view, so the adapter must exist first.
        initList();
    }

    private void fetchRecords() {
        MyCardRequest request = new MyCardRequest();
        request.pageNum = pageNum;
        request.pageSize = pageSize;
        // The request carries cardPackageType as its filter.
        request.setCardPackageType(cardPackageType);
        ApiClient.getInstance().getApiService().getReleasedCardList(request
                ).compose(RxSchedulers.applySchedulers())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        onRequestFinished();
                    }
                })
                .as(AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<CardBagResponse>(false) {
                    @Override
                    public void onSuccess(CardBagResponse cardBagResponse) {
                        if (cardBagResponse != null) {
                            // Only a non-null response reaches showList. An empty list inside it
                            // still sets the no-more flag there.
                            showList(cardBagResponse.getList());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, String errCode) {
                        LogUtils.e(simpleName, "errorMsg=" + errorMsg + "; errCode="
                                + errCode);
                        // No page rewind happens here; showError handles it.
                        showError();
                    }
                });
    }

    /**
     * Both values are stored as arguments and read back in onCreate.
     */
    public static MyReleasedCPFragment newInstance(int position, int cardType) {
        MyReleasedCPFragment myCardBagFragment = new MyReleasedCPFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("cardPackageType", cardType);
        myCardBagFragment.setArguments(args);
        return myCardBagFragment;
    }

    public void showList(List<CardBagInfo> cards) {
        // On refresh the old cards are dropped before the new page is added.
        if (isRefresh)
            items.clear();
        if (cards != null && cards.size() > 0) {
            items.addAll(cards);
        } else {
            // An empty or null page marks the end of the data until refreshData clears the flag.
            if (mReUseListView != null)
                mReUseListView.getListView().setNoMore(true);
        }
        if (adapter != null) {
            adapter.setCardBags(items);
        }
        if (rlEmpty != null) {
            // The empty view shows when items is empty and either the adapter counts 0 or pageNum
            // is 1. For example, a refresh that returns nothing clears items at page 1, so the
            // view shows.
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
     * shown cards, and pageNum steps back so the same page is requested again.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void showError() {
        // The rewind is done here rather than in onFailure, so any call to showError during a
        // load-more past page 1 steps the page back.
        if (!isRefresh && pageNum > 1) {
            pageNum--;
        }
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
            // The null check covers calls after unbind. 10 equals the default pageSize.
            mReUseListView.getListView().refreshComplete(10);

        }
    }

    public void refreshData() {
        // Clears the no-more flag and resets paging, so the response replaces the list from page
        // 1.
        mReUseListView.getListView().setNoMore(false);
        mReUseListView.getSwipeList().setRefreshing(true);
        isRefresh = true;
        pageNum = 1;
        fetchRecords();
    }

    /**
     * Writes both values only into an arguments bundle that already exists. The fields themselves
     * are copied from it in onCreate.
     */
    public void setPosition(int position, int cardType) {
        Bundle args = getArguments();
        if (args != null) {
            args.putInt("position", position);
            args.putInt("cardPackageType", cardType);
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
                // Paging state changes only while isPullEnabled() returns false.
                if (!mReUseListView.getSwipeList().isPullEnabled()) {
                    isRefresh = false;
                    pageNum++;
                    fetchPage(MyReleasedCPFragment.this);
                }
            }
        });
        mReUseListView.setAdapter(adapter);

    }

    /**
     * Runs fetchRecords with the fragment's current pageNum and isRefresh.
     */
    public static void fetchPage(MyReleasedCPFragment fragment) {
        fragment.fetchRecords();
    }

    public static String getLogTag(MyReleasedCPFragment fragment) {
        return fragment.simpleName;
    }

}
