/*
 * Loads a paged list of DaKaInfo records for one type through the API service's getGiftStatistics
 * call and shows them in a non-scrolling list with an empty-state view. The host drives paging
 * through refreshData and loadNextPage, which set the shared page and refresh fields before
 * calling loadData. Each response updates total and dataList, and an optional StateListener is
 * told when a request ends. The first page is fetched lazily through lazyLoad.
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

import com.app.huataolife.R;
import com.app.huataolife.base.fragment.BaseLazyLoadFragment;
import com.app.huataolife.home.adapter.HtHomeDakaListAdapter;
import com.app.huataolife.pojo.ht.DaKaInfo;
import com.app.huataolife.pojo.ht.DaKaResponse;
import com.app.huataolife.pojo.ht.request.user.TypePageRequest;
import com.app.huataolife.view.FixRecyclerView;
import com.app.huataolife.view.XLinearLayoutManager;

import app.ui.listener.StateListener;
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

public class HomeDakaFragment extends BaseLazyLoadFragment {
    /**
     * Read from the "type" argument in onCreate, stays 0 when no arguments are given, and is sent
     * with every request.
     */
    private int type;
    /**
     * 1-based page number sent as pageNum; refreshData resets it to 1 and loadNextPage increments
     * it before loading.
     */
    public int page = 1;
    public int pageSize = 10;
    /**
     * True when the current load replaces the list and false when it appends the next page; it
     * also picks which listener callback fires on completion.
     */
    public boolean refresh = true;


    private HtHomeDakaListAdapter adapter;
    private StateListener listener;
    /**
     * Total record count from the last successful response, which loadNextPage uses to decide
     * whether more pages exist; it is 0 until a response arrives.
     */
    private int total;

    /**
     * Stores total on the given fragment and returns the same value, so the anonymous observer can
     * set it through HomeDakaFragment.this.
     */
    public static int setTotal(HomeDakaFragment fragment, int i) {
        fragment.total = i;
        return i;
    }

    /**
     * Rows gathered across all loaded pages, passed whole to the adapter on each setData.
     */
    private List<DaKaInfo> dataList = new ArrayList<>();

    @SuppressLint("AutoDispose")
    private void loadData() {
        // The request is built from the current page, pageSize and type fields, so callers must
        // set those first.
        TypePageRequest request=new TypePageRequest();
        request.pageNum = page;
        request.pageSize = pageSize;
        request.setType(type);
        ApiClient.getInstance()
                .getApiService()
                .getGiftStatistics(request)
                .compose(RxSchedulers.applySchedulers())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (listener != null) {
                            listener.setEnabled(false);
                        }
                    }
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<DaKaResponse>(false) {
                    @Override
                    public void onFailure(String errorMsg, String errCode) {
                        // On error only showEmpty runs; total and page keep their values.
                        showEmpty();
                    }

                    @Override
                    public void onSuccess(DaKaResponse data) {
                        // A null body leaves total, the list and the empty view unchanged.
                        if (data != null) {
                            setTotal(HomeDakaFragment.this, data.getTotal());
                            setData(data.getList());
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (listener != null) {
                            // Completion calls onRelease after a refresh and onShow after an
                            // appended page.
                            if (refresh) {
                                listener.onRelease();
                            } else {
                                listener.onShow();
                            }
                        }
                    }
                });
    }

    @BindView(R.id.mListView)
    public FixRecyclerView mReUseListView;
    @BindView(R.id.rl_empty)
    public RelativeLayout rlEmpty;


    private void initView() {
        adapter = new HtHomeDakaListAdapter(getActivity());
        // The list does not scroll by itself; the enclosing container scrolls it
        XLinearLayoutManager layoutManager = new XLinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        mReUseListView.setLayoutManager(layoutManager);
        mReUseListView.setAdapter(adapter);

    }


    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ht_daka_list, container, false);
    }

    @Override
    public void setupViews(@Nullable Bundle savedInstanceState) {
        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
        }
    }

    @Override
    public void lazyLoad() {
        loadData();

    }

    public void showEmpty() {
        // Only a failed refresh clears the rows and shows the empty view; a failed next-page load
        // keeps what is already shown.
        if (refresh) {
            if (rlEmpty != null) {
                dataList.clear();
                rlEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setData(List<DaKaInfo> data) {
        // On refresh the previous rows are dropped before the new page is added; otherwise the
        // page is appended to them.
        if (refresh) {
            dataList.clear();
        }

        if (data != null && data.size() > 0) {
            dataList.addAll(data);
        }

        if (adapter != null) {
            adapter.setDakaList(dataList);
        } else {
            if (listener != null) {
                listener.onHide();
            }
        }

        if (rlEmpty != null) {
            // The empty view shows whenever no rows were gathered; the page check below matters
            // only if the adapter still reports items.
            if (dataList == null || dataList.isEmpty()) {
                if (adapter.getItemCount() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                } else {
                    if (page == 1) {
                        //空数据加载第一页时显示空布局
                        rlEmpty.setVisibility(View.VISIBLE);
                    } else {
                        rlEmpty.setVisibility(View.GONE);
                    }
                }
            } else {
                rlEmpty.setVisibility(View.GONE);

            }
        }

    }

    public void loadNextPage() {
        // Stops once loaded pages cover total: with total 25 and pageSize 10, page 2 gives 20 < 25
        // so page 3 is requested, and at page 3, 30 >= 25 ends paging.
        if (total <= pageSize * page) {
            if (listener != null) {
                listener.onShow();
            }
            return;
        }
        refresh = false;
        page++;
        loadData();
    }

    /**
     * Re-enables the listener before reloading page 1 in replace mode; the doFinally step turns it
     * off again.
     */
    public void refreshData() {
        if (listener != null) {
            listener.setEnabled(true);
        }
        refresh = true;
        page = 1;
        loadData();
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }
}
