/*
 * Drives the home tab: at setup it shows or hides the daily-task entry by review status, loads the
 * earnings figures and the poster banner, wires pull-to-refresh and load-more, builds a two-page
 * ranking pager and fetches the new-task status. Pull-to-refresh and load-more are forwarded to
 * the HomeDakaFragment on the current pager page. Each page also gets a StateListener so it can
 * end the refresh or mark no more data. EventBus subscribers reload task status, earnings or the
 * profile header when other screens post events. onResume repaints the profile header and the
 * status bar each time the tab returns.
 */
package com.app.huataolife.home.fragment;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.huataolife.R;
import com.app.huataolife.activity.ShowWebActivity;
import com.app.huataolife.adapter.BaseFragmentPagerAdapter;
import com.app.huataolife.adapter.CommonBannerAdapter;
import com.app.huataolife.base.fragment.BaseLazyLoadFragment;
import com.app.huataolife.event.LogoutEvent;
import com.app.huataolife.event.UpdateEvent;
import com.app.huataolife.home.HomeActivity;
import com.app.huataolife.home.activity.DailyTaskActivity;
import com.app.huataolife.home.activity.InviteCodeCardActivity;
import com.app.huataolife.home.activity.MessageCenterActivity;
import com.app.huataolife.home.activity.MyCertificateActivity;
import com.app.huataolife.home.activity.MyEarningsActivity;
import com.app.huataolife.home.activity.NewTaskActivity;
import com.app.huataolife.home.activity.PartnerCenterActivity;
import com.app.huataolife.mine.activity.MyTeamActivity;
import com.app.huataolife.mine.activity.UserInfoActivity;
import com.app.huataolife.pojo.ht.ShenHeInfo;
import com.app.huataolife.pojo.ht.TaskBean;
import com.app.huataolife.pojo.ht.UserAccountBean;
import com.app.huataolife.pojo.ht.UserInfo;
import com.app.huataolife.pojo.ht.request.TypeRequest;
import com.app.huataolife.pojo.old.AppDataResponse;
import com.app.huataolife.pojo.old.CommonBannerEntity;
import com.app.huataolife.pojo.old.PlateBean;
import com.app.huataolife.pojo.old.request.RequestBaseBean;
import com.app.huataolife.trade.activity.MyTradingHallActivity;
import com.app.huataolife.view.AspectRatioView;
import com.app.huataolife.view.widget.SwipeRefreshLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import app.core.AppDataModel;
import app.core.UserSession;
import app.dialog.ConfirmDialog;
import app.core.event.MessageEvent;
import app.core.event.TaskEvent;
import app.core.event.TaskEventType;
import app.core.common.event.UserInfoChangedEvent;
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import app.ui.listener.StateListener;
import app.update.ClickThrottle;
import app.update.DeviceBrand;
import app.update.ImageLoader;
import app.update.MessageUtils;
import app.update.NumberFormatUtils;
import app.update.ui.PlateClickHandler;
import app.core.update.callback.CallbackHolder;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import common.base.app.util.ClickGuard;

/**
 * 首页
 */

public class HomeFragment extends BaseLazyLoadFragment {
    /**
     * Views are injected by ButterKnife from fragment_home. Several asynchronous callbacks below
     * null-check them before use, because a result can arrive when a bound view is not available.
     */
    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.userIcon)
    public RoundedImageView userIcon;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.invitation_code)
    public TextView invitationCode;
    @BindView(R.id.swipeList)
    public SwipeRefreshLayout swipeList;
    @BindView(R.id.rl_day_task)
    public LinearLayout rlDayTask;
    @BindView(R.id.tv_day_earnings)
    public TextView tvDayEarnings;
    @BindView(R.id.tv_month_earnings)
    public TextView tvMonthEarnings;
    @BindView(R.id.tv_total_earnings)
    public TextView tvTotalEarnings;
    @BindView(R.id.rl_new_task)
    public LinearLayout rlNewTask;
    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.as_banner)
    public AspectRatioView asBanner;
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.tabLayout)
    public SlidingTabLayout mXTabLayout;
    @BindView(R.id.ll_tab)
    public LinearLayout llTab;
    @BindView(R.id.ll_top)
    public LinearLayout llTop;
    @BindView(R.id.home_pager)
    public ViewPager mViewPager;
    @BindView(R.id.iv_type)
    public ImageView ivType;
    @BindView(R.id.tv_card)
    public ImageView ivCard;
    @BindView(R.id.iv_new_task)
    public ImageView ivNewTask;
    /**
     * Index of the selected ranking page, written in onPageSelected.
     */
    private int currentPage = 0;
    /**
     * Ranking pages, in the same order as mTitles, so a pager index picks both the page and its
     * title.
     */
    private ArrayList<Fragment> fragments3 = new ArrayList<>();
    /**
     * Created in initRefreshLayout and handed to every page in initData, so initRefreshLayout must
     * run first or the pages receive null.
     */
    private StateListener myStateListener;
    /**
     * 是否需要增加新手任务引导
     */
    private boolean isNeedShowNewTaskGuide = true;
    /**
     * Tab titles, one per entry of fragments3, in the same order.
     */
    private ArrayList<String> mTitles = new ArrayList<>();

    /**
     * attachToRoot is false because the fragment manager attaches the returned view itself.
     */
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    /**
     * Set by loadNewTaskStatus and by a type-0 TaskEvent, and passed to DailyTaskActivity.launch.
     * It becomes true when the type-0 task reports an isFinish other than 1, and false when it
     * reports 1.
     */
    private boolean isNewTaskFinished = false;

    /**
     * initRefreshLayout has to run before initData because it creates myStateListener, which
     * initData hands to each page. The three network loads are independent and may finish in any
     * order.
     */
    @Override
    public void setupViews(@Nullable Bundle savedInstanceState) {
        initDayTaskStatus();
        loadTodayEarings();
        loadBanners();
        initRefreshLayout();
        initData();
        loadNewTaskStatus();
    }

    /**
     * Requests posters of type 0. The AspectRatioView wrapping the banner is hidden on a network
     * error, on a failure or on an empty list. Otherwise it is made visible and filled by
     * showBanners.
     */
    @SuppressLint("AutoDispose")
    private void loadBanners() {
        TypeRequest bannerRequest = new TypeRequest();
        bannerRequest.setType(0);
        // AutoDispose binds the subscription to this fragment's lifecycle, so a late response is
        // dropped rather than delivered to a torn-down fragment.
        ApiClient.getInstance().getContentApi().getPosterList(bannerRequest)
                .compose(RxSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(HomeFragment.this)))
                .subscribe(new ApiObserver<List<PlateBean>>(false) {

                    @Override
                    public void onNetError() {
                        if (null != asBanner) {
                            asBanner.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, String errCode) {
                        if (null != asBanner) {
                            asBanner.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess(List<PlateBean> plateBeans) {
                        // A null or empty list ends here after hiding the container, so
                        // showBanners is only reached with at least one poster.
                        if (plateBeans == null || plateBeans.size() == 0) {
                            if (null != asBanner) {
                                asBanner.setVisibility(View.GONE);
                            }
                            return;
                        }
                        if (null != asBanner) {
                            asBanner.setVisibility(View.VISIBLE);
                        }

                        showBanners(plateBeans, banner, asBanner);
                    }
                });
    }

    @SuppressLint("AutoDispose")
    private void loadTodayEarings() {
        ApiClient.getInstance().getUserApi().getAccountInfo(new RequestBaseBean())
                .compose(RxSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<UserAccountBean>(false) {
                    @Override
                    public void onFailure(String errorMsg, String errCode) {
                    }

                    @Override
                    public void onSuccess(UserAccountBean userAccountBean) {
                        if (null != userAccountBean) {
                            // All three views must be bound, or none of the figures is updated.
                            if (null != tvDayEarnings && null != tvMonthEarnings && null != tvTotalEarnings) {
                                tvDayEarnings.setText(TextUtils.isEmpty(userAccountBean.getGiftPackTodayAmount()) ? "0" : NumberFormatUtils.formatAmount(userAccountBean.getGiftPackTodayAmount()));
                                tvMonthEarnings.setText(TextUtils.isEmpty(userAccountBean.getGiftPackMonthAmount()) ? "0" : NumberFormatUtils.formatAmount(userAccountBean.getGiftPackMonthAmount()));
                                tvTotalEarnings.setText(TextUtils.isEmpty(userAccountBean.getGiftPackTotalAmount()) ? "0" : NumberFormatUtils.formatAmount(userAccountBean.getGiftPackTotalAmount()));
                            }
                        }
                    }
                });
    }

    /**
     * 刷新
     */
    private void initRefreshLayout() {
        // A refresh reloads the earnings and asks the visible ranking page to reload.
        // finishRefresh is only called when pages exist; the pages can also end the refresh
        // through myStateListener.onRelease.
        swipeList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTodayEarings();
                if (fragments3 != null && fragments3.size() > 0) {
                    // The instanceof check guards the cast. Every page built in initData is a
                    // HomeDakaFragment, so in practice this always matches.
                    if (fragments3.get(mViewPager.getCurrentItem()) instanceof HomeDakaFragment) {
                        HomeDakaFragment currentFragment = (HomeDakaFragment) fragments3.get(mViewPager.getCurrentItem());
                        currentFragment.refreshData();
                    }
                    swipeList.finishRefresh();
                }
            }
        });
        swipeList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more is ignored while a refresh is running. finishLoadMore is called right
                // after asking the page for its next page, without waiting for that page's data to
                // arrive.
                if (!swipeList.isRefreshing()) {
                    if (fragments3 != null && fragments3.size() > 0
                            && fragments3.get(mViewPager.getCurrentItem()) instanceof HomeDakaFragment) {
                        HomeDakaFragment currentFragment = (HomeDakaFragment) fragments3.get(mViewPager.getCurrentItem());
                        currentFragment.loadNextPage();
                    }
                    swipeList.finishLoadMore();
                }
            }
        });
        // Clears any earlier no-more-data state so load-more is available from the start.
        swipeList.resetNoMoreData();
        // Mapping of page callbacks onto the refresh layout: onShow and onHide both mark no more
        // data, onRelease ends the refresh, and setEnabled toggles the refreshing indicator.
        myStateListener = new StateListener() {
            @Override
            public void onShow() {
                swipeList.finishLoadMoreWithNoMoreData();
            }

            @Override
            public void onHide() {
                swipeList.finishLoadMoreWithNoMoreData();
            }

            @Override
            public void onRelease() {
                swipeList.finishRefresh();
            }

            @Override
            public void setEnabled(boolean enabled) {
                swipeList.setRefreshing(enabled);
            }
        };
    }

    /**
     * 初始化ViewPager的fragment
     */
    private void initData() {
        // Builds exactly two pages. With i = 0 the weekly title is used and with i = 1 the monthly
        // one. The same i is passed as the "type" argument, so each page knows which ranking it
        // shows.
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                mTitles.add("本周大咖榜");
            } else {
                mTitles.add("本月大咖榜");
            }

            HomeDakaFragment fragment = new HomeDakaFragment();
            fragment.setListener(myStateListener);
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            fragment.setArguments(bundle);
            fragments3.add(fragment);
        }

        //添加一个适配器
        BaseFragmentPagerAdapter adapterModel = new BaseFragmentPagerAdapter(getChildFragmentManager(), mTitles, fragments3);
        // When the pager or tab layout is not bound, the pages are still created but no adapter is
        // set, so nothing is shown.
        if (mViewPager == null || mXTabLayout == null) return;
        mViewPager.setAdapter(adapterModel);
        mXTabLayout.setViewPager(mViewPager);
        // The limit equals the page count (2), so both pages stay alive while switching. This
        // means a refresh or load-more always reaches an existing fragment.
        mViewPager.setOffscreenPageLimit(mTitles.size());
        // Tab 0 is made bold by hand, because onPageSelected is not fired for the initial page.
        TextView titleView = mXTabLayout.getTitleView(0);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Restyles the tabs and swaps the header background: the left image for page 0 and
                // the right image for any other page.
                currentPage = position;
                updateTabStyles(position);
                if (position == 0) {
                    llTop.setBackgroundResource(R.mipmap.icon_home_tab_bg_left);
                } else {
                    llTop.setBackgroundResource(R.mipmap.icon_home_tab_bg_right);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tab taps swap the header background with the same rule as onPageSelected.
        mXTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    llTop.setBackgroundResource(R.mipmap.icon_home_tab_bg_left);
                } else {
                    llTop.setBackgroundResource(R.mipmap.icon_home_tab_bg_right);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * When review info is already cached it is applied at once: a true review status hides the
     * daily-task entry and false shows it. Otherwise the info is fetched and applied in the
     * callback. A null result leaves the layout's default visibility.
     */
    private void initDayTaskStatus() {
        if (AppDataModel.getShenHeInfo() != null) {
            if (AppDataModel.getShenHeInfo().getAndroidVersionReviewStatus()) {
                rlDayTask.setVisibility(View.GONE);
            } else {
                rlDayTask.setVisibility(View.VISIBLE);
            }
        } else {
            AppDataModel.fetchShenHeInfo(new CallbackHolder.Callback<ShenHeInfo>() {
                @Override
                public void onResult(ShenHeInfo shenHeInfo) {
                    if (shenHeInfo != null) {
                        if (shenHeInfo.getAndroidVersionReviewStatus()) {
                            rlDayTask.setVisibility(View.GONE);
                        } else {
                            rlDayTask.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }

    /**
     * 显示banner
     */
    private void showBanners(List<PlateBean> plateBeans, Banner banner, AspectRatioView root) {
        // One CommonBannerEntity is built per poster, in the same order, so the click position
        // indexes straight back into plateBeans.
        if (plateBeans == null || plateBeans.size() == 0) {
            return;
        }
        List<CommonBannerEntity> banners3 = new ArrayList<>();
        for (int i = 0; i < plateBeans.size(); i++) {
            banners3.add(new CommonBannerEntity(plateBeans.get(i).getImage()));
        }
        // The indicator widths are given as 10 dp and 18 dp converted to pixels, with a 6 dp
        // bottom margin. The banner loops automatically every 4000 ms.
        banner.setAdapter(new CommonBannerAdapter(getActivity(), banners3))
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // The tapped poster is handed to PlateClickHandler, which decides where it
                        // navigates.
                        PlateClickHandler.handlePlateClick(getActivity(), plateBeans.get(position));
                    }
                })
                .setIndicator(new RectangleIndicator(getActivity()), true)
                .setIndicatorWidth(DeviceBrand.dp2px(getActivity(), 10), DeviceBrand.dp2px(getActivity(), 18))
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, DeviceBrand.dp2px(getActivity(), 6)))
                .setIndicatorSelectedColor(getResources().getColor(R.color.white))
                .isAutoLoop(true)
                .setLoopTime(4000)
                .start();
    }

    /**
     * Only the tab at position is bold and white; every other tab is normal weight in main_color.
     * For example, position 1 gives tab 0 normal/main_color and tab 1 bold/white.
     */
    private void updateTabStyles(int position) {
        for (int i = 0; i < mTitles.size(); i++) {
            TextView titleView = mXTabLayout.getTitleView(i);
            if (i == position) {
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                titleView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_white));
            } else {
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                titleView.setTextColor(ContextCompat.getColor(getActivity(), R.color.main_color));
            }
        }
    }

    @OnClick({R.id.rl_team, R.id.iv_msg, R.id.rl_total, R.id.iv_new_task, R.id.rl_day, R.id.rl_trading,
            R.id.rl_month, R.id.rl_invitation, R.id.iv_qrcode, R.id.rl_img, R.id.tv_copy,
            R.id.rl_partner, R.id.rl_day_task, R.id.tv_card, R.id.iv_type, R.id.invitation_code})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // ClickGuard is keyed by view id, so a rapid second tap on the same view is dropped while
        // taps on different views still go through.
        if (ClickGuard.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_msg:
                launchActivity(MessageCenterActivity.class, null);
                break;
            // NewTaskActivity is opened with mode 1 from the new-task icon and with mode 2 from
            // the invitation row.
            case R.id.iv_new_task:
                NewTaskActivity.start(getActivity(), 1);
                break;
            case R.id.rl_total:
                //总收益
                MyEarningsActivity.start(getActivity(), 0);
                break;
            case R.id.rl_day:
                //日收益
                MyEarningsActivity.start(getActivity(), 1);
                break;
            case R.id.rl_month:
                //月收益
                MyEarningsActivity.start(getActivity(), 2);
                break;
            case R.id.rl_team:
                launchActivity(MyTeamActivity.class, null);
                break;
            case R.id.rl_invitation:
                NewTaskActivity.start(getActivity(), 2);
                break;
            case R.id.rl_trading:
                launchActivity(MyTradingHallActivity.class, null);
                break;
            // Both the invitation-code text and the copy button copy the session user's invite
            // code. Without a session user nothing is copied and no toast is shown.
            case R.id.invitation_code:
            case R.id.tv_copy:
                UserInfo userInfo = UserSession.getUserInfo(getActivity());
                if (null != userInfo) {
                    ClickThrottle.copyToClipboard(requireActivity(), userInfo.getInviteCode());
                    MessageUtils.showToast(getActivity(), "已复制到粘贴版");
                }
                break;
            case R.id.iv_qrcode:
                launchActivity(InviteCodeCardActivity.class, null);
                break;
            case R.id.rl_img:
                launchActivity(UserInfoActivity.class, null);
                break;
            case R.id.rl_partner:
                launchActivity(PartnerCenterActivity.class, null);
                break;
            case R.id.rl_day_task:
                // Passes the current isNewTaskFinished flag, which holds whatever the last
                // task-status load or TaskEvent set.
                DailyTaskActivity.launch(getActivity(), isNewTaskFinished);
                break;
            case R.id.tv_card:
                launchActivity(MyCertificateActivity.class, null);
                break;
            case R.id.iv_type:
                // Opens the partner page from cached app data when it holds a non-empty
                // partnerUrl. Otherwise it fetches the app data first and opens the page only if
                // the response carries a URL. If the URL is still empty, the tap does nothing.
                if (AppDataModel.getAppData() != null && !TextUtils.isEmpty(AppDataModel.getAppData().partnerUrl)) {
                    ShowWebActivity.launch(getActivity(), AppDataModel.getAppData().partnerUrl, "合伙人介绍");
                } else {
                    AppDataModel.fetchAppData(new CallbackHolder.Callback<AppDataResponse>() {
                        @Override
                        public void onResult(AppDataResponse appDataResponse) {
                            if (appDataResponse != null && !TextUtils.isEmpty(appDataResponse.partnerUrl)) {
                                ShowWebActivity.launch(getActivity(), AppDataModel.getAppData().partnerUrl, "合伙人介绍");
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * 展示新手引导层
     */
    private void displayNewTaskGuide() {
        // Requires the host to be HomeActivity, since the cast would throw under any other host.
        // No dialog is shown while the activity is finishing.
        HomeActivity homeActivity = (HomeActivity) getActivity();
        if (null != homeActivity && !homeActivity.isFinishing()) {
            ConfirmDialog confirmDialog = new ConfirmDialog();
            // Whatever the user chooses, the new-task icon becomes visible again. A result of 1
            // additionally opens NewTaskActivity in mode 1.
            confirmDialog.show(requireActivity(), "", R.mipmap.icon_ht_new_task_start_bg, new ConfirmDialog.ConfirmCallback() {
                @Override
                public void onResult(int i) {
                    ivNewTask.setVisibility(View.VISIBLE);
                    if (i == 1) {
                        NewTaskActivity.start(getActivity(), 1);
                    }
                }
            });
        }
    }

    /**
     * 刷新新手任务状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEvent(UpdateEvent updateEvent) {
        // Any UpdateEvent simply re-runs the task-status load.
        if (null != updateEvent) {
            loadNewTaskStatus();
        }
    }

    @SuppressLint("AutoDispose")
    private void loadNewTaskStatus() {
        ApiClient.getInstance().getUserApi().getTaskList(new RequestBaseBean())
                .compose(RxSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<List<TaskBean>>(false) {
                    @Override
                    public void onSuccess(List<TaskBean> taskBeans) {
                        // A null list or an unbound icon leaves everything unchanged. Failures are
                        // also ignored, so the last known state stays.
                        if (null != taskBeans && null != ivNewTask) {
                            for (int k = 0; k < taskBeans.size(); k++) {
                                if (taskBeans.get(k).getType() == 0) {
                                    if (taskBeans.get(k).getIsFinish() == 1) {
                                        ivNewTask.setVisibility(View.GONE);
                                        isNewTaskFinished = false;
                                    } else {
                                        isNewTaskFinished = true;
                                        if (isNeedShowNewTaskGuide) {
                                            displayNewTaskGuide();
                                            ivNewTask.setVisibility(View.GONE);
                                            isNeedShowNewTaskGuide = false;
                                        } else {
                                            ivNewTask.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, String errCode) {
                    }
                });
    }

    /**
     * Always ready, and lazyLoad is empty, so all loading happens in setupViews rather than on
     * first visibility.
     */
    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void lazyLoad() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoChangedEvent event) {
        if (event != null) {
            UserInfo userInfo = UserSession.getUserInfo(getActivity());
            if (null != userInfo) {
                tvUserName.setText(userInfo.getNickname());
                ImageLoader.loadImage(getActivity(), userIcon, userInfo.getHeadImage());
                invitationCode.setText("邀请码: " + userInfo.getInviteCode());

                if (userInfo.getMemberLevel() == 3) {
                    ivType.setImageResource(R.mipmap.icon_ht_home_jp);
                    ivCard.setVisibility(View.VISIBLE);
                } else {
                    if (userInfo.getMemberLevel() == 0) {
                        ivType.setImageResource(R.mipmap.icon_ht_home_new);
                    } else if (userInfo.getMemberLevel() == 1) {
                        ivType.setImageResource(R.mipmap.icon_ht_home_tp);
                    } else if (userInfo.getMemberLevel() == 2) {
                        ivType.setImageResource(R.mipmap.icon_ht_home_yp);
                    }
                    ivCard.setVisibility(View.GONE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent logoutEvent) {
        if (logoutEvent != null) {
            isNeedShowNewTaskGuide = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaskEvent taskEvent) {
        if (null != taskEvent) {
            if (taskEvent.type == 0) {
                ivNewTask.setVisibility(View.GONE);
                isNewTaskFinished = false;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent) {
        if (messageEvent != null) {
            if (messageEvent.getType() == TaskEventType.ACCOUNT_CHANGED) {
                loadTodayEarings();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UserInfo userInfo = UserSession.getUserInfo(getActivity());
        if (null != userInfo) {
            tvUserName.setText(userInfo.getNickname());
            ImageLoader.loadImage(getActivity(), userIcon, userInfo.getHeadImage());
            invitationCode.setText("邀请码: " + userInfo.getInviteCode());
            if (userInfo.getMemberLevel() == 3) {
                ivType.setImageResource(R.mipmap.icon_ht_home_jp);
                ivCard.setVisibility(View.VISIBLE);
            } else {
                if (userInfo.getMemberLevel() == 0) {
                    ivType.setImageResource(R.mipmap.icon_ht_home_new);
                } else if (userInfo.getMemberLevel() == 1) {
                    ivType.setImageResource(R.mipmap.icon_ht_home_tp);
                } else if (userInfo.getMemberLevel() == 2) {
                    ivType.setImageResource(R.mipmap.icon_ht_home_yp);
                }
                ivCard.setVisibility(View.GONE);
            }
        }
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(false).statusBarView(statusBar).init();
    }
}
