/*
 * Shows the user's team: counts for today, this month and in total, a short list of direct pushes,
 * and the current and next member level with what is needed to reach the next one. setupViews sets
 * up the list and pull-to-refresh, then starts three separate requests, each tied to the
 * fragment's lifecycle through AutoDispose and each filling its own views. The team info reply is
 * also kept so that tapping a summary opens a dialog built from it. Pull-to-refresh reloads only
 * the team counts, and the more link opens MyDirectPushActivity.
 */
package com.app.huataolife.mine.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.common.utils.LogUtils;
import com.app.huataolife.R;
import com.app.huataolife.activity.ShowWebActivity;
import com.app.huataolife.base.fragment.BaseFragment;
import com.app.huataolife.mine.activity.MyDirectPushActivity;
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

import app.core.AppDataModel;
import app.dialog.DialogFactory;
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import app.update.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;
import common.base.app.util.ClickGuard;

public class MyTeamFragment extends BaseFragment {
    public int pageNum = 1;
    /**
     * pageNum is never changed in this class, so only the first page of two entries is fetched.
     */
    public int pageSize = 2;
    /**
     * Never set to false here, so bindTeamUsers always replaces the list.
     */
    public boolean refreshing = true;

    @BindView(R.id.tv_month)
    public TextView tvMonth;
    @BindView(R.id.tv_today)
    public TextView tvToday;
    @BindView(R.id.tv_total)
    public TextView tvTotal;
    @BindView(R.id.mListView)
    public FixRecyclerView mListView;
    @BindView(R.id.empty_msg)
    public TextView emptyMsg;
    @BindView(R.id.rl_empty)
    public RelativeLayout rlEmpty;
    @BindView(R.id.swipeList)
    public SwipeRefreshLayout swipeList;

    @BindView(R.id.iv_now)
    public ImageView ivNow;
    @BindView(R.id.iv_next)
    public ImageView ivNext;
    @BindView(R.id.tv_level_name)
    public TextView nowLevelName;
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
    @BindView(R.id.tv_more)
    public TextView tvMore;

    private MyDirectPushAdapter adapter;
    private ArrayList<TeamUserInfo> teamUsers = new ArrayList<>();
    /**
     * Last team info received; it is null until loadTeamInfo succeeds, and the summary taps do
     * nothing while it is null.
     */
    private TeamInfo teamInfo;

    @SuppressLint("AutoDispose")
    private void loadTeamUsers() {
        CommonRequest infoRequest = new CommonRequest();
        infoRequest.pageNum = pageNum;
        infoRequest.pageSize = pageSize;
        // Failures are only logged; the list and the empty view keep their previous state.
        ApiClient.getInstance().getApiService().getDirectPushList(infoRequest)
                .compose(RxSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(MyTeamFragment.this)))
                .subscribe(new ApiObserver<TeamUserResponse>(false) {
                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        LogUtils.e(TAG, "errorMsg=" + errorMsg + "; errCode=" + errorCode);
                    }

                    @Override
                    public void onSuccess(TeamUserResponse info) {
                        if (info != null) {
                            bindTeamUsers(info.getList());
                        }
                    }

                });
    }

    @SuppressLint("AutoDispose")
    private void loadTeamInfo() {
        ApiClient.getInstance().getApiService().getMyTeam(new RequestBaseBean())
                .compose(RxSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(MyTeamFragment.this)))
                .subscribe(new ApiObserver<TeamInfo>(false) {
                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        LogUtils.e(TAG, "errorMsg=" + errorMsg + "; errCode=" + errorCode);
                        // finishRefresh is called here on failure and in onComplete on success, so
                        // the spinner stops in both cases. swipeList is checked for null because
                        // the reply can arrive after the views are unbound.
                        if (swipeList != null) {
                            swipeList.finishRefresh();
                        }
                    }

                    @Override
                    public void onSuccess(TeamInfo info) {
                        if (info != null) {
                            // Returns before teamInfo is stored when the views are gone, so the
                            // dialogs only use data that was also shown.
                            if (tvToday == null || tvMonth == null || tvTotal == null) {
                                return;
                            }
                            teamInfo = info;
                            // Today and month each show direct plus indirect pushes, e.g. 3 direct
                            // and 5 indirect show 8. The total is taken as is.
                            tvToday.setText(String.valueOf(info.getTodayDirectPushNumber() + info.getTodayIndirectPushNumber()));
                            tvMonth.setText(String.valueOf(info.getMonthDirectPushNumber() + info.getMonthIndirectPushNumber()));
                            tvTotal.setText(String.valueOf(info.getTotalTeamNumber()));
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (swipeList != null) {
                            swipeList.finishRefresh();
                        }
                    }
                });
    }

    @SuppressLint("AutoDispose")
    private void loadTeamRule() {
        ApiClient.getInstance().getApiService().getPromotionRules(new RequestBaseBean())
                .compose(RxSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(MyTeamFragment.this)))
                .subscribe(new ApiObserver<TeamRuleInfo>(false) {
                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        LogUtils.e(TAG, "errorMsg=" + errorMsg + "; errCode=" + errorCode);
                    }

                    @Override
                    public void onSuccess(TeamRuleInfo info) {
                        if (info != null) {
                            // Each level number picks an icon; a level outside 0 to 3 leaves the
                            // current image as it is.
                            if (info.getMemberLevel() == 0) {
                                ivNow.setImageResource(R.mipmap.icon_ht_team_new);
                            } else if (info.getMemberLevel() == 1) {
                                ivNow.setImageResource(R.mipmap.icon_ht_team_tp);
                            } else if (info.getMemberLevel() == 2) {
                                ivNow.setImageResource(R.mipmap.icon_ht_team_yp);
                            } else if (info.getMemberLevel() == 3) {
                                ivNow.setImageResource(R.mipmap.icon_ht_team_jp);
                            }
                            // A next level outside 0 to 4 leaves the image unchanged.
                            if (info.getNextMemberLevel() == 0) {
                                ivNext.setImageResource(R.mipmap.icon_ht_team_tp);
                            } else if (info.getNextMemberLevel() == 1) {
                                ivNext.setImageResource(R.mipmap.icon_ht_team_tp);
                            } else if (info.getNextMemberLevel() == 2) {
                                ivNext.setImageResource(R.mipmap.icon_ht_team_yp);
                            } else if (info.getNextMemberLevel() == 3) {
                                ivNext.setImageResource(R.mipmap.icon_ht_team_jp);
                            } else if (info.getNextMemberLevel() == 4) {
                                ivNext.setImageResource(R.mipmap.icon_ht_team_bj);
                            }
                            nowLevelName.setText(info.getMemberLevelName());
                            // Rows A and B show formatted silver bean amounts beside what the next
                            // level needs. Row C shows card package names and row D an activity
                            // value, each next to its requirement.
                            tvANum.setText(NumberFormatUtils.formatNumber(info.getApvSilverBean()));
                            tvARequire.setText(NumberFormatUtils.formatNumber(info.getNextApvSilverBean()));
                            tvBNum.setText(NumberFormatUtils.formatNumber(info.getBpvSilverBean()));
                            tvBRequire.setText(NumberFormatUtils.formatNumber(info.getNextBpvSilverBean()));
                            tvCNum.setText(info.getCardPackageName());
                            tvCRequire.setText(info.getNextCardPackageName());
                            tvDNum.setText(String.valueOf(info.getActivity()));
                            tvDRequire.setText(String.valueOf(info.getNextActivity()));
                        }
                    }

                });
    }

    private void initRecyclerView() {
        adapter = new MyDirectPushAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(manager);
        ((SimpleItemAnimator) mListView.getItemAnimator()).setSupportsChangeAnimations(false);
        mListView.setItemAnimator(null);
        mListView.setAdapter(adapter);
        tvMore.setOnClickListener(v -> {
            onMoreClicked(v);
        });
    }

    private void onMoreClicked(View v) {
        launchActivity(MyDirectPushActivity.class, null);
    }

    @Override
    public void setupViews(@Nullable Bundle savedInstanceState) {
        initRecyclerView();
        // A pull reloads only the counts; the user list and the level rules are fetched once,
        // below.
        swipeList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTeamInfo();
            }
        });
        // The three requests have no order between them, and each callback fills only its own
        // views.
        loadTeamInfo();
        loadTeamUsers();
        loadTeamRule();
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_team, container, false);
    }

    /**
     * The empty view is hidden while users exist; otherwise it is shown if the adapter is empty or
     * the current page is 1.
     */
    public void bindTeamUsers(List<TeamUserInfo> info) {
        if (refreshing) {
            teamUsers.clear();
        }
        if (info != null && info.size() > 0) {
            teamUsers.addAll(info);
        }
        if (adapter != null) {
            adapter.setUsers(teamUsers);
        }
        if (rlEmpty != null) {
            if (teamUsers != null && !teamUsers.isEmpty()) {
                rlEmpty.setVisibility(View.GONE);
            } else {
                if (adapter.getItemCount() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                } else {
                    if (pageNum == 1) {
                        rlEmpty.setVisibility(View.VISIBLE);
                    } else {
                        rlEmpty.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Applied on each resume: dark status bar text, the statusBar view used as the status bar
        // spacer, and the navigation bar left alone.
        super.onResume();
//沉浸式状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarEnable(false)
                .statusBarView(statusBar)
                .init();
    }

    @OnClick({R.id.ll_today, R.id.ll_month, R.id.ll_total, R.id.tv_rule})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // Drops a repeated fast tap on the same view, on top of the binding's debounced listener.
        if (ClickGuard.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.ll_today://今日
                if (teamInfo != null) {
                    // The number picks the period, 1 for today and 2 for this month; the total
                    // uses a dialog of its own.
                    new DialogFactory().showTeamStatsDialog(getActivity(), teamInfo, 1, null);
                }
                break;
            case R.id.ll_month://本月
                if (teamInfo != null) {
                    new DialogFactory().showTeamStatsDialog(getActivity(), teamInfo, 2, null);
                }
                break;
            case R.id.ll_total://总计
                if (teamInfo != null) {
                    new DialogFactory().showTeamTotalDialog(getActivity(), teamInfo, null);
                }
                break;
            case R.id.tv_rule://规则
                // Opens the rules page only when the app data holds a non-empty myTeamUrl.
                if (AppDataModel.getAppData() != null && !TextUtils.isEmpty(AppDataModel.getAppData().myTeamUrl))
                    ShowWebActivity.launch(getActivity(), AppDataModel.getAppData().myTeamUrl, "规则");
                break;
        }
    }
}
