/*
 * Shows a group-information screen with a five-column grid of member avatars and rows that open
 * related screens. start() passes a targetId extra that initData reads. initData then sets the
 * title, builds the grid and calls loadMembers, which fetches the friend list (page 1, five
 * entries) and trims it to fit the grid. In manager mode the grid gets at most three members plus
 * an invite entry and a remove entry; otherwise it gets up to five members. Row taps open the name
 * editors, the member list or the notice screen.
 */
package com.app.huataolife.chat.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.app.huataolife.view.TopBarView;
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

public class GroupManageActivity extends BaseActivity {

    @BindView(R.id.top_bar_view)
    public TopBarView topBarView;
    @BindView(R.id.rv_member)
    public RecyclerView rvMember;
    @BindView(R.id.member_more)
    public TextView memberMore;
    @BindView(R.id.tv_group)
    public TextView tvGroup;
    @BindView(R.id.chat_switch)
    public ImageView chatSwitch;
    @BindView(R.id.status_bar)
    public View statusBar;


    private GroupAvatarListAdapter adapter;

    private String targetId;
    /**
     * Fixed to true here; it picks the adapter's mode and decides how loadMembers shapes the list.
     */
    private boolean isManager = true;
    public int pageNum = 1;
    /**
     * Five matches the grid's five columns: a manager sees up to 3 members plus 2 action cells,
     * and anyone else up to 5 members.
     */
    public int pageSize = 5;
    /**
     * Replaced wholesale by each response, possibly by a subList view of it.
     */
    private List<FriendsBean> members = new ArrayList<>();

    private void initMemberList() {
        // Same column count as pageSize, so one full page fills one row.
        XGridLayoutManager manager = new XGridLayoutManager(this, 5);
        rvMember.setLayoutManager(manager);
        adapter = new GroupAvatarListAdapter(this, isManager);
        rvMember.setAdapter(adapter);


    }

    /**
     * Entry point for other screens; the "targetId" key must stay the same as the one initData
     * reads.
     */
    public static void start(Activity context, String targetId) {
        Intent intent = new Intent(context, GroupManageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("targetId", targetId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        topBarView.setTitle(getString(R.string.ht_chat_group_info));
        // Null when the activity was started without that extra.
        targetId = getIntent().getStringExtra("targetId");

        // The grid and adapter must exist before loadMembers, because the response handler calls
        // adapter.setData.
        initMemberList();


        loadMembers();
    }


    @SuppressLint("AutoDispose")
    public void loadMembers() {
        // Reuses the friend-list endpoint with page 1 and size 5. AutoDispose ends the call with
        // the lifecycle, and failures leave the grid unchanged.
        CommonRequest request = new CommonRequest();
        request.pageNum = pageNum;
        request.pageSize = pageSize;
        ApiClient.getInstance().getApiService().getFriendList(request)
                .compose(RxSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<FriendResponse>(false) {

                    @Override
                    public void onSuccess(FriendResponse t) {
                        if (t != null) {
                            List<FriendsBean> friends = t.getList();
                            // A null or empty list skips the shaping below and goes to the adapter
                            // as received.
                            members = friends;
                            if (members != null && members.size()>0){
                                if (isManager) {
                                    // subList returns a view backed by the response list, and the
                                    // adds below go through that view. For example, 8 members
                                    // become 3, then invite and remove are appended for 5 cells; 2
                                    // members become 4 cells.
                                    if (members.size() > 3) members = members.subList(0, 3);
                                    FriendsBean friendsBean = new FriendsBean();
                                    friendsBean.setNickname("邀请");
                                    // The ids -1 and -2 mark the invite and remove cells in place
                                    // of a member id.
                                    friendsBean.setId(-1l);
                                    members.add(friendsBean);

                                    FriendsBean friendsBean2 = new FriendsBean();
                                    friendsBean2.setNickname("请出");
                                    friendsBean2.setId(-2l);
                                    members.add(friendsBean2);
                                }else {
                                    // Non-managers just get the first five, so 8 members become 5.
                                    if (members.size() >5)members = members.subList(0,5);
                                }
                            }
                            adapter.setData(members);
                        }
                    }

                    @Override
                    public void onFailure(String message, String code) {
                    }

                });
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
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }


    @OnClick({R.id.group_name, R.id.member_more, R.id.nick_name, R.id.disband_group, R.id.rl_notice, R.id.chat_history, R.id.rl_complaint})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // Taps that ClickGuard reports as a fast repeat on the same view id are dropped.
        if (ClickGuard.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.group_name:
                // ModifyGroupNameActivity is started with 1 from the group-name row and with 2
                // from the nickname row.
                ModifyGroupNameActivity.start(this,1);
                break;
            case R.id.nick_name:
                ModifyGroupNameActivity.start(this,2);
                break;
            case R.id.member_more:
                // Passing null to launchActivity gives the member list no extras.
                launchActivity(GroupMemberActivity.class,null);

                break;
            case R.id.disband_group:

                break;
            case R.id.rl_notice:
                launchActivity(GroupNoticeActivity.class,null);
                break;
            case R.id.chat_history:

                break;
            case R.id.rl_complaint:

                break;
        }


    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_group_manage;
    }
}
