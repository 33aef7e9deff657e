/*
 * Shows one category of messages as a paged list with pull-to-refresh and load-more, and marks
 * that category as read on the server. setupViews reads the category from the arguments, sets the
 * title, wires the list callbacks, loads page 1 and sends the mark-read request. requestMessages
 * always sends the current pageNum. onMessagesLoaded either replaces or appends the items, then
 * advances pageNum, so refreshList and load-more share one page counter. onRequestFinished runs
 * after every request, successful or not, and stops both the refresh spinner and the load-more
 * indicator.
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

import com.app.common.utils.LogUtils;
import com.app.huataolife.R;
import com.app.huataolife.base.fragment.BaseFragment;
import com.app.huataolife.home.adapter.MsgAdapter;
import com.app.huataolife.pojo.ht.MessageInfo;
import com.app.huataolife.pojo.ht.MessageResponse;
import com.app.huataolife.pojo.ht.request.TypeRequest;
import com.app.huataolife.pojo.ht.request.user.TypePageRequest;
import com.app.huataolife.view.ReUseListView;
import com.app.huataolife.view.TopBarView;
import com.app.huataolife.view.widget.SwipeRefreshLayout;

import app.core.event.RefreshMessageEvent;
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MsgSystemFragment extends BaseFragment {

    /**
     * A page that returns fewer items than this size is taken as the last one.
     */
    private final static int DEFAULT_PAGE_SIZE = 10;


    @BindView(R.id.mListView)
    public ReUseListView mReUseListView;

    @BindView(R.id.status_bar)
    public View statusBar;

    @BindView(R.id.top_bar_view)
    public TopBarView topBarView;

    @BindView(R.id.rl_empty)
    public RelativeLayout rlEmpty;

    private MsgAdapter adapter;

    /**
     * Category sent with every request: 0, 1 and 2 pick the announcement, earnings and
     * system-notice titles.
     */
    private int msgType;

    /**
     * Next page to request, starting at 1; refreshList resets it to 1 and each successful load
     * increments it.
     */
    private int pageNum = 1;
    private int pageSize = DEFAULT_PAGE_SIZE;


    private boolean hasMore = true;


    private List<MessageInfo> messageList = new ArrayList<>();

    /**
     * Pull-to-refresh reloads from page 1, while load-more fetches pageNum as it stands, which is
     * already the following page after a successful load.
     */
    private void initList() {
        adapter = new MsgAdapter(getActivity());
        mReUseListView.getSwipeList().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
        mReUseListView.getListView().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A new page is requested only when the swipe list reports pull as not enabled;
                // otherwise the load-more callback does nothing.
                if (!mReUseListView.getSwipeList().isPullEnabled()) {
                    requestMessages();
                }
            }
        });
        mReUseListView.setAdapter(adapter);
    }


    /**
     * Restarts the list: shows the spinner, resets to page 1 so the next result replaces the
     * adapter contents, and clears the no-more flag so load-more works again after an earlier end
     * or error.
     */
    private void refreshList() {
        // The spinner call is queued on the view rather than run directly, so it takes effect
        // after work already pending on that view's queue.
        mReUseListView.getSwipeList().post(new Runnable() {
            @Override
            public void run() {
                mReUseListView.getSwipeList().setRefreshing(true);
            }
        });
        pageNum = 1;
        mReUseListView.getListView().setNoMore(false);


        requestMessages();
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_msg_list, container, false);
    }

    @Override
    public void setupViews(@Nullable Bundle savedInstanceState) {

        // getArguments() must be non-null here; with no "type" key the category defaults to 0. A
        // value other than 0, 1 or 2 leaves the title unset but still loads that type.
        msgType = getArguments().getInt("type", 0);
        if (msgType == 0) {
            topBarView.setTitle(getString(R.string.home_msg_announcement));
        } else if (msgType == 1) {
            topBarView.setTitle(getString(R.string.home_msg_earning_news));
        } else if (msgType == 2) {
            topBarView.setTitle(getString(R.string.home_msg_system_inform));
        }

        initList();
        refreshList();

        // Runs right after the first page request is started; the two requests are independent and
        // may finish in either order.
        markMessagesRead();

    }

    /**
     * On success, posts a RefreshMessageEvent so EventBus subscribers can refresh their message
     * state. A failure is ignored: nothing is retried and nothing is shown. The subscription is
     * disposed with the fragment's lifecycle.
     */
    @SuppressLint("AutoDispose")
    public void markMessagesRead() {
        final TypeRequest request = new TypeRequest();
        request.setType(msgType);
        ApiClient.getInstance().getApiService().markMessageRead(request)
                .compose(RxSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<Object>(false) {
                    @Override
                    public void onSuccess(Object result) {
                        EventBus.getDefault().post(new RefreshMessageEvent());
                    }

                    @Override
                    public void onFailure(String errorMsg, String errCode) {
                    }
                });

    }


    /**
     * Builds a TypePageRequest from the current pageNum, pageSize and msgType. On success the list
     * goes to onMessagesLoaded, a null response is skipped, and a failure is logged and passed to
     * onRequestError.
     */
    private void requestMessages() {
        TypePageRequest typePageRequest = new TypePageRequest();
        typePageRequest.pageNum = pageNum;
        typePageRequest.pageSize = pageSize;
        typePageRequest.setType(msgType);

        ApiClient.getInstance().getApiService().selectMessagesByType(typePageRequest)
                .compose(RxSchedulers.applySchedulers())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        onRequestFinished();
                    }
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<MessageResponse>(false) {
                    @Override
                    public void onSuccess(MessageResponse result) {
                        if (result != null) {
                            onMessagesLoaded(result.getList());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, String errCode) {
                        LogUtils.e(TAG, "errorMsg=" + errorMsg + "; errCode=" + errCode);
                        onRequestError(errorMsg);
                    }
                });
    }

    /**
     * After a failed request, load-more is switched off until the next pull-to-refresh clears the
     * no-more flag; pageNum is left unchanged.
     */
    public void onRequestError(String errorMsg) {
        mReUseListView.getListView().setNoMore(true);
    }

    public void onRequestFinished() {
        // The guard skips the UI calls once the view field has been cleared, for example when the
        // request ends after the fragment's views are unbound.
        if (mReUseListView != null) {
            mReUseListView.getSwipeList().setRefreshing(false);
            mReUseListView.getListView().refreshComplete(10);
        }
    }

    /**
     * Page 1 replaces the adapter items and later pages are appended. With pageSize 10, a page of
     * 7 items marks the end, while a full page of 10 allows one more request; if that request
     * returns 0 items, the end is marked and the existing items stay. The empty view depends on
     * the adapter's total count, not on this page. pageNum is advanced only here, after a
     * successful load.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void onMessagesLoaded(List<MessageInfo> result) {
        if (pageNum == 1) {
            adapter.setItems(result);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addItems(result);
            adapter.notifyDataSetChanged();
        }

        if (result.size() < pageSize) {
            mReUseListView.getListView().setNoMore(true);
        }

        if (adapter.getItemCount() == 0) {
            rlEmpty.setVisibility(View.VISIBLE);
        } else {
            rlEmpty.setVisibility(View.GONE);
        }

        pageNum = pageNum + 1;

    }


}
