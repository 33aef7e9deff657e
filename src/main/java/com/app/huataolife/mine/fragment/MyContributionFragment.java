/*
 * Shows one tab of the user's contribution records as a paged, pull-to-refresh list from the
 * contribution list API. onCreate turns the tab position into a record type once. lazyLoad,
 * pull-to-refresh and load-more all call loadRecords with the current pageNum, pageSize and type.
 * pageNum and isRefresh carry the paging state: refresh restarts at page 1 and replaces the rows,
 * load-more appends the next page, and a failed load-more steps the page back. Each result updates
 * records, goes to the adapter and decides whether the empty view shows.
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
import androidx.recyclerview.widget.RecyclerView;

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

public class MyContributionFragment extends BaseLazyLoadFragment {

    @BindView(R.id.mListView)
    public ReUseListView mReUseListView;
    @BindView(R.id.rl_empty)
    public RelativeLayout rlEmpty;

    private MyContributionListAdapter adapter;
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * True for replacing loads (first load and refresh), false for load-more; a failure clears the
     * rows only when true.
     */
    public boolean isRefresh = true;

    /**
     * Rows gathered across pages; cleared on refresh or a failed refresh.
     */
    private ArrayList<RecordDetailInfo> records = new ArrayList<>();

    private int position = 0;
    private int recordType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt("position", 0);
            // Position 0 asks for record type 1, position 1 for type 2, and so on. Without
            // arguments the type stays 0.
            recordType = position + 1;
        }

    }

    public static void requestPage(MyContributionFragment fragment) {
        fragment.loadRecords();
    }

    public static String getLogTag(MyContributionFragment fragment) {
        return fragment.simpleName;
    }

    /**
     * 获取贡献值列表
     */
    private void loadRecords() {
        TypePageRequest request = new TypePageRequest();
        request.pageNum = pageNum;
        request.pageSize = pageSize;
        request.setType(recordType);
        // doFinally stops the spinner and load-more footer after success, error or disposal, and
        // AutoDispose ends the subscription with the fragment's lifecycle.
        ApiClient.getInstance().getApiService().getContributionList(request)
                .compose(RxSchedulers.ioToMain())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        MyContributionFragment.this.onRequestFinished();
                    }
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<RecordDetailResponse>(false) {
                    @Override
                    public void onError(String msg, String errCode) {
                        LogUtils.e(MyContributionFragment.getLogTag(MyContributionFragment.this), "errorMsg=" + msg + "; errCode=" + errCode);
                        // A failed load-more steps back, so the same page is requested again; for
                        // example, failing on page 4 leaves pageNum at 3.
                        if (!isRefresh && pageNum > 1) {
                            pageNum = pageNum - 1;
                        }
                        MyContributionFragment.this.showError();
                    }

                    @Override
                    public void onSuccess(RecordDetailResponse response) {
                        // A null response is ignored and the rows are left unchanged.
                        if (null != response) {
                            MyContributionFragment.this.onRecordsLoaded(response.getList());
                        }
                    }
                });

    }

    private void initListView() {
        mReUseListView.setShowStick(false);

        mReUseListView.getSwipeList().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                MyContributionFragment.this.refresh();
            }
        });
        mReUseListView.getListView().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Ignored while the swipe list reports pull as enabled, leaving pageNum unchanged.
                if (!mReUseListView.getSwipeList().isPullEnabled()) {
                    isRefresh = false;
                    pageNum = pageNum + 1;
                    requestPage(MyContributionFragment.this);
                }
            }
        });
        mReUseListView.setAdapter(adapter);

    }

    /**
     * The position travels in the arguments bundle, which survives recreation and is read in
     * onCreate.
     */
    public static MyContributionFragment newInstance(int position) {
        MyContributionFragment fragment = new MyContributionFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    public void onRecordsLoaded(List<RecordDetailInfo> list) {
        if (isRefresh) {
            records.clear();
        }
        if (list != null && list.size() > 0) {
            records.addAll(list);
        } else {
            // A null or empty page sets no-more until refresh clears it.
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
                // Reached only when no rows are held. The empty view shows if the adapter reports
                // no items or this is page 1, and it hides only for a later empty page.
                if (adapter.getItemCount() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                } else if (pageNum == 1) {
                    rlEmpty.setVisibility(View.VISIBLE);
                } else {
                    rlEmpty.setVisibility(View.GONE);
                }

            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void showError() {
        // A failed load-more keeps the shown rows; only a failed refresh empties them.
        if (isRefresh && null != rlEmpty) {
            records.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            rlEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 网络请求完成，隐藏下拉和loadMore
     */
    public void onRequestFinished() {
        if (null != mReUseListView) {
            mReUseListView.getSwipeList().setRefreshing(false);
            mReUseListView.getListView().refreshComplete(10);
        }
    }

    /**
     * 下拉刷新
     */
    public void refresh() {
        // The no-more flag is cleared first so load-more works again after an empty page.
        mReUseListView.getListView().setNoMore(false);
        mReUseListView.getSwipeList().setRefreshing(true);
        isRefresh = true;
        pageNum = 1;
        loadRecords();
    }

    /**
     * Only rewrites the arguments; recordType is derived from them in onCreate, so a later change
     * applies only after recreation.
     */
    public void setPosition(int position) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putInt("position", position);
        }
    }

    @Override
    public void setupViews(@Nullable Bundle savedInstanceState) {
        // The adapter must exist before initListView attaches it to the list.
        adapter = new MyContributionListAdapter(getActivity(), 2);
        initListView();
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the same fragment_my_card_bag layout as the card bag list, which supplies mListView
        // and rl_empty.
        return inflater.inflate(R.layout.fragment_my_card_bag, container, false);
    }


    @Override
    public void lazyLoad() {
        // The first load uses page 1 with isRefresh true, so it replaces the rows.
        loadRecords();
    }
}
