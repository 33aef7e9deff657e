/*
 * Shows a user's profile page: a header with avatar, nickname, member badge and fan and follow
 * counts, above a paged list of that user's posts. The DynamicInfo passed through start is read in
 * initData, which builds the adapter, wires pull-to-refresh and load-more, then calls loadUserData
 * to fill the header and send the post and count requests. Paging state (pageNum, total,
 * refreshing) is shared by refreshList, loadMore, requestDynamicList and appendDynamicList. The
 * refreshing flag decides whether a response replaces dynamicList or extends it. EventBus events
 * for comments, deletions and follow changes patch the list or the follow button in place.
 */
package com.app.huataolife.find.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.common.utils.LogUtils;
import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.event.CommentEvent;
import com.app.huataolife.event.DeleteEvent;
import com.app.huataolife.event.FollowEvent;
import com.app.huataolife.find.adapter.FindCircleAdapter;
import com.app.huataolife.pojo.ht.DynamicInfo;
import com.app.huataolife.pojo.ht.DynamicResponse;
import com.app.huataolife.pojo.ht.FansInfo;
import com.app.huataolife.pojo.ht.UserInfo;
import com.app.huataolife.pojo.ht.request.find.PersonalRequest;
import com.app.huataolife.view.FixRecyclerView;
import com.app.huataolife.view.XLinearLayoutManager;
import com.app.huataolife.view.widget.SwipeRefreshLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import app.core.UserSession;
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import app.update.ImageLoader;
import app.trade.action.FindActions;
import app.update.DeviceBrand;
import app.update.StatusBarUtils;
import com.uber.autodispose.AutoDispose;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;
import common.base.app.util.ClickGuard;

// 个人中心
public class PersonalActivity extends BaseActivity implements FindCircleAdapter.CircleActionListener {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.userIcon)
    public RoundedImageView userIcon;
    @BindView(R.id.tv_name)
    public TextView tvNickname;
    @BindView(R.id.iv_type)
    public ImageView ivType;
    @BindView(R.id.tv_follow)
    public TextView tvFollow;
    @BindView(R.id.tv_fans)
    public TextView tvFans;
    @BindView(R.id.tv_isFollow)
    public TextView tvIsFollow;
    @BindView(R.id.status_bar)
    public View statusBar;

    @BindView(R.id.rl_empty)
    public RelativeLayout rlEmpty;
    @BindView(R.id.rv_comment)
    public FixRecyclerView rvComment;
    @BindView(R.id.swipeList)
    public SwipeRefreshLayout swipeList;
    @BindView(R.id.ll_fans)
    public LinearLayout llFans;
    @BindView(R.id.ll_follow)
    public LinearLayout llFollow;

    /**
     * Page index sent with each post request, starting at 1; loadMore increments it, refreshList
     * resets it to 1, and a failed load-more steps it back.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * Post count from the last successful response, which loadMore uses to decide whether another
     * page exists.
     */
    private int total;
    /**
     * True while the current request is a first load or a refresh, so its response replaces the
     * list; loadMore sets it false so the response is appended instead. It starts true so the
     * first page requested by loadUserData fills an empty list.
     */
    public boolean refreshing = true;

    private FindCircleAdapter adapter;
    /**
     * Profile owner taken from the launch Intent. Its htUserId selects whose posts and counts are
     * fetched, and its status drives the follow button; FollowEvent replaces it.
     */
    private DynamicInfo dynamicInfo;
    private FansInfo fansInfo;

    /**
     * Posts loaded so far across all pages; it is handed to the adapter after each change.
     */
    private ArrayList<DynamicInfo> dynamicList = new ArrayList<>();

    @Override
    public void onItemClick(DynamicInfo info, int position) {
    }

    /**
     * Fetches page pageNum of the owner's posts; without dynamicInfo the request carries no user
     * id. The refresh indicator is stopped in doFinally, so it clears on success and on error
     * alike.
     */
    @SuppressLint("AutoDispose")
    private void requestDynamicList() {
        PersonalRequest request = new PersonalRequest();
        request.pageNum = pageNum;
        request.pageSize = pageSize;
        if (dynamicInfo != null) {
            request.setUserId(dynamicInfo.getHtUserId());
        }
        ApiClient.getInstance().getApi()
                .getMyMoments(request)
                .compose(RxSchedulers.ioToMain())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        stopRefreshing();
                    }
                })
                .as(AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<DynamicResponse>(false) {
                    @Override
                    public void onError(String errorMsg, String errCode) {
                        LogUtils.e(simpleName, "errorMsg=" + errorMsg + "; errCode=" + errCode);
                        // A failed load-more undoes the increment from loadMore, so the next
                        // attempt asks for the same page again; a failed refresh stays on page 1.
                        if (!refreshing) {
                            pageNum--;
                        }
                        // showEmpty only clears the list on a refresh, so after a failed load-more
                        // the posts already shown stay.
                        showEmpty();

                    }

                    @Override
                    public void onSuccess(DynamicResponse response) {
                        // A null response leaves total and the list untouched.
                        if (response != null) {
                            total = response.getTotal();
                            appendDynamicList(response.getList());
                        }
                    }
                });
    }

    @SuppressLint("AutoDispose")
    private void requestFansInfo() {
        PersonalRequest request = new PersonalRequest();
        if (dynamicInfo != null) {
            request.setUserId(dynamicInfo.getHtUserId());
        }
        ApiClient.getInstance().getApi()
                .getMomentUserInfo(request)
                .compose(RxSchedulers.ioToMain())
                .as(AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<FansInfo>(false) {
                    @Override
                    public void onError(String errorMsg, String errCode) {
                        LogUtils.e(simpleName, "errorMsg=" + errorMsg + "; errCode=" + errCode);
                        showToast2(errorMsg);
                    }

                    @Override
                    public void onSuccess(FansInfo info) {
                        if (info != null) {
                            fansInfo = info;
                            if (tvFollow != null && tvFans != null) {
                                tvFans.setText(fansInfo.getFansNumber() + "");
                                tvFollow.setText(fansInfo.getCareNumber() + "");
                            }
                        } else {
                            // Without a FansInfo both counts show 0; the null checks skip the
                            // update once the view fields have been cleared by unbind.
                            if (tvFollow != null && tvFans != null) {
                                tvFans.setText("0");
                                tvFollow.setText("0");
                            }
                        }
                    }
                });
    }

    @SuppressLint("AutoDispose")
    private void loadUserData() {
        // Without a DynamicInfo nothing is loaded, neither header nor lists. Without a session
        // user the header is left unfilled, but the post and count requests below still run.
        if (dynamicInfo != null) {
            UserInfo info = UserSession.getUserInfo(this);
            if (info != null) {
                // It is the user's own profile when the owner's htUserId equals the signed-in
                // user's id. Then the header comes from the session user and the follow button is
                // hidden; for anyone else the header comes from dynamicInfo and the button shows
                // the follow state.
                if (Objects.equals(dynamicInfo.getHtUserId(), info.getId())) {
                    tvTitle.setText("个人主页");
                    tvIsFollow.setVisibility(View.GONE);
                    tvNickname.setText(info.getNickname());
                    ImageLoader.loadImage(this, userIcon, info.getHeadImage());
                    // Member levels 0 to 3 each pick a badge; any other level leaves ivType as it
                    // was.
                    if (info.getMemberLevel() == 0) {
                        ivType.setImageResource(R.mipmap.icon_ht_partner_new);
                    } else if (info.getMemberLevel() == 1) {
                        ivType.setImageResource(R.mipmap.icon_ht_partner_tp);
                    } else if (info.getMemberLevel() == 2) {
                        ivType.setImageResource(R.mipmap.icon_ht_partner_yp);
                    } else if (info.getMemberLevel() == 3) {
                        ivType.setImageResource(R.mipmap.icon_ht_partner_jp);
                    }
                } else {
                    tvTitle.setText(dynamicInfo.getNickname()+"的个人主页");
                    tvIsFollow.setVisibility(View.VISIBLE);
                    // A status of 1 shows the outlined followed style, and any other value shows
                    // the filled follow style. The FollowEvent handler repeats the same mapping.
                    if (dynamicInfo.getStatus() == 1) {
                        tvIsFollow.setText("已关注");
                        tvIsFollow.setTextColor(ContextCompat.getColor(this, R.color.main_color));
                        tvIsFollow.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_main_color_line_round_bg));
                    } else {
                        tvIsFollow.setText("关注");
                        tvIsFollow.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                        tvIsFollow.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_main_color_round_bg));
                    }
                    tvNickname.setText(dynamicInfo.getNickname());
                    ImageLoader.loadImage(this, userIcon, dynamicInfo.getHeadImage());
                    if (dynamicInfo.getMemberLevel() == 0) {
                        ivType.setImageResource(R.mipmap.icon_ht_partner_new);
                    } else if (dynamicInfo.getMemberLevel() == 1) {
                        ivType.setImageResource(R.mipmap.icon_ht_partner_tp);
                    } else if (dynamicInfo.getMemberLevel() == 2) {
                        ivType.setImageResource(R.mipmap.icon_ht_partner_yp);
                    } else if (dynamicInfo.getMemberLevel() == 3) {
                        ivType.setImageResource(R.mipmap.icon_ht_partner_jp);
                    }
                }
            }
            //获取动态
            requestDynamicList();
            //获取粉丝信息
            requestFansInfo();
        }
    }

    /**
     * Wires the refresh and load-more callbacks and the RecyclerView. The adapter must already
     * exist because it is attached here, which is why initData creates it first.
     */
    private void initRefreshAndList() {
        // 下拉刷新
        swipeList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refreshes both the counts and the first page of posts. finishRefresh is
                // called at once, and stopRefreshing also clears the indicator when the post
                // request ends.
                requestFansInfo();
                refreshList();
                swipeList.finishRefresh();
            }
        });
        // 加载更多
        swipeList.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more only runs when isPullEnabled returns false; loadMore itself stops at
                // the last page using total.
                if (!swipeList.isPullEnabled()) {
                    loadMore();
                    refreshLayout.finishLoadMore();
                }
            }
        });
        swipeList.setClassicsFooter();

        XLinearLayoutManager manager = new XLinearLayoutManager(this);
        rvComment.setLayoutManager(manager);
        rvComment.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) rvComment.getItemAnimator()).setSupportsChangeAnimations(false);
        // With the item animator removed, the inserts, removals and payload updates made by the
        // EventBus handlers appear without animation.
        rvComment.setItemAnimator(null);
        // 设置适配器到列表RecyclerView
        rvComment.setAdapter(adapter);
    }

    /**
     * Opens the profile for info. The object travels as a Serializable extra under "DynamicInfo",
     * the key that initData reads back.
     */
    public static void start(Activity activity, DynamicInfo info) {
        Intent intent = new Intent(activity, PersonalActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DynamicInfo", info);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public void stopRefreshing() {
        // The null check covers calls made after unbind has cleared the view fields.
        if (swipeList != null) {
            swipeList.setRefreshing(false);
        }
    }

    /**
     * Order matters here. dynamicInfo must be read before loadUserData uses it, and the adapter
     * must be created before initRefreshAndList attaches it and before responses reach
     * appendDynamicList. Afterwards the fans and follow blocks are sized to 50 by 45 dp.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // 获取传过来的参数对象
        dynamicInfo = (DynamicInfo) getIntent().getSerializableExtra("DynamicInfo");
        adapter = new FindCircleAdapter(this,2);
        adapter.setListener(this);
        initRefreshAndList();
        // 加载个人信息
        loadUserData();
        DeviceBrand.setViewSize(llFans, DeviceBrand.dp2px(this, 50.0F), DeviceBrand.dp2px(this, 45.0F));
        DeviceBrand.setViewSize(llFollow, DeviceBrand.dp2px(this, 50.0F), DeviceBrand.dp2px(this, 45.0F));
    }

    @SuppressLint("NotifyDataSetChanged")
    public void appendDynamicList(List<DynamicInfo> list) {
        // On a refresh the old posts are dropped before the new page is added, so page 1 replaces
        // the list rather than extending it.
        if (refreshing) {
            dynamicList.clear();
            adapter.notifyDataSetChanged();
        }
        // A null or empty page means the end was reached, so the footer switches to no-more-data;
        // on a refresh this also leaves the list empty.
        if (list != null && list.size() > 0) {
            dynamicList.addAll(list);
        } else {
            if (swipeList != null) {
                swipeList.finishLoadMoreWithNoMoreData();
            }
        }
        adapter.setData(dynamicList);
        if (rlEmpty != null) {
            // When the list is empty the placeholder shows, except when the adapter still reports
            // items and this is not page 1. When any posts are loaded it is hidden.
            if (dynamicList == null || dynamicList.isEmpty()) {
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

    public void loadMore() {
        // Paging stops once the loaded pages cover total. With total 25 and pageSize 10, at
        // pageNum 2 the check 25 <= 20 fails and page 3 is requested; at pageNum 3 the check 25 <=
        // 30 holds and paging ends.
        if (total <= pageSize * pageNum) {
            if (swipeList != null) {
                swipeList.finishLoadMoreWithNoMoreData();
            }
            return;
        }
        refreshing = false;
        // 加载更多
        pageNum++;
        requestDynamicList();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void showEmpty() {
        // Only a refresh clears the list and shows the placeholder; after a failed load-more the
        // current posts stay. Nothing happens if rlEmpty has been cleared.
        if (refreshing) {
            if (rlEmpty != null) {
                dynamicList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                rlEmpty.setVisibility(View.VISIBLE);
            }
        }
    }


    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentEvent event) {
        // Replaces the post whose id matches the edited one and redraws that row with payload 0.
        // The loop does not break, so when ids repeat the last match is used; a post that is not
        // in the list is ignored.
        if (event != null) {
            DynamicInfo info = event.info;
            int index = -1;
            for (int i = 0; i < dynamicList.size(); i++) {
                if (Objects.equals(info.getId(), dynamicList.get(i).getId())) {
                    index = i;
                }
            }
            if (index != -1) {
                dynamicList.set(index, info);
                adapter.notifyItemChanged(index, 0);
                adapter.setData(dynamicList);
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteEvent event) {
        // Removes the matching post from both the list and the adapter, and an unknown id changes
        // nothing. The empty placeholder is not updated here.
        if (event != null) {
            DynamicInfo info = event.info;
            int index = -1;
            for (int i = 0; i < dynamicList.size(); i++) {
                if (Objects.equals(info.getId(), dynamicList.get(i).getId())) {
                    index = i;
                }
            }
            if (index != -1) {
                dynamicList.remove(index);
                adapter.notifyItemRemoved(index);
                adapter.setData(dynamicList);
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent event) {
        // Refetches the counts, takes the event's DynamicInfo as the new profile owner and
        // restyles the follow button from its status, the same way loadUserData does.
        if (event != null) {
            //获取粉丝信息
            requestFansInfo();
            dynamicInfo = event.info;
            if (dynamicInfo.getStatus() == 1) {
                tvIsFollow.setText("已关注");
                tvIsFollow.setTextColor(ContextCompat.getColor(this, R.color.main_color));
                tvIsFollow.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_main_color_line_round_bg));
            } else {
                tvIsFollow.setText("关注");
                tvIsFollow.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tvIsFollow.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_main_color_round_bg));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();//友盟页面结束
        // The start and end of the page visit are reported to Umeng analytics, in onResume and
        // onPause.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status bar is styled again on every resume.
        StatusBarUtils.setStatusBar(this);
        //友盟页面开始
        MobclickAgent.onResume(this);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_personal;
    }

    @OnClick({R.id.iv_back, R.id.tv_isFollow, R.id.ll_follow, R.id.ll_fans})
    public void onViewClicked(View view) {
        // Quick repeat taps on the same view are dropped before any action runs.
        if (ClickGuard.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Follow toggling is handed to FindActions with the current dynamicInfo.
            case R.id.tv_isFollow:
                //处理是否关注
                FindActions.getInstance().toggleFollow(this, dynamicInfo, -1);
                break;
            // The follow and fans lists open only on the user's own profile, passing 1 for the
            // follow list and 2 for the fans list. On another user's profile these taps do
            // nothing.
            case R.id.ll_follow:
                UserInfo info1 = UserSession.getUserInfo(this);
                if (dynamicInfo != null && info1 != null) {
                    boolean isMy = Objects.equals(dynamicInfo.getHtUserId(), info1.getId());
                    if (isMy) {
                        MyFansActivity.start(this, 1, dynamicInfo);
                    }
                }
                break;
            case R.id.ll_fans:
                UserInfo info2 = UserSession.getUserInfo(this);
                if (dynamicInfo != null && info2 != null) {
                    boolean isMy = Objects.equals(dynamicInfo.getHtUserId(), info2.getId());
                    if (isMy) {
                        MyFansActivity.start(this, 2, dynamicInfo);
                    }
                }
                break;
        }
    }

    /**
     * Shows the refresh indicator, marks the next response as a replacement and requests page 1
     * again.
     */
    public void refreshList() {
        swipeList.setRefreshing(true);//设置刷新
        refreshing = true;
        // 重置页码重新加载数据
        pageNum = 1;
        requestDynamicList();
    }

    @Override
    public void onLikeClick(DynamicInfo info, int position) {
        // Sends the opposite of the current like state: an isLike of 1 sends 0, and any other
        // value sends 1.
        FindActions.getInstance().thumbMoment(info.getIsLike() == 1 ? 0 : 1, info);
    }
}
