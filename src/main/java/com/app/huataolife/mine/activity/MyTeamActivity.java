/*
 * Shows the user's team: counts for today, this month and all time, the current and next member
 * level with four pairs of current and required figures, and a page of direct-push users. initData
 * sets up the list and pull-to-refresh, then fires three independent network requests, each tied
 * by AutoDispose to this activity's lifecycle. Pull-to-refresh reloads only the team counts, while
 * the level data and user list load once per initData. The counts also feed the dialogs opened
 * from the three stat areas, which do nothing until the first successful count response.
 */
package com.app.huataolife.mine.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.common.utils.LogUtils;
import com.app.huataolife.R;
import com.app.huataolife.activity.ShowWebActivity;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.mine.adapter.MyDirectPushAdapter;
import com.app.huataolife.pojo.ht.TeamInfo;
import com.app.huataolife.pojo.ht.TeamRuleInfo;
import com.app.huataolife.pojo.ht.TeamUserInfo;
import com.app.huataolife.pojo.ht.TeamUserResponse;
import com.app.huataolife.pojo.ht.request.CommonRequest;
import com.app.huataolife.pojo.old.request.RequestBaseBean;
import com.app.huataolife.view.FixRecyclerView;
import com.app.huataolife.view.widget.SwipeRefreshLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.umeng.analytics.MobclickAgent;

import app.core.AppDataModel;
import app.dialog.DialogFactory;
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import app.update.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;
import common.base.app.util.ClickGuard;

public class MyTeamActivity extends BaseActivity {

    /**
     * Sent with the user list request, which therefore asks for at most 2 users; the full list is
     * on the screen that tvMore opens.
     */
    public int pageNum = 1;
    public int pageSize = 2;
    /**
     * When true, each arriving page replaces the users held so far instead of being appended to
     * them.
     */
    public boolean isRefresh = true;
    @BindView(R.id.tv_month)
    public TextView tvMonth;
    @BindView(R.id.tv_total)
    public TextView tvTotal;
    @BindView(R.id.tv_today)
    public TextView tvToday;
    @BindView(R.id.tv_level_name)
    public TextView nowLevelName;
    @BindView(R.id.iv_now)
    public ImageView ivNow;
    @BindView(R.id.iv_next)
    public ImageView ivNext;
    @BindView(R.id.tvANum)
    public TextView tvANum;
    @BindView(R.id.tvARequire)
    public TextView tvARequire;
    @BindView(R.id.tvBNum)
    public TextView tvBNum;
    @BindView(R.id.tvBRequire)
    public TextView tvBRequire;
    @BindView(R.id.tvCNum)
    public TextView tvCNum;
    @BindView(R.id.tvCRequire)
    public TextView tvCRequire;
    @BindView(R.id.tvDNum)
    public TextView tvDNum;
    @BindView(R.id.tvDRequire)
    public TextView tvDRequire;
    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.mListView)
    public FixRecyclerView mListView;
    @BindView(R.id.swipeList)
    public SwipeRefreshLayout swipeList;
    @BindView(R.id.rl_empty)
    public RelativeLayout rlEmpty; //列表为空的布局
    @BindView(R.id.empty_msg)
    public TextView emptyMsg; //列表为空的文字
    @BindView(R.id.tv_more)
    public TextView tvMore;
    private MyDirectPushAdapter adapter;
    /**
     * The adapter is handed this list after every load, so it and the adapter show the same users.
     */
    private ArrayList<TeamUserInfo> teamUsers = new ArrayList<>();
    /**
     * Last successful count response, kept for the stat dialogs; null until the first one arrives.
     */
    private TeamInfo teamInfo;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_team;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initRecyclerView();
        // A refresh reloads only the counts; that request's onError or onComplete stops the
        // spinner.
        swipeList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshTeamInfo();
            }
        });
        // The three requests are independent, so their results may arrive in any order.
        loadTeamInfo();
        loadTeamUsers();
        loadTeamRule();
    }

    @SuppressLint("AutoDispose")
    private void loadTeamUsers() {
        CommonRequest request = new CommonRequest();
        request.pageNum = pageNum;
        request.pageSize = pageSize;
        ApiClient.getInstance().getApiService()
                .getDirectPushList(request)
                .compose(RxSchedulers.ioMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<TeamUserResponse>(false) {
                    @Override
                    public void onError(String errorMsg, String errCode) {
                        // Failures are only logged; the list keeps whatever it already shows.
                        LogUtils.e(getTagForList(MyTeamActivity.this), "errorMsg=" + errorMsg + "; errCode=" + errCode);
                    }

                    @Override
                    public void onSuccess(TeamUserResponse teamUserResponse) {
                        // A null response changes nothing; a response whose list is null still
                        // clears the held users when isRefresh is set.
                        if (teamUserResponse != null) {
                            showTeamUsers(teamUserResponse.getList());
                        }
                    }
                });
    }

    public static String getTagForList(MyTeamActivity activity) {
        return activity.TAG;
    }

    /**
     * With isRefresh set, held users are replaced: 3 held and 2 arriving leaves 2; with it
     * cleared, the same input leaves 5.
     */
    public void showTeamUsers(List<TeamUserInfo> users) {
        if (isRefresh) {
            teamUsers.clear();
        }
        if (users != null && users.size() > 0) {
            teamUsers.addAll(users);
        }
        if (adapter != null) {
            adapter.setUsers(teamUsers);
        }
        // The empty view is hidden whenever users are held; with none, it is shown if the adapter
        // is empty or this is page 1.
        if (rlEmpty != null) {
            if (teamUsers != null && !teamUsers.isEmpty()) {
                rlEmpty.setVisibility(View.GONE);
            } else if (adapter.getItemCount() == 0) {
                rlEmpty.setVisibility(View.VISIBLE);
            } else if (pageNum == 1) {
                rlEmpty.setVisibility(View.VISIBLE);
            } else {
                rlEmpty.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint("AutoDispose")
    private void loadTeamInfo() {
        RequestBaseBean baseBean = new RequestBaseBean();
        ApiClient.getInstance().getApiService()
                .getMyTeam(baseBean)
                .compose(RxSchedulers.ioMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<TeamInfo>(false) {
                    @Override
                    public void onError(String errorMsg, String errCode) {
                        LogUtils.e(getTagForInfo(MyTeamActivity.this), "errorMsg=" + errorMsg + "; errCode=" + errCode);
                        if (swipeList != null) {
                            swipeList.finishRefresh();
                        }
                    }

                    @Override
                    public void onSuccess(TeamInfo team) {

                        if (team != null) {
                            // Returns when the bound views are already cleared, and teamInfo is
                            // then left unchanged as well.
                            if (tvToday == null || tvMonth == null || tvTotal == null) {
                                return;
                            }
                            teamInfo = team;
                            // Today's figure is direct plus indirect pushes, for example 3 direct
                            // and 4 indirect shows 7; the month figure is built the same way.
                            tvToday.setText(String.valueOf(team.getTodayDirectPushNumber() + team.getTodayIndirectPushNumber()));
                            tvMonth.setText(String.valueOf(team.getMonthDirectPushNumber() + team.getMonthIndirectPushNumber()));
                            tvTotal.setText(String.valueOf(team.getTotalTeamNumber()));
                        }
                    }

                    // Stopping the spinner here and in onError means a refresh ends on either
                    // outcome.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (swipeList != null) {
                            swipeList.finishRefresh();
                        }
                    }
                });
    }

    public static String getTagForInfo(MyTeamActivity activity) {
        return activity.TAG;
    }

    @SuppressLint("AutoDispose")
    private void loadTeamRule() {
        RequestBaseBean baseBean = new RequestBaseBean();
        ApiClient.getInstance().getApiService()
                .getPromotionRules(baseBean)
                .compose(RxSchedulers.ioMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<TeamRuleInfo>(false) {
                    @Override
                    public void onError(String errorMsg, String errCode) {
                        LogUtils.e(getTagForRule(MyTeamActivity.this), "errorMsg=" + errorMsg + "; errCode=" + errCode);
                    }

                    @Override
                    public void onSuccess(TeamRuleInfo team) {
                        if (team != null) {
                            // Levels 0 to 3 each pick the current-level icon; any other value
                            // leaves the icon unchanged.
                            if (team.getMemberLevel() == 0) {
                                ivNow.setImageResource(R.mipmap.icon_ht_team_new);
                            } else if (team.getMemberLevel() == 1) {
                                ivNow.setImageResource(R.mipmap.icon_ht_team_tp);
                            } else if (team.getMemberLevel() == 2) {
                                ivNow.setImageResource(R.mipmap.icon_ht_team_yp);
                            } else if (team.getMemberLevel() == 3) {
                                ivNow.setImageResource(R.mipmap.icon_ht_team_jp);
                            }

                            // Next levels 0 to 4 each pick an icon; any other value leaves the
                            // previous one.
                            if (team.getNextMemberLevel() == 0) {
                                ivNext.setImageResource(R.mipmap.icon_ht_team_tp);
                            } else if (team.getNextMemberLevel() == 1) {
                                ivNext.setImageResource(R.mipmap.icon_ht_team_tp);
                            } else if (team.getNextMemberLevel() == 2) {
                                ivNext.setImageResource(R.mipmap.icon_ht_team_yp);
                            } else if (team.getNextMemberLevel() == 3) {
                                ivNext.setImageResource(R.mipmap.icon_ht_team_jp);
                            } else if (team.getNextMemberLevel() == 4) {
                                ivNext.setImageResource(R.mipmap.icon_ht_team_bj);
                            }

                            nowLevelName.setText(team.getMemberLevelName());
                            // Rows A and B show formatted silver bean amounts, row C package names
                            // as received, and row D the activity values as plain numbers.
                            tvANum.setText(NumberFormatUtils.formatNumber(team.getApvSilverBean()));
                            tvARequire.setText(NumberFormatUtils.formatNumber(team.getNextApvSilverBean()));
                            tvBNum.setText(NumberFormatUtils.formatNumber(team.getBpvSilverBean()));
                            tvBRequire.setText(NumberFormatUtils.formatNumber(team.getNextBpvSilverBean()));
                            tvCNum.setText(team.getCardPackageName());
                            tvCRequire.setText(team.getNextCardPackageName());
                            tvDNum.setText(String.valueOf(team.getActivity()));
                            tvDRequire.setText(String.valueOf(team.getNextActivity()));
                        }
                    }
                });
    }

    public static String getTagForRule(MyTeamActivity activity) {
        return activity.TAG;
    }

    private void initRecyclerView() {
        adapter = new MyDirectPushAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mListView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) mListView.getItemAnimator()).setSupportsChangeAnimations(false);
        mListView.setItemAnimator(null);
        mListView.setAdapter(adapter);

        // Opens the full direct-push list; this screen itself only requests a single page of
        // pageSize users.
        tvMore.setOnClickListener(v -> openDirectPushPage(v));
    }

    private void openDirectPushPage(View v) {
        launchActivity(MyDirectPushActivity.class, null);
    }

    private void refreshTeamInfo() {
        // Only the counts are refetched; level data and the user list keep their first result.
        loadTeamInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume with the statusBar placeholder view, dark status bar text and
        // a non-fitting window.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(false)
                .statusBarView(statusBar)
                .init();
        MobclickAgent.onResume(this);
    }

    @OnClick({R.id.tv_rule, R.id.ll_today, R.id.ll_month, R.id.ll_total, R.id.iv_back})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        int id = view.getId();
        // A tap that ClickGuard reports as too fast for this id is ignored, so a double tap cannot
        // open two dialogs or pages.
        if (ClickGuard.isFastClick(id)) {
            return;
        }
        switch (id) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_today:
                if (teamInfo != null) {
                    // The same dialog serves today and month; 1 selects today and 2 selects the
                    // month.
                    new DialogFactory().showTeamStatsDialog(this, teamInfo, 1, null);
                }
                break;
            case R.id.ll_month:
                if (teamInfo != null) {
                    new DialogFactory().showTeamStatsDialog(this, teamInfo, 2, null);
                }
                break;
            case R.id.ll_total:
                if (teamInfo != null) {
                    new DialogFactory().showTeamTotalDialog(this, teamInfo, null);
                }
                break;
            case R.id.tv_rule:
                // The rule page opens only when app data is loaded and its team URL is non-empty;
                // otherwise the tap does nothing.
                if (AppDataModel.getAppData() != null && !TextUtils.isEmpty(AppDataModel.getAppData().myTeamUrl)) {
                    ShowWebActivity.launch(this, AppDataModel.getAppData().myTeamUrl, "规则");
                }
                break;
            default:
                break;
        }
    }
}
