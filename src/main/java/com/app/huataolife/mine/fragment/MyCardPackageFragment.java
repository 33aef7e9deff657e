/*
 * Shows one tab of the user's card bag as a paged, pull-to-refresh list loaded from the card list
 * API. onCreate turns the tab position in the arguments into a request type once. lazyLoad,
 * pull-to-refresh and load-more all go through loadCardBags, which sends the current pageNum,
 * pageSize and type. pageNum and isRefresh are shared paging state: refresh resets to page 1 and
 * replaces the rows, load-more moves to the next page and appends, and a failed load-more steps
 * the page back. Each result updates cardBags, goes to the adapter and decides whether the empty
 * view shows.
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
import com.app.huataolife.mine.adapter.MyCardPackageListAdapter;
import com.app.huataolife.pojo.ht.CardBagInfo;
import com.app.huataolife.pojo.ht.CardBagResponse;
import com.app.huataolife.pojo.ht.request.card.MyCardRequest;
import com.app.huataolife.view.ReUseListView;
import com.app.huataolife.view.widget.SwipeRefreshLayout;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import org.jetbrains.annotations.NotNull;

import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

public class MyCardPackageFragment extends BaseLazyLoadFragment {

    @BindView(R.id.mListView)
    public ReUseListView mReUseListView;
    @BindView(R.id.rl_empty)
    public RelativeLayout rlEmpty;

    /**
     * Created in setupViews just before initListView attaches it to the list.
     */
    private MyCardPackageListAdapter adapter;
    /**
     * Page last requested, starting at 1. Load-more raises it before the request, and a failed
     * load-more lowers it again.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * True while a result should replace the rows (first load and pull-to-refresh), false for
     * load-more appends. It also decides whether a failure clears the list.
     */
    public boolean isRefresh = true;

    /**
     * Rows gathered across pages; cleared on refresh or a failed refresh, appended on each
     * non-empty page.
     */
    private ArrayList<CardBagInfo> cardBags = new ArrayList<>();

    /**
     * Request type sent to the server, derived from the tab position in onCreate.
     */
    private int type = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("position", 0);
            // Position 0 maps to type -1 and position 2 to type 0, while any other position, such
            // as 1, is sent unchanged. Without arguments the type stays 0.
            if (type == 0) {
                type = -1;
            } else if (type == 2) {
                type = 0;
            }
        }

    }

    /**
     * Only forwards to loadCardBags; the load-more listener calls it.
     */
    public static void requestPage(MyCardPackageFragment fragment) {
        fragment.loadCardBags();
    }

    /**
     * Returns the simpleName field inherited from the base fragment, used as the log tag.
     */
    public static String getLogTag(MyCardPackageFragment fragment) {
        return fragment.simpleName;
    }

    /**
     * 获取卡包列表
     */
    private void loadCardBags() {
        MyCardRequest request = new MyCardRequest();
        request.pageNum = pageNum;
        request.pageSize = pageSize;
        request.setType(type);
        // doFinally runs after success, error or disposal, so the refresh spinner and load-more
        // footer are stopped in every case. AutoDispose ends the subscription with the fragment's
        // lifecycle.
        ApiClient.getInstance().getApiService().getMyCardList(request)
                .compose(RxSchedulers.ioToMain())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        MyCardPackageFragment.this.onRequestFinished();
                    }
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<CardBagResponse>(false) {
                    @Override
                    public void onError(String msg, String errCode) {
                        LogUtils.e(MyCardPackageFragment.getLogTag(MyCardPackageFragment.this), "errorMsg=" + msg + "; errCode=" + errCode);
                        // Only a failed load-more rolls the page back, so the next load-more asks
                        // for the same page; for example, failing on page 3 leaves pageNum at 2.
                        if (!isRefresh && pageNum > 1) {
                            pageNum = pageNum - 1;
                        }
                        MyCardPackageFragment.this.showError();
                    }

                    @Override
                    public void onSuccess(CardBagResponse response) {
                        // A null response is ignored and the rows stay as they were; only the
                        // doFinally cleanup runs.
                        if (null != response) {
                            MyCardPackageFragment.this.onCardBagsLoaded(response.getList());
                        }
                    }
                });

    }

    private void initListView() {
        mReUseListView.setShowStick(false);

        mReUseListView.getSwipeList().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                MyCardPackageFragment.this.refresh();
            }
        });
        mReUseListView.getListView().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more proceeds only while the swipe list reports pull as disabled; otherwise
                // the event is dropped and pageNum is unchanged.
                if (!mReUseListView.getSwipeList().isPullEnabled()) {
                    isRefresh = false;
                    pageNum = pageNum + 1;
                    requestPage(MyCardPackageFragment.this);
                }
            }
        });
        mReUseListView.setAdapter(adapter);

        mReUseListView.getListView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                mReUseListView.stickView.setVisibility(View.GONE);
            }
        });

    }

    /**
     * The position is stored in the arguments bundle, which the framework restores with the
     * fragment, so onCreate can read it after recreation too.
     */
    public static MyCardPackageFragment newInstance(int position) {
        MyCardPackageFragment fragment = new MyCardPackageFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    public void onCardBagsLoaded(List<CardBagInfo> list) {
        if (isRefresh) {
            cardBags.clear();
        }
        if (list != null && list.size() > 0) {
            cardBags.addAll(list);
        } else {
            // A null or empty page marks the list as having no more data until refresh clears the
            // flag.
            if (mReUseListView != null) {
                mReUseListView.getListView().setNoMore(true);
            }

        }

        if (adapter != null) {
            adapter.setCardBags(cardBags);
        }
        if (rlEmpty != null) {
            if (cardBags != null && !cardBags.isEmpty()) {
                rlEmpty.setVisibility(View.GONE);
            } else {
                // Reached only when no rows are held. The empty view shows if the adapter reports
                // no items or this is page 1, and it hides only for a later empty page while the
                // adapter still reports items.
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
        // Only a failed refresh clears the rows and shows the empty view; a failed load-more keeps
        // what is on screen.
        if (isRefresh && null != rlEmpty) {
            cardBags.clear();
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
            // Passes 10, the same value as pageSize.
            mReUseListView.getListView().refreshComplete(10);
        }
    }

    /**
     * 下拉刷新
     */
    public void refresh() {
        // Clears the no-more flag first, so load-more works again after an earlier empty page.
        mReUseListView.getListView().setNoMore(false);
        mReUseListView.getSwipeList().setRefreshing(true);
        isRefresh = true;
        pageNum = 1;
        loadCardBags();
    }

    /**
     * Only rewrites the arguments. The type is derived from them in onCreate, so a change made
     * afterwards takes effect only when the fragment is created again.
     */
    public void setPosition(int position) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putInt("position", position);
        }
    }

    @Override
    public void setupViews(@Nullable Bundle savedInstanceState) {
        adapter = new MyCardPackageListAdapter(getActivity());
        initListView();
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_card_bag, container, false);
    }


    @Override
    public void lazyLoad() {
        // The first load uses the initial page 1 with isRefresh true, so it replaces the rows.
        loadCardBags();
    }
}
