/*
 * Shows a paged, pull-to-refresh list of withdrawal records in a ReUseListView. Pull-to-refresh
 * goes through refreshData, which resets to page 1, and the list's load-more callback advances
 * pageIndex; both paths then call requestPage. pageIndex and refreshing are the state both paths
 * set before that call, and finishLoading stops both loading indicators.
 */
package com.app.huataolife.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.mine.adapter.MyContributionListAdapter;
import com.app.huataolife.pojo.ht.CardBagInfo;
import com.app.huataolife.pojo.ht.RecordDetailInfo;
import com.app.huataolife.view.ReUseListView;
import com.app.huataolife.view.TopBarView;
import com.app.huataolife.view.widget.SwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/***
 * 提现 记录
 */
public class TiXianRecordActivity extends BaseActivity {
    /**
     * Page numbers start at 1; refreshData resets to 1 and each load-more adds one, so the third
     * load-more asks for page 4.
     */
    public int pageIndex = 1;
    public int pageSize = 10;
    /**
     * True for a reload from page 1 and false for a load-more; both paths set it before
     * requestPage.
     */
    public boolean refreshing = true;
    @BindView(R.id.top_bar_view)
    public TopBarView topBarView;
    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.mListView)
    public ReUseListView mReUseListView;
    @BindView(R.id.rl_empty)
    public RelativeLayout rlEmpty;
    private MyContributionListAdapter adapter;
    private ArrayList<RecordDetailInfo> recordList = new ArrayList<>();

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_common_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        topBarView.setTitle(getString(R.string.ht_ti_xian_record));
        // Created before initList, which hands it to the list view.
        adapter = new MyContributionListAdapter(this,3);
        initList();
    }

    private void initList() {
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
                // Paging advances only while isPullEnabled reports false; otherwise the load-more
                // event is dropped and pageIndex stays the same.
                if (!mReUseListView.getSwipeList().isPullEnabled()) {
                    refreshing = false;
                    pageIndex++;
                    requestPage();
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
                // Any scroll movement hides the floating view, and nothing here shows it again.
                super.onScrolled(recyclerView, dx, dy);
                //滚动时隐藏
                 mReUseListView.floatingView.setVisibility(View.GONE);
            }
        });
        // Loads the first page on open, with refreshing still at its initial value of true.
        requestPage();
    }

    public void refreshData() {
        // Clears the no-more flag so load-more works again after a reload.
        mReUseListView.getListView().setNoMore(false);
        // Shows the refresh spinner itself, so calling refreshData from code looks the same as a
        // pull.
        mReUseListView.getSwipeList().setRefreshing(true);
        refreshing = true;
        pageIndex = 1;
        requestPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(false)
                .init();
        MobclickAgent.onResume(this);
    }

    private void requestPage() {

    }

    public void showRecords(List<CardBagInfo> bills) {

    }

    /**
     * The null check covers calls made after the views are unbound; it stops the refresh spinner
     * and ends load-more, passing 10, the same as the pageSize default.
     */
    public void finishLoading() {
        if (mReUseListView != null) {
            mReUseListView.getSwipeList().setRefreshing(false);
            mReUseListView.getListView().refreshComplete(10);
        }
    }


}
