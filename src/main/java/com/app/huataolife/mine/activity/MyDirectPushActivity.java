/*
 * Lists the user's direct-push team members in a paged, pull-to-refresh list. pageNum, pageSize
 * and isRefresh are shared state: refreshList and the load-more listener set them, requestList
 * sends them, and showUsers and showEmpty read isRefresh to decide whether to replace or append.
 * initData creates the adapter before initListView attaches it and fires the first request for
 * page 1.
 */
package com.app.huataolife.mine.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.app.common.utils.LogUtils;
import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.mine.adapter.MyDirectPushAdapter;
import com.app.huataolife.pojo.ht.TeamUserInfo;
import com.app.huataolife.pojo.ht.TeamUserResponse;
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

/**
 * 我的直推
 *
 */

public class MyDirectPushActivity extends BaseActivity {


    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.top_bar_view)
    public TopBarView topBarView;
    @BindView(R.id.mListView)
    public ReUseListView mReUseListView;
    @BindView(R.id.rl_empty)
    public RelativeLayout rlEmpty;
    private MyDirectPushAdapter adapter;

    /**
     * Page index sent with each request, starting at 1; load-more raises it before requesting and
     * a failed load-more lowers it back.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * True when the current request replaces the list (first load or pull-to-refresh), false for
     * load-more.
     */
    public boolean isRefresh = true;

    private ArrayList<TeamUserInfo> teamUsers = new ArrayList<>();
    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_direct_push;
    }

    @SuppressLint("AutoDispose")
    private void requestList() {
        CommonRequest request = new CommonRequest();
        request.pageNum = pageNum;
        request.pageSize = pageSize;
        ApiClient.getInstance()
                .getApi()
                .getDirectPushList(request)
                .compose(RxSchedulers.applySchedulers())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        finishLoading();
                    }
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<TeamUserResponse>(false) {
                    @Override
                    public void onSuccess(TeamUserResponse result) {
                        // A null result leaves the list unchanged; only finishLoading runs.
                        if (result != null) {
                            showUsers(result.getList());

                        }
                    }

                    @Override
                    public void onError(String err_msg, String err_code) {
                        LogUtils.e(simpleName, "errorMsg=" + err_msg + "; errCode=" + err_code);
                        // Undoes the increment from onLoadMore, e.g. a failed request for page 3
                        // leaves pageNum at 2, so the next load-more asks for page 3 again.
                        if (!isRefresh) {
                            pageNum = pageNum - 1;
                        }
                        showEmpty();
                    }
                });
    }

    private void initListView() {
        mReUseListView.setShowStick(false);
        mReUseListView.getSwipeList().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
        mReUseListView.getListView().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more proceeds only while the swipe list reports pull disabled; the page is
                // advanced before the request goes out.
                if (!mReUseListView.getSwipeList().isPullEnabled()) {
                    isRefresh = false;
                    pageNum = pageNum + 1;
                    requestList();
                }
            }
        });
        mReUseListView.setAdapter(adapter);
        requestList();
    }

    public void finishLoading() {
        // Guarded because this runs from doFinally, which can come after the bound views are
        // cleared.
        if (mReUseListView != null) {
            mReUseListView.getSwipeList().setRefreshing(false);
            mReUseListView.getListView().refreshComplete(10);
        }

    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        topBarView.setTitle(getString(R.string.ht_my_direct_push));
        adapter = new MyDirectPushAdapter(this);
        initListView();
    }

    public void showUsers(List<TeamUserInfo> list) {
        // A refresh clears earlier rows before the new page is added; load-more appends to them.
        if (isRefresh) {
            teamUsers.clear();
        }
        if (list != null && list.size() > 0) {
            teamUsers.addAll(list);
        } else {
            // An empty or null page marks the list as having no more pages, which the next
            // refreshList resets.
            if(mReUseListView!=null){
                mReUseListView.getListView().setNoMore(true);
            }
        }
        if(adapter!=null){
            adapter.setUsers(teamUsers);
        }
        if (rlEmpty != null) {
            // The empty view shows when there are no rows and the adapter reports none; if the
            // adapter still reports items it shows only on page 1, e.g. an empty result with
            // pageNum at 2 keeps it hidden.
            if (teamUsers == null || teamUsers.isEmpty()) {
                if (adapter.getItemCount() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                } else {
                    if (pageNum == 1) {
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

    @SuppressLint("NotifyDataSetChanged")
    public void showEmpty() {
        // A failed load-more keeps the rows already shown; only a failed refresh clears the list
        // and shows the empty view.
        if (isRefresh) {
            if (rlEmpty != null) {
                teamUsers.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                rlEmpty.setVisibility(View.VISIBLE);
            }
        }

    }

    public void refreshList() {
        // Resets the no-more flag set by an earlier empty page, shows the spinner, and restarts at
        // page 1 in replace mode.
        mReUseListView.getListView().setNoMore(false);
        mReUseListView.getSwipeList().setRefreshing(true);
        isRefresh = true;
        pageNum = 1;
        requestList();
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计相关
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(false).init();
        //友盟统计相关
        MobclickAgent.onResume(this);
    }
}
