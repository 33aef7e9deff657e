/*
 * Shows the cached account total and a paged bill list with month headers. initData sets up the
 * list and requests page 1. requestBills sends pageNum and pageSize; a successful response goes to
 * onBillsLoaded, which replaces the list when isRefresh is true and otherwise appends.
 * Pull-to-refresh resets to page 1 with isRefresh true. Load-more increments pageNum with
 * isRefresh false, and a failed load-more rolls pageNum back. doFinally stops both loading
 * indicators whatever the outcome.
 */
package com.app.huataolife.mine.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.app.common.utils.LogUtils;
import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.mine.adapter.BillDetailAdapter;
import com.app.huataolife.pojo.ht.RecordDetailInfo;
import com.app.huataolife.pojo.ht.RecordDetailResponse;
import com.app.huataolife.pojo.ht.request.CommonRequest;
import com.app.huataolife.view.ReUseListView;
import com.app.huataolife.view.TopBarView;
import com.app.huataolife.view.widget.SwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import app.core.UserSession;
import app.update.AppVersion;
import app.update.NumberFormatUtils;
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

//我的余额
public class MyAccountBalanceActivity extends BaseActivity {
    /**
     * One-based page index. It is reset to 1 on refresh, increased on load-more and decreased when
     * a load-more fails.
     */
    public int pageNum = 1;
    public int pageSize = 20;

    /**
     * When true, the next result replaces billList; load-more sets it to false so results are
     * appended.
     */
    public boolean isRefresh = true;

    @BindView(R.id.status_bar)
    public View statusBar;


    @BindView(R.id.top_bar_view)
    public TopBarView topBarView;

    @BindView(R.id.tv_dou)
    public TextView tvDou;
    @BindView(R.id.tv_go)
    public LinearLayout tvGo;
    @BindView(R.id.mListView)
    public ReUseListView mReUseListView;

    @BindView(R.id.rl_empty)
    public RelativeLayout rlEmpty;

    /**
     * Holds the bill items plus the inserted header items. The same list is given to the adapter
     * and passed again through setData.
     */
    private ArrayList<RecordDetailInfo> billList = new ArrayList<>();
    private BillDetailAdapter billAdapter;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_account;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        topBarView.setTitle(getString(R.string.ht_my_balance));
        tvGo.setOnClickListener(this::onWithdrawClick);
        if (UserSession.getUserAccount() != null) {
            // The balance comes from the cached account, not from the bill request, so it is not
            // updated by refreshing the list.
            tvDou.setText(NumberFormatUtils.formatAmount(UserSession.getUserAccount().getTotalAmount()));
        }
        initList();
        requestBills();
    }

    private void requestBills() {
        CommonRequest request = new CommonRequest();
        request.pageNum = pageNum;
        request.pageSize = pageSize;

        // doFinally runs finishRefresh on success, on error and on disposal, so the spinners never
        // stay on.
        ApiClient.getInstance().getService().getBillRecordList(request).compose(RxSchedulers.applySchedulers()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                finishRefresh();
            }
        }).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new ApiObserver<RecordDetailResponse>(false) {
            @Override
            public void onFailure(String errorMsg, String errCode) {
                LogUtils.e(simpleName, "errorMsg=" + errorMsg + "; errCode=" + errCode);
                // Undoes the load-more increment so the same page is asked for again. Example:
                // loading page 3 fails, pageNum goes back to 2, and the next load-more requests 3
                // again.
                if (!isRefresh && pageNum > 1) {
                    pageNum--;
                }
                // showEmpty acts only on a refresh; a failed load-more leaves the items already
                // shown.
                showEmpty();
            }

            @Override
            public void onSuccess(RecordDetailResponse response) {
                // A null response changes nothing except stopping the indicators in doFinally.
                if (response!=null){
                    onBillsLoaded(response.getList());
                }
            }
        });
    }


    public void onBillsLoaded(List<RecordDetailInfo> bills) {
        if (isRefresh) {
            // The list is cleared before addDateHeaders runs, so its loop starts at index 0 and
            // the first bill of a refresh gets a header.
            billList.clear();
        }
        if (bills != null && bills.size() > 0) {
            List<RecordDetailInfo> list = addDateHeaders(bills);
            billList.addAll(list);
        } else {
            // An empty or null page marks the list as having no more pages. onRefresh3 clears that
            // flag.
            mReUseListView.getListView().setNoMore(true);
        }
        billAdapter.setData(billList);
        if (rlEmpty != null) {
            // An empty list shows the placeholder when the adapter reports no items or on page 1;
            // a non-empty list always hides it.
            if (billList == null || billList.isEmpty()) {
                if (billAdapter.getItemCount() == 0) {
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
            // The null check covers calls that arrive after the views were unbound.
            if (rlEmpty != null) {
                billList.clear();
                if (billAdapter != null) {
                    billAdapter.notifyDataSetChanged();
                }
                rlEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    public void finishRefresh() {
        if (mReUseListView != null) {
            mReUseListView.getSwipeList().setRefreshing(false);
            // Ends the list's load-more state as well as the swipe spinner.
            mReUseListView.getListView().refreshComplete(10);
        }
    }

    private void initList() {
        billAdapter = new BillDetailAdapter(this, billList);
        mReUseListView.getSwipeList().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefresh3();
            }
        });
        mReUseListView.getListView().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more proceeds only while the swipe layout's isPullEnabled returns false.
                if (!mReUseListView.getSwipeList().isPullEnabled()) {
                    isRefresh = false;
                    pageNum++;
                    reloadData(MyAccountBalanceActivity.this);
                }

            }
        });

        mReUseListView.setAdapter(billAdapter);
    }

    public static void reloadData(MyAccountBalanceActivity activity) {
        activity.requestBills();
    }

    public void onRefresh3() {
        // Clears the no-more flag so load-more works again after a refresh.
        mReUseListView.getListView().setNoMore(false);
        mReUseListView.getSwipeList().setRefreshing(true);
        isRefresh = true;
        pageNum = 1;
        requestBills();
    }

    // Inserts a month header before the first item of each month
    public List<RecordDetailInfo> addDateHeaders(List<RecordDetailInfo> resultList) {
        // orderList is the current list followed by the new page. The new page's first item is
        // therefore compared with the last item already shown, and only the new items, with their
        // headers, are returned.
        List<RecordDetailInfo> itemList = new ArrayList<>();
        List<RecordDetailInfo> orderList = new ArrayList<>();

        orderList.addAll(billList);
        orderList.addAll(resultList);

        for (int t = billList.size(); t < orderList.size(); t++) {
            // Index 0 happens only when billList is empty, and the first item then always gets a
            // header, even if formatDate returns null.
            if (t == 0) {
                RecordDetailInfo itemTime = new RecordDetailInfo();
                itemTime.setViewType(1);
                itemTime.setCreateTime(AppVersion.formatDate(orderList.get(t).getCreateTime(), "yyyy-MM-dd", "yyyy年MM月"));
                itemList.add(itemTime);
                itemList.add(orderList.get(t));
            } else {
                boolean isCurrentYears = false;
                String d = AppVersion.formatDate(orderList.get(t).getCreateTime(), "yyyy-MM-dd",
                        "yyyy年MM月");

                // If the current date cannot be formatted, no header is added. If only the
                // previous one fails, the dates differ and a header is added.
                if (d != null) {
                    String d1 = AppVersion.formatDate(orderList.get(t - 1).getCreateTime(), "yyyy-MM-dd",
                            "yyyy年MM月");
                    // Example: the list ends with a May record and the new page holds May then
                    // June. The May item gets no header, and the June item gets one headed with
                    // its year and month.
                    if (!d.equals(d1)) {
                        isCurrentYears = true;
                    }
                }
                if (isCurrentYears) {
                    RecordDetailInfo itemTime = new RecordDetailInfo();
                    // View type 1 marks a header row; its createTime holds the formatted month
                    // text rather than a raw date.
                    itemTime.setViewType(1);
                    itemTime.setCreateTime(d);
                    itemList.add(itemTime);
                }
                itemList.add(orderList.get(t));
            }
        }

        return itemList;
    }

    private void onWithdrawClick(View v) {
        // Opens TiXianActivity with no extras.
        launchActivity(TiXianActivity.class, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dark status-bar text with fitsSystemWindows off; no status-bar view is passed here.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(false).init();
        MobclickAgent.onResume(this);//统计时长
    }
}
