/*
 * Shows a paged list of either the users the current user follows (type 1) or their fans (any
 * other type), with pull to refresh and load more. pageNum, pageSize and isRefresh are shared
 * between the list listeners and the request: a refresh resets to page 1 and replaces the list,
 * while load more moves to the next page and appends. Each request ends by stopping the loading
 * indicators, and its answer either extends fansList or shows the empty view. A FansEvent reloads
 * the list and posts a FollowEvent carrying the DynamicInfo passed to start.
 */
package com.app.huataolife.find.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.app.common.utils.LogUtils;
import com.app.common.utils.ToastUtils;
import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.event.FansEvent;
import com.app.huataolife.event.FollowEvent;
import com.app.huataolife.find.adapter.MyFansAdapter;
import com.app.huataolife.network.BaseResponse;
import com.app.huataolife.pojo.ht.DynamicInfo;
import com.app.huataolife.pojo.ht.FansInfo;
import com.app.huataolife.pojo.ht.FansResponse;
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

import io.reactivex.Observable;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe :我的粉丝
 */
public class MyFansActivity extends BaseActivity implements MyFansAdapter.OnFollowListener {
    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.top_bar_view)
    public TopBarView topBarView;
    @BindView(R.id.mListView)
    public ReUseListView mReUseListView;
    @BindView(R.id.rl_empty)
    public RelativeLayout rlEmpty;

    private MyFansAdapter fansAdapter;
    /**
     * Page to request next, starting at 1.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * True when the next answer should replace the list instead of being appended to it.
     */
    public boolean isRefresh = true;
    private ArrayList<FansInfo> fansList = new ArrayList<>();

    private int fansType;

    private DynamicInfo dynamicInfo;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_common_line_list;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * Requests the page in pageNum. doFinally stops the indicators on success and on failure, and
     * the subscription ends with the lifecycle.
     */
    private void requestFans() {

        createFansRequest()
            .doFinally(new Action() {
                @Override
                public void run() throws Exception {
                    finishLoading();
                }
            })
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(new ApiObserver<FansResponse>(false) {

                @Override
                public void onFailure(String errorMsg, String returnCode) {
                    LogUtils.e(TAG, "errorMsg=" + errorMsg + "; errCode=" + returnCode);
                    // A failed load more steps the page back, so the next attempt asks for the
                    // same page again. For example, a failed page 3 leaves pageNum at 2, and the
                    // next load more asks for 3.
                    if (!isRefresh && pageNum > 1) {
                        pageNum = pageNum - 1;
                    }
                    showEmpty();
                }

                @Override
                public void onSuccess(FansResponse data) {
                    // A null response changes nothing.
                    if (data != null) {
                        showFans(data.getList());
                    }
                }
            });
    }

    /**
     * Hooks up refresh and load more, then loads the first page; initData calls it only after the
     * adapter exists.
     */
    private void initList() {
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
                // Load more acts only when isPullEnabled reports false.
                boolean isPull = mReUseListView.getSwipeList().isPullEnabled();
                if (!isPull) {
                    isRefresh = false;
                    pageNum = (pageNum + 1);
                    requestFans();
                }
            }
        });
        mReUseListView.setAdapter(fansAdapter);
        requestFans();
    }

    public static void start(Activity mActivity, int type, DynamicInfo dynamicInfo) {
        Intent mIntent = new Intent(mActivity, MyFansActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("DynamicInfo", dynamicInfo);
        mIntent.putExtras(bundle);
        mActivity.startActivity(mIntent);
    }

    /**
     * The null check lets this run even after the views are unbound; refreshComplete is given 10,
     * the same value as pageSize.
     */
    public void finishLoading() {
        if (mReUseListView != null) {
            mReUseListView.getSwipeList().setRefreshing(false);
            mReUseListView.getListView().refreshComplete(10);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // DynamicInfo is only forwarded in the FollowEvent posted from the event handler.
        dynamicInfo = (DynamicInfo) getIntent().getSerializableExtra("DynamicInfo");
        fansType = getIntent().getIntExtra("type", 0);
        if (fansType == 1) {
            topBarView.setTitle(getString(R.string.my_follow));
        } else {
            topBarView.setTitle(getString(R.string.my_fans));
        }
        fansAdapter = new MyFansAdapter(this, fansType);
        fansAdapter.setFollowListener(this);
        initList();
    }

    /**
     * On a refresh the list is emptied first. An empty or null page marks the list as having no
     * more data. The empty view shows whenever the list ends up empty: the branches under the
     * empty check only hide it on a page after the first while the adapter still reports items.
     */
    public void showFans(List<FansInfo> topics) {
        if (isRefresh) {
            fansList.clear();
        }
        if (topics != null && topics.size() > 0) {
            fansList.addAll(topics);
        } else if (mReUseListView != null) {
            mReUseListView.getListView().setNoMore(true);
        }
        if (fansAdapter != null) {
            fansAdapter.setFans(fansList);
        }
        if (rlEmpty != null) {
            if (fansList == null || fansList.isEmpty()) {
                if (fansAdapter.getItemCount() == 0) {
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
     * Builds the request from the current pageNum and pageSize; type 1 asks for the followed list,
     * anything else for the fans list. Schedulers are applied here, so requestFans only has to
     * subscribe.
     */
    public Observable<BaseResponse<FansResponse>> createFansRequest() {
        CommonRequest requestBaseBean = new CommonRequest();
        requestBaseBean.pageNum = this.pageNum;
        requestBaseBean.pageSize = this.pageSize;
        if (fansType == 1) {
            return ApiClient.getInstance().getSocialService().getCareList(requestBaseBean)
                .compose(RxSchedulers.applySchedulers());
        } else {
            return ApiClient.getInstance().getSocialService().getFansList(requestBaseBean)
                .compose(RxSchedulers.applySchedulers());
        }

    }

    /**
     * Only a failed refresh clears the list and shows the empty view; a failed load more keeps
     * what is shown. Nothing happens while rlEmpty is unbound.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void showEmpty() {
        if (isRefresh) {
            if (rlEmpty != null) {
                fansList.clear();
                if (fansAdapter != null) {
                    fansAdapter.notifyDataSetChanged();
                }
                rlEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Resets to page 1 and turns load more back on, since an earlier empty page may have turned it
     * off.
     */
    public void refreshList() {
        mReUseListView.getListView().setNoMore(false);//回复加载数据，没有数据不让加载用的
        mReUseListView.getSwipeList().setRefreshing(true);//显示下拉刷新
        isRefresh = true;
        pageNum = 1;
        requestFans();

    }

    @Override
    public void onFollowClick(FansInfo fansInfo, int adapterPosition) {
    }

    /**
     * Runs on the main thread. A status of 0 shows an unfollow toast; in every case the list
     * reloads from page 1 and a FollowEvent with -1 is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FansEvent event) {
        if (event != null) {
            if (event.info.getStatus() == 0) {
                ToastUtils.showToastShort(this, "已取消关注");
            }
            refreshList();
            EventBus.getDefault().post(new FollowEvent(dynamicInfo, -1));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Status bar styling is reapplied on every resume.
        ImmersionBar.with(MyFansActivity.this)
            .statusBarDarkFont(true, 0.2F)
            .fitsSystemWindows(false)
            .init();
        MobclickAgent.onResume(this);
    }
}
