/*
 * Shows a paged list of activity-point records beside the user's current activity total. initData
 * sets the title and the rule link, creates the adapter, and calls initList, which wires
 * pull-to-refresh and load-more and then fetches the first page. fetchList sends pageNum and
 * pageSize. On success, showList either replaces or extends recordList and toggles the empty view.
 * On failure, the page counter may be rolled back and showLoadFailed runs. pageNum and refreshing
 * are shared state: onRefresh4 sets them to 1 and true, while load-more sets refreshing to false
 * and increments pageNum.
 */
package com.app.huataolife.mine.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.app.common.utils.LogUtils;
import com.app.huataolife.R;
import com.app.huataolife.activity.ShowWebActivity;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.mine.adapter.MyTodayActiveAdapter;
import com.app.huataolife.pojo.ht.RecordDetailInfo;
import com.app.huataolife.pojo.ht.RecordDetailResponse;
import com.app.huataolife.pojo.ht.request.CommonRequest;
import com.app.huataolife.view.ReUseListView;
import com.app.huataolife.view.TopBarView;
import com.app.huataolife.view.widget.SwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import app.core.AppDataModel;
import app.core.UserSession;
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

public class MyTodayActiveActivity extends BaseActivity {
    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.top_bar_view)
    public TopBarView topBarView;
    @BindView(R.id.mListView)
    public ReUseListView mReUseListView;
    @BindView(R.id.rl_empty)
    public RelativeLayout rlEmpty;
    @BindView(R.id.tv_dou)
    public TextView tvDou;

    private MyTodayActiveAdapter adapter;
    /**
     * The 1-based page to request. Load-more increments it before fetching, and a failed load-more
     * decrements it again.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * When true, the next result replaces recordList, as on the first load or a pull-to-refresh.
     * When false, the result is appended, as on load-more. It starts true so the first load
     * replaces.
     */
    public boolean refreshing = true;
    /**
     * Holds the records gathered across all loaded pages. This same list is handed to the adapter
     * in showList.
     */
    private ArrayList<RecordDetailInfo> recordList = new ArrayList<RecordDetailInfo>();

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_today_active;
    }

    private void fetchList() {
        CommonRequest request = new CommonRequest();
        request.pageNum = pageNum;
        request.pageSize = pageSize;
        // AutoDispose ties the subscription to this activity's lifecycle, so a response arriving
        // after the matching end event is not delivered.
        ApiClient.getInstance().getApiService().getActivityList(request)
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
                    public void onError(String msg, String errCode) {
                        LogUtils.e(simpleName, "errorMsg=" + msg + "; errCode=" + errCode);
                        // Only a failed load-more undoes its increment. For example, if page 3
                        // fails, pageNum returns to 2, and the next load-more requests page 3
                        // again. A failed refresh leaves pageNum at 1.
                        if (!refreshing && pageNum > 1) {
                            pageNum--;
                        }
                        showLoadFailed();
                    }

                    @Override
                    public void onSuccess(RecordDetailResponse data) {
                        // A null response changes neither the list nor the empty view, and
                        // doFinally still stops the indicators.
                        if (data != null) {
                            showList(data.getList());
                        }
                    }
                });
    }

    private void initList() {
        mReUseListView.setShowStick(false);
        mReUseListView.getSwipeList().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefresh4();
            }
        });
        mReUseListView.getListView().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the next page only while isPullEnabled reports false.
                if (!mReUseListView.getSwipeList().isPullEnabled()) {
                    refreshing = false;
                    pageNum++;
                    fetchList();
                }
            }
        });
        // The adapter must already exist here, which initData ensures by creating it before
        // calling this method.
        mReUseListView.setAdapter(adapter);
        // For the first load, refreshing is still true and pageNum is 1, so the result replaces
        // the list.
        fetchList();

    }

    /**
     * 结束刷新动画
     */
    public void finishRefresh () {
        if (mReUseListView != null) {
            mReUseListView.getSwipeList().setRefreshing(false);
            // Marks the list's load as complete, passing 10, which is the same value as the
            // default pageSize.
            mReUseListView.getListView().refreshComplete(10);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        topBarView.setTitle(getString(R.string.ht_today_active));
        topBarView.setRightText(getString(R.string.ht_card_rule), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rules page opens only if app config is loaded and gives a non-empty URL;
                // otherwise the tap does nothing.
                if (AppDataModel.getAppData() != null && !TextUtils.isEmpty(AppDataModel.getAppData().activePointsTodayUrl)) {
                    ShowWebActivity.launch(MyTodayActiveActivity.this, AppDataModel.getAppData().activePointsTodayUrl, "规则");
                }
            }
        });
        if (UserSession.getUserAccount() != null) {
            // Concatenating with an empty string makes the value a String, so setText receives
            // text whatever type getActivity returns.
            tvDou.setText(UserSession.getUserAccount().getActivity()+"");
        }
        // Created before initList, which hands the adapter to the list view.
        adapter = new MyTodayActiveAdapter(this,2);
        initList();
    }

    /**
     * 显示列表
     */
    public void showList(List<RecordDetailInfo> pageList) {
        // A refresh starts from an empty list, so records from earlier pages are dropped.
        if (refreshing) {
            recordList.clear();
        }
        // A null or empty page sets the no-more state, which blocks further load-more until
        // onRefresh4 clears it.
        if (pageList != null && pageList.size() > 0) {
            recordList.addAll(pageList);
        } else {
            if (mReUseListView != null) {
                mReUseListView.getListView().setNoMore(true);
            }
        }

        if (adapter != null) {
            adapter.setRecords(recordList);
        }
        if (rlEmpty != null) {
            // recordList is never null at this point, so only its emptiness matters. With no
            // records, the empty view shows when the adapter has no items or this is page 1. It
            // hides only for a later empty page while the adapter still reports items.
            if (recordList == null || recordList.isEmpty()) {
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
    public void showLoadFailed() {
        // Only a failed refresh clears the list and shows the empty view. A failed load-more keeps
        // the records already shown.
        if (refreshing) {
            if (rlEmpty != null) {
                recordList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                rlEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onRefresh4() {
        // Clears the no-more state that an earlier empty page may have set. It then resets the
        // state so the first page replaces the list.
        mReUseListView.getListView().setNoMore(false);
        mReUseListView.getSwipeList().setRefreshing(true);
        refreshing = true;
        pageNum = 1;
        fetchList();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng page tracking is paired with MobclickAgent.onResume in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies dark status-bar text each time the activity returns to the front.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(false)
                .init();
        MobclickAgent.onResume(this);
    }
}
