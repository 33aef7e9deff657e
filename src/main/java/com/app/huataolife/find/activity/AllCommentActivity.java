/*
 * Shows the paged comment list for one moment passed in by the launching intent, and lets the user
 * post a new comment. initData reads the moment and its list position, builds the adapter, wires
 * pull-to-refresh and load-more, and fetches page one. Each response goes through appendComments,
 * which replaces or extends the shared comments list depending on the refreshing flag. Posting a
 * comment bumps the moment's comment count, broadcasts a CommentEvent and reloads from page one.
 * EventBus handlers can reload the moment's details, swap the held moment, or close the screen
 * when the moment is deleted.
 */
package com.app.huataolife.find.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.common.utils.LogUtils;
import com.app.common.utils.ToastUtils;
import com.app.huataolife.HuaTaoApplication;
import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.event.CommentEvent;
import com.app.huataolife.event.DeleteEvent;
import com.app.huataolife.event.FollowEvent;
import com.app.huataolife.find.adapter.FindCommentAdapter;
import com.app.huataolife.pojo.ht.DynamicInfo;
import com.app.huataolife.pojo.ht.DynamicResponse;
import com.app.huataolife.pojo.ht.UserInfo;
import com.app.huataolife.pojo.ht.request.find.CommentListRequest;
import com.app.huataolife.pojo.ht.request.find.CommentRequest;
import com.app.huataolife.pojo.ht.request.find.DeleteRequest;
import com.app.huataolife.view.ReUseListView;
import com.app.huataolife.view.widget.SwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import app.core.UserSession;
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import app.trade.action.FindActions;
import app.update.MessageUtils;
import app.update.StatusBarUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import common.base.app.util.ClickGuard;

public class AllCommentActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.iv_more)
    public ImageView ivMore;

    @BindView(R.id.status_bar)
    public View statusBar;

    @BindView(R.id.mListView)
    public ReUseListView mReUseListView;

    @BindView(R.id.et_message)
    public EditText etMessage;

    @BindView(R.id.tv_send)
    public TextView tvSend;

    /**
     * One-based page index sent with each list request; load-more increments it before requesting
     * and a failed load-more steps it back.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * True when the next response should replace the list rather than extend it; starts true so
     * the first page fills the empty list.
     */
    public boolean refreshing = true;

    /**
     * Comments accumulated across all loaded pages; the adapter receives this same list on every
     * update.
     */
    private ArrayList<DynamicInfo> comments = new ArrayList<DynamicInfo>();
    private FindCommentAdapter adapter;

    /**
     * The moment whose comments are shown; if the intent lacks it, no list request is made at
     * startup.
     */
    private DynamicInfo dynamicInfo;
    /**
     * Index of the moment in the launching list, passed back through CommentEvent and the menu
     * actions.
     */
    private int position;
    /**
     * Kept only so onDestroy can dismiss the follow menu if it is still open.
     */
    private Dialog moreDialog;

    // 输入框状态，为 1 时键盘发送键提交评论
    private int inputState = 1;

    /**
     * The extra keys DynamicInfo and mPosition must match the ones read in initData.
     */
    public static void start(Activity context, DynamicInfo info, int position) {

        Intent intent = new Intent(context, AllCommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DynamicInfo", info);
        bundle.putInt("mPosition", position);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * Total comment count from the last successful list response, handed to the adapter with the
     * list.
     */
    private int total = 0;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_all_comment;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        dynamicInfo = (DynamicInfo) getIntent().getSerializableExtra("DynamicInfo");
        position = getIntent().getIntExtra("mPosition", 0);
        // The adapter must exist before setupListView attaches it to the list.
        adapter = new FindCommentAdapter(this, dynamicInfo);
        setupListView();
        setupEditorAction();
        // Without a moment there is no id to query, so the first load is skipped.
        if (dynamicInfo != null){
            requestComments();
        }

    }
    /**
     * Requests page pageNum for the current moment; doFinally stops both refresh indicators on
     * success or failure, and AutoDispose ends the call with the activity lifecycle.
     */
    @SuppressLint("AutoDispose")
    private void requestComments() {
        CommentListRequest request = new CommentListRequest();
        request.pageNum = pageNum;
        request.pageSize = pageSize;
        if (dynamicInfo != null){
            request.setHtFriendMomentsId(dynamicInfo.getId());
        }

        ApiClient.getInstance().getService().getCommentList(request).compose(RxSchedulers.applySchedulers())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        finishRefresh();
                    }
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<DynamicResponse>(false) {
                    @Override
                    public void onFailure(String errorMsg, String errCode) {
                        LogUtils.e(simpleName,  "errorMsg=" + errorMsg + "; errCode=" + errCode);
                        // Undoes the load-more increment so the same page is asked for next time;
                        // for example, load-more moves 3 to 4, the call fails, and pageNum returns
                        // to 3.
                        if (!refreshing && pageNum > 1) {
                            pageNum--;
                        }
                    }

                    @Override
                    public void onSuccess(DynamicResponse dynamicResponse) {
                        if (dynamicResponse != null){
                            // total is stored first because appendComments passes it to the
                            // adapter; a null response leaves the list unchanged.
                            total = dynamicResponse.getTotal();
                            appendComments(dynamicResponse.getList());
                        }

                    }
                });

    }

    private void setupEditorAction() {
        etMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard send action submits only while inputState is 1, but returning true
                // marks it handled in either state.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (inputState == 1) {
                        submitComment();
                    }

                    return true;
                }
                return false;
            }
        });
    }

    private void setupListView() {
        mReUseListView.setShowStick(false);
        mReUseListView.getSwipeList().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshComments();
            }
        });

        mReUseListView.getListView().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more is ignored while the swipe list reports pull enabled; otherwise it
                // switches to append mode and asks for the next page.
                if (!mReUseListView.getSwipeList().isPullEnabled()) {
                    refreshing = false;
                    pageNum++;

                    requestComments();
                }
            }
        });
        mReUseListView.setAdapter(adapter);
    }

    /**
     * Refits the status bar and reports the resume to the analytics agent; onPause reports the
     * matching pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.fitStatusBar(this);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the menu window from outliving the activity.
        if (moreDialog != null) {
            moreDialog.dismiss();
            moreDialog = null;
        }
    }



    /**
     * Reloads the moment's details when a CommentEvent concerns this same moment, including the
     * one this screen posts after sending; ids are compared with Objects.equals.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentEvent event) {
        if (event != null) {
            DynamicInfo newInfo = event.info;
            if (Objects.equals(newInfo.getId(), dynamicInfo.getId())) {
                deleteComment(newInfo);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteEvent event) {
        if (event != null) {
            // The moment shown here was deleted, so the screen closes.
            if (Objects.equals(event.info.getId(), dynamicInfo.getId())) {
                finish();
            }
        }
    }


    /**
     * Replaces the held moment without checking its id, so later requests, menus and list updates
     * use the event's copy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent event) {
        if (event != null) {
            this.dynamicInfo = event.info;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_send, R.id.iv_more})
    public void onViewClicked(View view) {

        int viewId = view.getId();
        // ClickGuard drops repeated taps on the same view id before any action runs.
        if (ClickGuard.isFastClick(viewId)) {
            return;
        }

        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.tv_send) {
            submitComment();
        } else if (viewId == R.id.iv_more) {
            UserInfo session = UserSession.getUserInfo(this);
            // Without a signed-in user, tapping More does nothing; the author gets the moment menu
            // and everyone else the follow menu.
            if (session != null) {
                if (Objects.equals(dynamicInfo.getHtUserId(), session.getId())) {
                    FindActions.getInstance().showMomentMenu(dynamicInfo, position);
                } else {

                    // Only this menu's dialog is kept, for dismissal in onDestroy.
                    moreDialog = FindActions.getInstance().showFollowMenu(AllCommentActivity.this, dynamicInfo, position);
                }
            }

        }
    }

    private void submitComment() {
        String commentContent = etMessage.getText().toString().trim();
        // Input is trimmed, so whitespace-only text shows a prompt instead of sending; the
        // keyboard hides as soon as the request starts.
        if (!commentContent.isEmpty()) {
            sendCommentRequest(commentContent);
            MessageUtils.hideSoftInput(AllCommentActivity.this);
        } else {
            showToast2("请输入要评论的内容");
        }
    }

    /**
     * Posts the comment for the current moment; failures show the server's message and leave the
     * input unchanged.
     */
    @SuppressLint("AutoDispose")
    private void sendCommentRequest(String commentContent) {
        CommentRequest request = new CommentRequest();
        request.setContent(commentContent);
        if (dynamicInfo != null){
            request.setHtFriendMomentsId(dynamicInfo.getId());
        }
        ApiClient.getInstance().getService().commentMoment(request).compose(RxSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<Object>(false) {
                    @Override
                    public void onFailure(String errorMsg, String errCode) {
                        LogUtils.e(simpleName,  "errorMsg=" + errorMsg + "; errCode=" + errCode);
                        showToast2(errorMsg);

                    }

                    @Override
                    public void onSuccess(Object o) {
                        etMessage.setText("");
                        etMessage.setHint("友善评论，文明发言");
                        // Updates the local count before broadcasting, so listeners get the
                        // incremented moment along with its list position.
                        dynamicInfo.setCommentNumber(dynamicInfo.getCommentNumber() + 1);
                        EventBus.getDefault().post(new CommentEvent(dynamicInfo, position));
                        // Reloads from page one so the new comment appears in the list.
                        refreshComments();
                    }
                });
    }


    /**
     * Action 0 is MotionEvent.ACTION_DOWN, so the check runs once, at the start of each gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 点击输入框以外的区域时收起软键盘
        if (ev.getAction() == 0) {
            View focusView = getCurrentFocus();
            if (isTouchOutsideEditText(focusView, ev)) {
                // 输入状态变为评论
                etMessage.setHint("说点什么吧");
                // Returns the input to plain comment mode, so the keyboard send key submits again.
                inputState = 1;
                // The keyboard is hidden only when the focused field is still attached to a
                // window.
                if (focusView.getWindowToken() != null) {
                    MessageUtils.hideSoftInput(AllCommentActivity.this);
                }
            }
        }
        // The event is always passed on, so touches outside the field still reach their own views.
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * bounds; strict comparisons count the edges as outside. Example: a field at left 0, top 1000,
     * 1080 wide and 120 high gives bottom 1120, so a touch at y 900 returns true and at y 1050
     * false.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            // 获取当前视图在窗口中的坐标
            v.getLocationInWindow(leftTop);
            int left = leftTop[0]; // 得到视图左边的距离
            int top = leftTop[1]; // 得到视图上方的距离
            int bottom = top + v.getHeight(); // 得到视图下方的距离
            int right = left + v.getWidth(); // 得到视图右边的距离
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);    // 代表处在视图内
        }
        return false;
    }


    public void appendComments(List<DynamicInfo> comments) {
        // In refresh mode the old list is cleared first; in append mode 10 held comments plus a
        // 4-item page give 14.
        if (refreshing) {
            this.comments.clear();
        }
        if (comments != null && comments.size() > 0) {
            this.comments.addAll(comments);
        } else {
            if (mReUseListView != null){
                // A null or empty page adds nothing and tells the list there is no more to load.
                mReUseListView.getListView().setNoMore(true);
            }
        }
        adapter.updateData(this.comments, dynamicInfo, total);

    }


    @SuppressLint({"CheckResult", "AutoDispose"})
    public void deleteComment(DynamicInfo info) {
        DeleteRequest request = new DeleteRequest();
        request.setFriendMomentsId(info.getId());
        // Fetches the moment's current details by id instead of touching the comment list.
        ApiClient.getInstance().getService().getMomentDetails(request)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<DynamicInfo>(false) {
                    @Override
                    public void onFailure(String errorMsg, String errCode) {
                        ToastUtils.showToastShort(HuaTaoApplication.getContext(), errorMsg);
                    }

                    @Override
                    public void onSuccess(DynamicInfo dynamicInfo) {
                        if (dynamicInfo != null){
                            // The callback parameter shadows the field, so the field is set
                            // through AllCommentActivity.this; the list is redrawn with the
                            // existing comments and total.
                            AllCommentActivity.this.dynamicInfo = dynamicInfo;
                            adapter.updateData(comments, AllCommentActivity.this.dynamicInfo, total);
                        }
                    }
                });

    }
    public void finishRefresh() {
        // The null check covers calls that arrive after the views were unbound.
        if (mReUseListView != null){
            mReUseListView.getSwipeList().setRefreshing(false);
            mReUseListView.getListView().refreshComplete(10);
        }
    }
    /**
     * Clears the no-more flag so load-more works again, shows the spinner, and restarts paging at
     * page one in replace mode.
     */
    public void refreshComments() {
        mReUseListView.getListView().setNoMore(false);
        mReUseListView.getSwipeList().setRefreshing(true);
        refreshing = true;
        pageNum = 1;
        requestComments();
    }
}
