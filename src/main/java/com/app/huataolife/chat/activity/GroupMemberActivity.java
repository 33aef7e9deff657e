/*
 * Shows a friend list as a five-column avatar grid. initData builds the grid and its adapter
 * first, then requests page 1 of the friend list with up to 500 entries. On success the response
 * list passes through applyMemberList to updateMemberList. When showActions is set,
 * updateMemberList appends two action entries and hands the list to the adapter. The request is
 * bound to the activity lifecycle through AutoDispose, so the subscription is disposed when that
 * lifecycle scope ends.
 */
package com.app.huataolife.chat.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.chat.adapter.GroupAvatarListAdapter;
import com.app.huataolife.pojo.ht.FriendResponse;
import com.app.huataolife.pojo.ht.FriendsBean;
import com.app.huataolife.pojo.ht.request.CommonRequest;
import com.app.huataolife.view.XGridLayoutManager;
import com.umeng.analytics.MobclickAgent;

import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import common.base.app.util.ClickGuard;

public class GroupMemberActivity extends BaseActivity {

    /**
     * Assigned by GroupMemberActivity_ViewBinding from the inflated layout, and set back to null
     * by its unbind.
     */
    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.rv_my_friend)
    public RecyclerView rvMyFriend;

    private GroupAvatarListAdapter adapter;
    /**
     * Copied into every request. No code here changes pageNum, so only the first page of up to 500
     * entries is ever fetched.
     */
    public int pageNum = 1;
    public int pageSize = 500;

    private List<FriendsBean> members = new ArrayList<>();
    private List<FriendsBean> cachedMembers = new ArrayList<>();
    /**
     * Read twice: once when the adapter is built and again on every list update to decide whether
     * the action entries are added. A change after initRecyclerView reaches only the second use.
     */
    private boolean showActions = true;

    /**
     * Static relay used by the request callback to hand the response list to the private update
     * method.
     */
    public static void applyMemberList(GroupMemberActivity activity, List<FriendsBean> list) {
        activity.updateMemberList(list);
    }

    private void initRecyclerView() {
        XGridLayoutManager xGridLayoutManager = new XGridLayoutManager(this, 5);
        rvMyFriend.setLayoutManager(xGridLayoutManager);


        // The adapter must exist before updateMemberList runs, which is why initData calls
        // initRecyclerView before requestMembers.
        adapter = new GroupAvatarListAdapter(this, showActions);
        rvMyFriend.setAdapter(adapter);

    }

    private void updateMemberList(List<FriendsBean> list) {
        // The caller's list object itself is kept, so the appended action entries are added to
        // that same list.
        members=list;
        // Placeholder entries for the invite and remove actions
        if (members != null && members.size() > 0&&showActions) {
            // Ids -1 and -2 mark the invite and remove entries apart from real members. For
            // example, a response of 3 members yields 5 entries, the last two with ids -1 and -2.
            // A null or empty list gets no action entries.
            FriendsBean friendsBean = new FriendsBean();
            friendsBean.setNickname("邀请");
            friendsBean.setId(-1l);
            members.add(friendsBean);

            FriendsBean friendsBean2 = new FriendsBean();
            friendsBean2.setNickname("请出");
            friendsBean2.setId(-2l);
            members.add(friendsBean2);

        }
        // A null or empty list is passed to the adapter unchanged.
        adapter.setData(members);

    }

    @SuppressLint("AutoDispose")
    public void requestMembers() {
        CommonRequest request = new CommonRequest();

        request.pageNum = pageNum;
        request.pageSize = pageSize;

        ApiClient.getInstance().getApiService().getFriendList(request)

                .compose(RxSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<FriendResponse>(false) {
                    @Override
                    public void onSuccess(FriendResponse friendResponse) {
                        // A null response leaves the grid as it was.
                        if (friendResponse != null) {
                            List<FriendsBean> list = friendResponse.getList();
                            applyMemberList(GroupMemberActivity.this, list);
                        }


                    }

                    // Failures are ignored, and the grid keeps its previous contents.
                    @Override
                    public void onFailure(String errorMsg, String errCode) {

                    }
                });
    }


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_group_member;
    }

    @Override
    public void initData(@Nullable Bundle extras) {
        initRecyclerView();
        requestMembers();
    }


    @OnClick({R.id.iv_back})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // Clicks that ClickGuard reports as too fast for this view id are dropped before any
        // action runs.
        if (ClickGuard.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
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
        MobclickAgent.onResume(this);
        // Reapplied on every resume, with dark status-bar icons and statusBar given to
        // ImmersionBar as the title bar view.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBar(statusBar)
                .init();
    }

}
