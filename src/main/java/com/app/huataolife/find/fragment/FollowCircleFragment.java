/*
 * Shows a paged feed of DynamicInfo posts for one feed type, with pull-to-refresh and load-more.
 * The refreshing flag and pageNum are shared state: reload sets page 1 and refreshing, while
 * load-more raises pageNum and clears refreshing. Both then call loadDynamics, which passes the
 * result to showDynamics on success or to showEmpty on failure. The refreshing flag tells those
 * two methods whether to replace or append to the shared dynamicInfos list. EventBus events on the
 * main thread reload the feed, swap in an updated post, or remove a deleted one in place. Like
 * taps send a request to the server and leave the list as it is.
 */
package com.app.huataolife.find.fragment;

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
import com.app.huataolife.base.fragment.BaseFragment;
import com.app.huataolife.event.CommentEvent;
import com.app.huataolife.event.DeleteEvent;
import com.app.huataolife.event.FollowEvent;
import com.app.huataolife.event.PublishEvent;
import com.app.huataolife.find.adapter.FindCircleAdapter;
import com.app.huataolife.pojo.ht.DynamicInfo;
import com.app.huataolife.pojo.ht.DynamicResponse;
import com.app.huataolife.pojo.ht.request.find.ThumbsRequest;
import com.app.huataolife.pojo.ht.request.user.TypePageRequest;
import com.app.huataolife.view.ReUseListView;
import com.app.huataolife.view.widget.SwipeRefreshLayout;

import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import app.dispose.core.AutoDisposeUtils;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

public class FollowCircleFragment extends BaseFragment implements FindCircleAdapter.CircleActionListener {
    @BindView(R.id.mListView)
    public ReUseListView mReUseListView;

    /**
     * 1-based page number sent with each list request. Load-more raises it before the request, and
     * a failed load-more lowers it again.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * True when the next result should replace the list rather than be appended to it. It starts
     * true so the first load from setupList replaces.
     */
    public boolean refreshing = true;
    @BindView(R.id.rl_empty)
    public RelativeLayout rlEmpty;

    private FindCircleAdapter adapter;
    /**
     * Backing list handed to the adapter through setData. Every event handler edits this same list
     * by position, so positions must match the adapter's rows.
     */
    private ArrayList<DynamicInfo> dynamicInfos = new ArrayList<>();

    /**
     * Feed type read from the arguments and sent with each request. Type 1 makes FollowEvent
     * reload the feed, and type 0 makes DeleteEvent remove posts.
     */
    private int type = 0;
    public boolean loading = false;
    public boolean hasMore;
    private String logTag = "FollowCircleFragment";

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_find_other, container, false);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void showDynamics(List<DynamicInfo> dynamicInfos) {
        // On a refresh the old posts are dropped before the new page is added, so a page-1 result
        // never stacks on top of stale posts.
        if (refreshing) {
            this.dynamicInfos.clear();
            adapter.notifyDataSetChanged();
        }
        // A null or empty page marks the list as having no more pages. reload clears that mark
        // again.
        if (dynamicInfos != null && dynamicInfos.size() > 0) {
            this.dynamicInfos.addAll(dynamicInfos);
        } else {
            if (mReUseListView != null) {
                mReUseListView.getListView().setNoMore(true);
            }
        }
        if (adapter != null) {
            adapter.setData(this.dynamicInfos);
        }
        if (rlEmpty != null) {
            // Example: a refresh that returns an empty page leaves dynamicInfos empty, so the
            // empty view shows. An empty page 3 added after 20 existing posts leaves 20 posts, so
            // the empty view stays hidden.
            if (this.dynamicInfos != null && !this.dynamicInfos.isEmpty()) {              // 有数据
                rlEmpty.setVisibility(View.GONE);
            } else {                                                                    // 无数据显示空页面
                if (adapter.getItemCount() == 0) {                                      // 当前页面是空的
                    rlEmpty.setVisibility(View.VISIBLE);
                } else if (pageNum == 1) {                                               // 首页显示空页面
                    rlEmpty.setVisibility(View.VISIBLE);
                } else {
                    rlEmpty.setVisibility(View.GONE);                                   // 还有数据可显示
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void showEmpty() {
        // Only a failed refresh clears the list and shows the empty view. A failed load-more keeps
        // the posts already shown.
        if (refreshing && rlEmpty != null) {
            dynamicInfos.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            rlEmpty.setVisibility(View.VISIBLE);
        }
    }

    public void finishRefreshing() {
        if (mReUseListView != null) {
            mReUseListView.getSwipeList().setRefreshing(false);
            // Passes 10, the same value as pageSize, when ending the list's loading state.
            mReUseListView.getListView().refreshComplete(10);
        }
    }

    /**
     * Used by pull-to-refresh and by the publish and follow events. Clearing the no-more mark lets
     * load-more work again after an earlier empty page.
     */
    public void reload() {
        mReUseListView.getListView().setNoMore(false);
        mReUseListView.getSwipeList().setRefreshing(true);
        refreshing = true;
        pageNum = 1;
        loadDynamics();
    }


    /**
     * Stores the type in the arguments. setupViews reads it back, and the type defaults to 0 if it
     * is absent.
     */
    public static FollowCircleFragment newInstance(int type) {
        FollowCircleFragment fragment = new FollowCircleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupViews(@Nullable Bundle savedInstanceState) {
        // getArguments must not be null here. That holds when the fragment is built through
        // newInstance.
        type = getArguments().getInt("type", 0);
        // The adapter must exist before setupList attaches it and before showDynamics or the event
        // handlers touch it.
        adapter = new FindCircleAdapter(getActivity(), 1);
        adapter.setListener(this);
        setupList();
    }

    private void setupList() {
        mReUseListView.setShowStick(false);
        mReUseListView.getSwipeList().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });

        mReUseListView.getListView().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more only runs while isPullEnabled returns false. Otherwise the call is
                // ignored and pageNum is left unchanged.
                if (!mReUseListView.getSwipeList().isPullEnabled()) {
                    refreshing = false;
                    pageNum++;
                    loadDynamics();
                }
            }
        });

        // The adapter is attached before the first load, so the first result from loadDynamics has
        // a list to fill.
        mReUseListView.setAdapter(adapter);
        loadDynamics();
    }

    /**
     * Any publish event restarts the feed from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishEvent event) {
        if (event != null) {
            reload();
        }
    }

    /**
     * Looks for the post with a matching id and keeps the last match, since the loop does not stop
     * early. It swaps in the updated copy and refreshes only that row with payload 0. An id that
     * is not in the loaded pages does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentEvent event) {
        if (event != null) {
            int position = -1;
            DynamicInfo info = event.info;
            for (int i = 0; i < dynamicInfos.size(); i++) {
                if (Objects.equals(info.getId(), dynamicInfos.get(i).getId())) position = i;
            }
            if (position != -1) {
                dynamicInfos.set(position, info);
                adapter.notifyItemChanged(position, 0);
                adapter.setData(dynamicInfos);
            }
        }
    }

    /**
     * Only the type-1 feed reloads when a follow event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent event) {
        if (event != null) {
            if ( type == 1) {
                reload();
            }
        }
    }

    /**
     * Only the type-0 feed removes a deleted post. The post is found by id as in the comment
     * handler, and an unknown id does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteEvent event) {
        if (event != null) {
            if ( type==0) {
                int position = -1;
                DynamicInfo info = event.info;
                for (int i = 0; i < dynamicInfos.size(); i++) {
                    if (Objects.equals(info.getId(), dynamicInfos.get(i).getId())) position = i;
                }
                if (position != -1) {
                    dynamicInfos.remove(position);
                    adapter.notifyItemRemoved(position);
                    adapter.setData(dynamicInfos);
                }
            }
        }
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void onItemClick(DynamicInfo info, int position) {

    }

    @Override
    public void onLikeClick(DynamicInfo info, int position) {
        toggleLike(info, position);
    }

    @SuppressLint("AutoDispose")
    private void toggleLike(DynamicInfo info, int position) {
        ThumbsRequest request = new ThumbsRequest();
        // The request asks for the opposite of the current state: a post with isLike 1 sends 0,
        // and any other value sends 1. This method does not change info itself.
        request.setType(info.getIsLike() == 1 ? 0 : 1);
        request.setFriendMomentsId(info.getId());
        // AutoDispose, bound to this fragment's lifecycle, ends the subscription at the matching
        // lifecycle event. This keeps callbacks from reaching a torn-down view.
        ApiClient.getInstance()
                .getApi()
                .likeMoment(request)
                .compose(RxSchedulers.applySchedulers())
                .as(AutoDisposeUtils.autoDispose(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<Object>(false) {
                    @Override
                    public void onFailure(String errorMsg, String errCode) {
                        LogUtils.e(getLikeLogTag(FollowCircleFragment.this),
                                "errorMsg=" + errorMsg + "; errCode=" + errCode);
                        // A failure is logged and shown as a toast. Success is ignored.
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(Object o) {

                    }
                });
    }

    /**
     * Builds the request from the current pageNum, pageSize and type. Callers must set pageNum and
     * refreshing before calling.
     */
    private void loadDynamics() {
        TypePageRequest request = new TypePageRequest();
        request.pageNum = pageNum;
        request.pageSize = pageSize;
        request.setType(type);
        ApiClient.getInstance()
                .getApi()
                .getMomentList(request)
                .compose(RxSchedulers.applySchedulers())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        finishRefreshing();
                    }
                })
                .as(AutoDisposeUtils.autoDispose(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<DynamicResponse>(false) {
                    @Override
                    public void onFailure(String errorMsg, String errCode) {
                        LogUtils.e(getLogTag(FollowCircleFragment.this),
                                "errorMsg=" + errorMsg + "; errCode=" + errCode);
                        // Only a failed load-more rolls pageNum back, so the next attempt asks for
                        // the same page. Example: a failed request for page 3 returns pageNum to
                        // 2. A failed refresh keeps pageNum at 1.
                        if (!refreshing && pageNum > 1) {
                            pageNum--;
                        }
                        showEmpty();
                    }

                    @Override
                    public void onSuccess(DynamicResponse dynamicResponse) {
                        // A null response leaves the list untouched, though doFinally still ends
                        // the loading state.
                        if (dynamicResponse != null) {
                            showDynamics(dynamicResponse.getList());
                        }
                    }
                });
    }

    /**
     * Both accessors return the same logTag. One is used for list failures and the other for like
     * failures.
     */
    public static String getLogTag(FollowCircleFragment fragment) {
        return fragment.logTag;
    }

    public static String getLikeLogTag(FollowCircleFragment fragment) {
        return fragment.logTag;
    }
}
