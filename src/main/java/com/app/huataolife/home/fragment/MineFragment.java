/*
 * A personal-account tab screen that shows the signed-in user's profile, account figures and a
 * poster carousel, and sends taps to the matching detail screens. Setup applies the status-bar
 * style, attaches the pull-to-refresh and scroll listeners, then starts two network loads: the
 * poster list for the carousel and the account summary for the figures. Profile text and badges
 * come from the locally stored session and are redrawn on every resume and on logout events, while
 * refresh gestures and refresh events reload only the account figures. The scroll listener shows
 * or hides the top bar and keeps a flag that decides whether it gets a solid background.
 */
package com.app.huataolife.home.fragment;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.huataolife.R;
import com.app.huataolife.activity.ShowWebActivity;
import com.app.huataolife.adapter.CommonBannerAdapter;
import com.app.huataolife.base.fragment.BaseFragment;
import com.app.huataolife.find.activity.PersonalActivity;
import com.app.huataolife.home.activity.InviteCodeCardActivity;
import com.app.huataolife.home.activity.MyCertificateActivity;
import com.app.huataolife.home.activity.MyMedalActivity;
import com.app.huataolife.home.activity.NewTaskActivity;
import com.app.huataolife.mine.activity.DuiCardPackageActivity;
import com.app.huataolife.mine.activity.MyAccountBalanceActivity;
import com.app.huataolife.mine.activity.MyContributionValueActivity;
import com.app.huataolife.mine.activity.MyGoldBeanRecordActivity;
import com.app.huataolife.mine.activity.MySilverBeanRecordActivity;
import com.app.huataolife.mine.activity.MyTeamActivity;
import com.app.huataolife.mine.activity.MyTodayActiveActivity;
import com.app.huataolife.mine.activity.SettingActivity;
import com.app.huataolife.mine.activity.UserInfoActivity;
import com.app.huataolife.pojo.ht.DynamicInfo;
import com.app.huataolife.pojo.ht.UserAccountBean;
import com.app.huataolife.pojo.ht.UserInfo;
import com.app.huataolife.pojo.ht.request.TypeRequest;
import com.app.huataolife.pojo.old.AppDataResponse;
import com.app.huataolife.pojo.old.CommonBannerEntity;
import com.app.huataolife.pojo.old.PlateBean;
import com.app.huataolife.pojo.old.request.RequestBaseBean;
import com.app.huataolife.view.AspectRatioView;
import com.app.huataolife.view.widget.SwipeRefreshLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import app.core.AppDataModel;
import app.core.UserSession;
import app.base.core.event.LoginOutEvent;
import app.core.event.MessageEvent;
import app.base.core.event.RefreshEvent;
import app.core.event.TaskEventType;
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import app.update.ClickThrottle;
import app.update.ContextProvider;
import app.update.DeviceBrand;
import app.update.ImageLoader;
import app.update.MessageUtils;
import app.update.NumberFormatUtils;
import app.update.ui.PlateClickHandler;
import app.core.update.callback.CallbackHolder;
import app.trade.action.TradeGuard;
import com.gyf.immersionbar.ImmersionBar;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import common.base.app.util.ClickGuard;

/**
 * Bound views may be null when network or event callbacks arrive, so most callbacks check the
 * views they touch before writing to them.
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.top_bar_view)
    public ConstraintLayout topBarView;
    @BindView(R.id.txt_name)
    public TextView txtTitle;
    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.invitation_code)
    public TextView invitationCode;
    @BindView(R.id.userIcon)
    public RoundedImageView userIcon;
    @BindView(R.id.headIcon)
    public RoundedImageView headIcon;
    @BindView(R.id.iv_type)
    public ImageView ivType;
    @BindView(R.id.tv_card)
    public ImageView ivCard;

    @BindView(R.id.tv_real_name)
    public TextView tvRealName;
    @BindView(R.id.tv_balance)
    public TextView tvBalance;
    @BindView(R.id.tv_rate)
    public TextView tvRate;
    @BindView(R.id.tv_yDou)
    public TextView tvYDou;
    @BindView(R.id.tv_jDou)
    public TextView tvJDou;
    @BindView(R.id.tv_active)
    public TextView tvActive;
    @BindView(R.id.tv_contribution)
    public TextView tvContribution;
    @BindView(R.id.tv_bonus)
    public TextView tvBonus;
    @BindView(R.id.tv_card_package)
    public TextView tvCardPackage;
    @BindView(R.id.iv_parallax)
    public ImageView ivParallax;
    @BindView(R.id.rl_head)
    public RelativeLayout rlHead;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.swipeList)
    public SwipeRefreshLayout swipeList;
    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.as_banner)
    public AspectRatioView asBanner;
    @BindView(R.id.rl_guide)
    public RelativeLayout rlGuide;

    /**
     * Holds the session user read by refreshUserInfo; it stays null until the first resume and is
     * replaced on each refresh.
     */
    public UserInfo userInfo;
    /**
     * Scroll offset, in the scroll view's pixel units, at or beyond which the top bar is shown
     * fully and may get a solid background.
     */
    private float scrollThreshold = 175;
    /**
     * Starts true, becomes false once the scroll passes through the 40 to 174 band, and nothing in
     * this class sets it back to true.
     */
    private boolean transparentTopBar = true;

    @Override
    public boolean isReady() {
        // Always ready, so the base class registers this tab for its events.
        return true;
    }

    public MineFragment() {
        // Required empty public constructor
    }

    /**
     * Fetches the poster list with type 1 and shows the carousel container only when at least one
     * poster comes back; the subscription is tied to this fragment's lifecycle.
     */
    @SuppressLint("AutoDispose")
    private void loadPlates() {
        TypeRequest requestBean = new TypeRequest();
        requestBean.setType(1);
        ApiClient.getInstance().getHomeService().getPosterList(requestBean)
                .compose(RxSchedulers.ioMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<List<PlateBean>>(false) {
                    @Override
                    public void onSuccess(List<PlateBean> result) {
                        // A null list, an empty list, a failure and a network error all hide the
                        // container, so an empty carousel is never left on screen.
                        if (null != result && result.size() != 0) {
                            if(asBanner != null){
                                asBanner.setVisibility(View.VISIBLE);
                            }
                            setupBanner(result,banner,asBanner);
                        } else {
                            if(asBanner != null){
                                asBanner.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, String errCode) {
                        if(asBanner != null){
                            asBanner.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNetworkError() {
                        if(asBanner != null){
                            asBanner.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Requests the account summary, stores it in the session and writes each figure into its text
     * view; onComplete stops the pull-to-refresh spinner, which makes this the call that ends a
     * refresh gesture.
     */
    @SuppressLint("AutoDispose")
    private void loadAccount() {
        ApiClient.getInstance().getUserService().getAccountInfo(new RequestBaseBean())
                .compose(RxSchedulers.ioMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<UserAccountBean>(false) {
                    @Override
                    public void onSuccess(UserAccountBean result) {
                        if (null != result) {
                            // If any target view is null, the method returns before
                            // UserSession.setUserAccount, so the session keeps its previous
                            // account as well.
                            if (tvBalance == null || tvRate == null || tvYDou == null || tvJDou == null || tvActive == null || tvContribution == null || tvCardPackage == null){
                                return;
                            }
                            UserSession.setUserAccount(result);
                            tvBalance.setText(NumberFormatUtils.format(result.getTotalAmount()));
                            // The exchange rate is shown with a percent sign, so a rate of 5 is
                            // displayed as "5%".
                            tvRate.setText(result.getGoldBeanExchangeRate() + "%");
                            tvYDou.setText(NumberFormatUtils.format(result.getTotalSilverBean()));
                            tvJDou.setText(NumberFormatUtils.format(result.getGoldenBean()));
                            // Concatenating with an empty string turns the activity value into
                            // text, for example 12 becomes "12".
                            tvActive.setText(result.getActivity() + "");
                            tvContribution.setText(NumberFormatUtils.format(result.getContributionValue()));
                            tvCardPackage.setText(result.getEffectiveCardPackageNumber());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, String errCode) {

                    }

                    // The spinner is stopped here, after the figures have been written, rather
                    // than in onSuccess.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (swipeList != null) {
                            swipeList.finishRefresh();
                        }
                    }
                });
    }

    /**
     * Builds one carousel entry per poster image and starts an auto-looping carousel; nothing
     * happens for a null or empty list.
     */
    private void setupBanner(List<PlateBean> result, Banner banner, AspectRatioView asBanner) {
        if (null != result && result.size() != 0) {
            List<CommonBannerEntity> data = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {
                // Entries are added in list order, so a carousel position is also an index into
                // result; the click handler depends on this.
                data.add(new CommonBannerEntity(result.get(i).getImage()));
            }
            banner.setAdapter(new CommonBannerAdapter(getActivity(), data)).setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            // Passes the whole poster at the clicked position, not just its image,
                            // to the shared plate click handler.
                            PlateClickHandler.handlePlateClick(getActivity(), result.get(position));
                    }
                })
                    .setIndicator(new RectangleIndicator(getActivity()), true)
                    .setIndicatorWidth(DeviceBrand.dp2px(getActivity(),10),DeviceBrand.dp2px(getActivity(),18))
                    .setIndicatorGravity(1)
                    .setIndicatorSelectedColor(getResources().getColor(R.color.white))
                    .isAutoLoop(true)
                    .setLoopTime(4000)
                    .start();
        }
    }

    /**
     * Dereferences swipeList and scrollView without null checks, so it must run after the views
     * are bound, as setupViews does.
     */
    public void setListeners() {
        swipeList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // Example with the threshold of 175: scrolling to 100 shows the bar at
                        // full opacity and clears the flag, and a later scroll to 200 then gives
                        // it a white background; a jump from 20 straight to 200 with no event in
                        // between leaves the flag set, so the bar shows without that background.
                        if (scrollThreshold <= scrollY) {
                            if (topBarView.getVisibility() == View.GONE){
                                topBarView.setVisibility(View.VISIBLE);
                            }
                            if (!transparentTopBar) {
                                topBarView.setAlpha(1);
                                topBarView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_white));
                            }
                        } else {
                            // Below 40 the bar is hidden and made fully transparent, so it does
                            // not cover the header at the top of the page.
                            if (scrollY < 40) {
                                topBarView.setVisibility(View.GONE);
                                topBarView.setAlpha(0);
                            } else {
                                if (topBarView.getVisibility() == View.GONE){
                                    topBarView.setVisibility(View.VISIBLE);
                                }
                                topBarView.setAlpha(1);
                                transparentTopBar = false;
                            }
                        }
                    }
                }
        );
    }

    /**
     * A pull-to-refresh reloads only the account figures; posters and profile are not fetched
     * again.
     */
    public void refreshData() {
        loadAccount();
    }

    /**
     * Reads the user from the session, not the network, and fills the name, avatar, invite code,
     * level badge and verification prompt; it does nothing when there is no session user or when
     * one of the checked views is null.
     */
    @SuppressLint("SetTextI18n")
    public void refreshUserInfo() {
        userInfo = UserSession.getUserInfo(getActivity());
        if (userInfo != null) {
            if (tvUserName == null || invitationCode == null || userIcon == null || tvRealName == null){
                return;
            }
            tvUserName.setText(userInfo.getNickname());

            ImageLoader.loadImage(getActivity(), userIcon, userInfo.getHeadImage());
            invitationCode.setText("邀请码: " + userInfo.getInviteCode());
            // Level 3 gets its own badge and shows the certificate icon; levels 0, 1 and 2 each
            // set a badge, and any other level keeps the old badge image, while every level except
            // 3 hides the certificate icon.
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

            // A verified value of 1 hides the real-name prompt; any other value shows it.
            if (userInfo.getVerified().intValue() == 1){
                tvRealName.setVisibility(View.GONE);
            }else {
                tvRealName.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The top bar is passed as the title bar, so the status-bar library handles the space where it
     * overlaps the status bar, and status-bar text and icons are made dark.
     */
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBar(topBarView)
                .init();  //初始化，全屏，和状态栏，布局和状态栏重叠部分
    }

    /**
     * Order matters: the listeners need the bound views, and both loads start only after the
     * listeners exist, so a refresh ended by loadAccount reaches a listener that is already set.
     */
    @Override
    public void setupViews(@Nullable Bundle savedInstanceState) {
        initImmersionBar();
        setListeners();
        loadPlates();
        loadAccount();
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_ht_mine, container, false);
        return root;
    }

    /**
     * Redraws the profile from the session when a logout event arrives on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginOutEvent loginOutEvent) {
        if (loginOutEvent != null) {
            refreshUserInfo();
        }
    }

    /**
     * Rereads the session on every resume, so edits made on other screens show up when the user
     * returns to this tab.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    /**
     * Shared tap handler for the header, figures and menu rows; each case opens a screen, shows a
     * web page or copies text.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({2131363493, 2131363469, 2131363476, 2131363550, 2131363500, 2131363458, 2131363462, 2131363526,
            2131364044, 2131363212, 2131363180, 2131363227, 2131362464, 2131362376, 2131363211, 2131363169, 2131363467,
            2131363887, 2131363496, 2131363184, 2131362488, 2131363904})
    public void onViewClicked(View view) {
        // A repeated fast tap on the same view id is dropped before any case runs, so a screen
        // cannot be opened twice.
        if (ClickGuard.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // Hides the guide overlay before opening settings, so it is not shown again when the
            // user comes back.
            case R.id.rl_guide: {
                if (rlGuide != null){
                    rlGuide.setVisibility(View.GONE);
                }
                launchActivity(SettingActivity.class, null);
                break;
            }
            case R.id.rl_img: {
                launchActivity(UserInfoActivity.class, null);
                break;
            }
            case R.id.tv_card: {
                launchActivity(MyCertificateActivity.class, null);
                break;
            }
            // Starts the verification check only when identity is not yet verified; for a verified
            // user the tap does nothing.
            case R.id.tv_real_name: {
                if (!TradeGuard.getInstance().isIdentityVerified()) {
                    TradeGuard.getInstance().checkVerification(true);
                }
                break;
            }
            case R.id.ll_medal: {
                launchActivity(MyMedalActivity.class, null);
                break;
            }
            case R.id.ll_invite: {
                NewTaskActivity.start(getActivity(), 2);
                break;
            }
            case R.id.rl_balance: {
                launchActivity(MyAccountBalanceActivity.class, null);
                break;
            }
            // Uses the cached rate page address when it is present; otherwise it fetches app data
            // and opens the page only if the fetched result has a non-empty address.
            case R.id.rl_rate: {
                // 费率说明
                if (null != AppDataModel.getAppData()
                        && !TextUtils.isEmpty(AppDataModel.getAppData().rateUrl)) {
                    ShowWebActivity.launch(getActivity(), AppDataModel.getAppData().rateUrl, "费率规则");
                } else {
                    AppDataModel.fetchAppData(new CallbackHolder.Callback<AppDataResponse>() {
                        @Override
                        public void onResult(AppDataResponse result) {
                            if (null != result && !TextUtils.isEmpty(result.rateUrl)) {
                                ShowWebActivity.launch(getActivity(), AppDataModel.getAppData().rateUrl, "费率规则");
                            }
                        }
                    });
                }
                break;
            }
            case R.id.rl_yDou: {
                launchActivity(MySilverBeanRecordActivity.class, null);
                break;
            }
            case R.id.rl_jDou: {
                launchActivity(MyGoldBeanRecordActivity.class, null);
                break;
            }
            case R.id.rl_active: {
                launchActivity(MyTodayActiveActivity.class, null);
                break;
            }
            case R.id.rl_card_package: {
                launchActivity(DuiCardPackageActivity.class, null);
                break;
            }
            case R.id.rl_contribution:{
                launchActivity(MyContributionValueActivity.class, null);
                break;
            }
            // Both views copy the invite code of the current session user, read again at tap time,
            // and confirm with a toast; without a session user nothing happens.
            case R.id.tv_copy:
            case R.id.invitation_code:
                UserInfo currentUser = UserSession.getUserInfo(getActivity());
                if (currentUser != null) {
                    ClickThrottle.copyText(requireActivity(),currentUser.getInviteCode());
                    MessageUtils.showToast(getActivity(), "已复制到粘贴版");
                }
                break;
            // Same cache-then-fetch pattern as the rate row, but for the partner introduction
            // page.
            case R.id.iv_type:
                // 合伙人介绍
                if (null != AppDataModel.getAppData()
                        && !TextUtils.isEmpty(AppDataModel.getAppData().partnerUrl)) {
                    ShowWebActivity.launch(getActivity(), AppDataModel.getAppData().partnerUrl, "合伙人介绍");
                } else {
                    AppDataModel.fetchAppData(new CallbackHolder.Callback<AppDataResponse>() {
                        @Override
                        public void onResult(AppDataResponse result) {
                            if (null != result && !TextUtils.isEmpty(result.partnerUrl)) {
                                ShowWebActivity.launch(getActivity(), AppDataModel.getAppData().partnerUrl, "合伙人介绍");
                            }
                        }
                    });
                }
                break;
            // Opens the user's personal page, built from a fresh info object that carries only the
            // session user's id, on the current foreground activity.
            case R.id.ll_find:{
                UserInfo curUserInfo = UserSession.getUserInfo(getActivity());
                if (curUserInfo != null) {
                    DynamicInfo dynamicInfo = new DynamicInfo();
                    dynamicInfo.setHtUserId(curUserInfo.getId());
                    PersonalActivity.start(ContextProvider.getCurrentActivity(), dynamicInfo);
                }
                break;
            }
            case R.id.iv_qrcode: {
                launchActivity(InviteCodeCardActivity.class, null);
                break;
            }
            case R.id.ll_team: {
                launchActivity(MyTeamActivity.class, null);
                break;
            }
            case R.id.ll_setting: {
                launchActivity(SettingActivity.class, null);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * 刷新事件
     *
     * @param refreshEvent :
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent refreshEvent) {
        // Reloads only the account figures; the profile and posters are left unchanged.
        if (refreshEvent != null) {
            loadAccount();
        }
    }

    /**
     * 消息事件
     *
     * @param messageEvent :
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent) {
        if (messageEvent != null) {
            messageEvent.getType();
            TaskEventType.TYPE_TASK.intValue();
        }
    }
}
