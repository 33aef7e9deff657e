/*
 * Main screen that hosts four tab fragments in a view pager driven by a bottom bar. It also
 * handles app-wide tasks: network and push receivers, the update check, the first-run guide and
 * the double-back exit. setupViews starts the chain: the review flag, cached or fetched, decides
 * whether the second tab is the team fragment or the find fragment, and only then are the
 * fragments, tab infos and bottom bar built. Until that happens fragments is null, which the
 * concat event handler checks. Event bus handlers switch tabs, reload the chat tab and clear the
 * session on logout, and onDestroy unregisters the receivers registered in setupViews.
 */
package com.app.huataolife.home;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.app.huataolife.HuaTaoApplication;
import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.base.fragment.BaseFragment;
import com.app.huataolife.event.ConcatEvent;
import com.app.huataolife.event.LogoutEvent;
import com.app.huataolife.home.adapter.MainTabAdapter;
import com.app.huataolife.home.fragment.ChatFragment;
import com.app.huataolife.home.fragment.FindFragment;
import com.app.huataolife.home.fragment.HomeFragment;
import com.app.huataolife.home.fragment.MineFragment;
import com.app.huataolife.mine.fragment.MyTeamFragment;
import com.app.huataolife.pojo.ht.ShenHeInfo;
import com.app.huataolife.pojo.old.pt.PtTabBotInfo;
import com.app.huataolife.push.NotificationClickReceiver;
import com.app.huataolife.view.NoScrollViewPager;
import com.app.huataolife.view.bottomview.BottomBarItem;
import com.app.huataolife.view.bottomview.BottomBarLayout2;
import com.umeng.analytics.MobclickAgent;

import app.core.AppDataModel;
import app.core.MainHandler;
import app.core.UserSession;
import app.dialog.AgreementDialog;
import app.dialog.ConfirmDialog;
import app.core.event.MessageEvent;
import app.lib.core.event.TabSwitchEvent;
import app.core.event.TaskEventType;
import app.update.ActivityStack;
import app.update.ContextProvider;
import app.update.LocalStore;
import app.update.MessageUtils;
import app.update.UpdateManager;
import app.core.update.callback.CallbackHolder.Callback;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity {
    /**
     * On each connectivity broadcast, updates the shared static networkAvailable flag and notifies
     * ActivityStack. A missing or unavailable active network counts as offline.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo activeNetInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetInfo == null || !activeNetInfo.isAvailable()) {
                ActivityStack.getInstance().onNetworkUnavailable();
                networkAvailable = false;
                return;
            }
            networkAvailable = true;
            ActivityStack.getInstance().onNetworkAvailable();
        }
    }

    /**
     * Window in milliseconds within which a second back press exits the app.
     */
    public static final long EXIT_INTERVAL_MS = 2000L;

    @BindView(R.id.iv_new_guide)
    public ImageView ivNewGuide;
    @BindView(R.id.ll_root)
    public LinearLayout llRoot;
    @BindView(R.id.bar_find)
    public BottomBarItem barFind;
    @BindView(R.id.bottom_bar)
    public BottomBarLayout2 mBottomBarLayout;
    @BindView(R.id.rl_new_guide)
    public RelativeLayout rlNewGuide;

    private long lastBackPressTime;
    private List<BaseFragment> fragments;
    private MainTabAdapter tabAdapter;
    private NotificationClickReceiver pushReceiver;
    @BindView(R.id.viewpager)
    public NoScrollViewPager viewpager;
    private NetworkChangeReceiver networkReceiver;

    /**
     * Static, so it is shared by every instance and can be read without an activity reference. It
     * starts true until the first broadcast says otherwise.
     */
    public static boolean networkAvailable = true;
    public boolean openedFromScheme = false;
    public int currentTab = 1;
    /**
     * Guide overlay step, advanced from 1 to 2 to 3 by onGuideClick. A click at step 3 closes the
     * guide.
     */
    public int guideStep = 1;
    /**
     * Lets onStart run the guide check only once per activity instance.
     */
    public boolean firstStart = true;
    /**
     * Tab descriptors whose ids 1 to 4 follow the fragment order, so position 0 holds id 1. The
     * bottom bar and onItemSelected look ids up by position.
     */
    public List<PtTabBotInfo> tabInfos = new ArrayList<>();

    /**
     * Static bridges that let anonymous callbacks reach the private setupTabs method and fragments
     * list.
     */
    public static void setupTabsStatic(HomeActivity activity, Boolean reviewStatus) {
        activity.setupTabs(reviewStatus);
    }

    public static List getFragments2(HomeActivity activity) {
        return activity.fragments;
    }

    /**
     * Sets openedFromScheme only when the current intent has the matching scheme and a data URI.
     * onNewIntent stores newer intents, so this reads the latest one on each resume.
     */
    private void handleSchemeIntent() {
        Intent intent = getIntent();
        String intentScheme = intent.getScheme();
        if (!TextUtils.isEmpty(intentScheme) && intentScheme.equals("qutao")) {
            String intentData = intent.getDataString();
            Uri uri = intent.getData();
            if (uri != null) {
                openedFromScheme = true;
                String uriStr = uri.toString();
                String web2navtive = uri.getQueryParameter("web2navtive");
            }
        }
    }

    /**
     * When reviewStatus is true, the second slot shows the team fragment instead of find, and
     * barFind is relabelled to match. Fragments are ordered home, second slot, chat, then mine.
     */
    private void setupTabs(Boolean reviewStatus) {
        this.fragments = new ArrayList();
        PtTabBotInfo homeTab = new PtTabBotInfo();
        homeTab.setId(1);
        PtTabBotInfo findTab = new PtTabBotInfo();
        findTab.setId(2);
        PtTabBotInfo chatTab = new PtTabBotInfo();
        chatTab.setId(3);
        PtTabBotInfo mineTab = new PtTabBotInfo();
        mineTab.setId(4);
        this.tabInfos.add(homeTab);
        this.tabInfos.add(findTab);
        this.tabInfos.add(chatTab);
        this.tabInfos.add(mineTab);
        this.fragments.add(new HomeFragment());
        // reviewStatus is unboxed here, so it must not be null.
        if (reviewStatus) {
            this.fragments.add(new MyTeamFragment());
            this.barFind.getTextView().setText("团队");
        } else {
            this.fragments.add(new FindFragment());
            this.barFind.getTextView().setText("发现");
        }
        this.fragments.add(new ChatFragment());
        this.fragments.add(new MineFragment());
        setupBottomBar();
    }

    private void setupBottomBar() {
        this.tabAdapter = new MainTabAdapter(this.fragments, getSupportFragmentManager());
        this.viewpager.setNoScroll(true);
        this.viewpager.setAdapter(this.tabAdapter);
        // An offscreen limit equal to the fragment count keeps every page loaded once it has been
        // created, instead of destroying it when it goes off-screen.
        this.viewpager.setOffscreenPageLimit(this.fragments.size());
        this.mBottomBarLayout.setupWithViewPager(this.viewpager, this.tabInfos);
        // Starts on the item with id 1, the home tab.
        this.mBottomBarLayout.setCurrentItemId(1);
        this.mBottomBarLayout.setOnItemSelectedListener(new com.app.huataolife.view.bottomview.BottomBarLayout2.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomBarItem bottomBarItem, int position) {
                // Switches on the tab id, not the position. Of the four ids only 4 calls into its
                // fragment, refreshing the mine fragment; if that fragment is null, control falls
                // through to default and returns.
                switch (tabInfos.get(position).getId()) {
                    case 1: {
                        HomeFragment homeFragment = (HomeFragment) getFragments2(HomeActivity.this).get(position);
                        return;
                    }
                    case 2:
                        return;
                    case 3: {
                        ChatFragment chatFragment = (ChatFragment) getFragments2(HomeActivity.this).get(position);
                        return;
                    }
                    case 4:
                        MineFragment fragment = (MineFragment) getFragments2(HomeActivity.this).get(position);
                        if (fragment != null) {
                            fragment.refreshData();
                            return;
                        }
                    default:
                        return;
                }
            }
        });
    }

    private void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Connectivity change action. The receiver runs on the main thread and updates
        // networkAvailable.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        this.networkReceiver = new NetworkChangeReceiver();
        registerReceiver(this.networkReceiver, intentFilter);
    }

    private boolean isGuideEnabled() {
        return true;
    }

    private void showGuideIfNeeded() {
        // Runs only while the guide-shown flag is unset and the agreement flag is set. Because
        // isGuideEnabled returns true, this leads to the update check, so showExitDialog is not
        // reached from here.
        if (!LocalStore.getInstance(this).getBoolean("qutao_isShowGuideMain") && LocalStore.getInstance(this).getBoolean(AgreementDialog.agreementPrefKey)) {
            if (isGuideEnabled()) {
                checkUpdate();
            } else {
                showExitDialog();
            }
        }
    }

    private void registerPushReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Listens for the custom push action broadcast. The receiver is unregistered in onDestroy.
        intentFilter.addAction("UmengPushReceiver");
        this.pushReceiver = new NotificationClickReceiver();
        registerReceiver(this.pushReceiver, intentFilter);
    }

    private void checkReviewStatus() {
        // Uses the cached review info when present. Otherwise it fetches the info and builds the
        // tabs in the callback, so a null result leaves both tabs and fragments unbuilt.
        if (AppDataModel.getShenHeInfo() != null) {
            setupTabs(AppDataModel.getShenHeInfo().getAndroidVersionReviewStatus());
        } else {
            AppDataModel.fetchShenHeInfo(
                    new Callback<ShenHeInfo>() {
                        @Override
                        public void onResult(ShenHeInfo result) {
                            if (result != null) {
                                Boolean reviewStatus = result.getAndroidVersionReviewStatus();
                                setupTabsStatic(HomeActivity.this, reviewStatus);
                            }
                        }
                    }
            );
        }
    }

    private void onGuideClick(View view) {
        if (this.guideStep == 1) {
            this.guideStep = 2;
        } else if (this.guideStep == 2) {
            this.guideStep = 3;
        } else {
            // Third click: hides the overlay and records that the guide was shown, so showNewGuide
            // will not show it again.
            this.rlNewGuide.setVisibility(8);
            LocalStore.getInstance(this).putBoolean("qutao_isShowGuideMain", true);
            // Without loaded app data, the flow stops after closing the guide.
            if (AppDataModel.getAppData() == null) {
                return;
            }
            if (AppDataModel.getAppData().androidCheck.intValue() != 1) {
                showGuideIfNeeded();
            }
        }
    }

    private void checkUpdate() {
        UpdateManager.getInstance().checkUpdate(this, false, false);
    }

    private void showNewGuide() {
        // Shows the overlay only while the guide-shown flag is unset. Each tap on the image
        // advances onGuideClick.
        if (!LocalStore.getInstance(this).getBoolean("qutao_isShowGuideMain")) {
            this.rlNewGuide.setVisibility(0);
            this.ivNewGuide.setOnClickListener((view) -> {
                onGuideClick(view);
            });
        }
    }

    @Override
    @SuppressLint({"AutoDispose"})
    public void setupViews(@Nullable Bundle savedInstanceState) {
        // Tabs are set up first, possibly asynchronously. The receivers registered next are
        // removed in onDestroy, and app data is fetched without a callback.
        checkReviewStatus();
        registerPushReceiver();
        registerNetworkReceiver();
        AppDataModel.fetchAppData(null);

    }

    /**
     * Confirm dialog whose confirm action finishes every tracked activity except the last one in
     * ContextProvider.activities, then kills the process and exits the VM.
     */
    public void showExitDialog() {
        new ConfirmDialog().show(
                ActivityStack.getInstance().getContext(),
                "温馨提示", "请前往官方渠道下载正版App！",
                "", "确认", Gravity.CENTER,
                false, new ConfirmDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm(int which) {
                        if (ContextProvider.activities != null && ContextProvider.activities.size() > 0) {
                            for (int i = 0; i < ContextProvider.activities.size(); i++) {
                                // The last tracked activity is not finished on its own; killing
                                // the process ends it.
                                if (i != ContextProvider.activities.size() - 1) {
                                    ContextProvider.activities.get(i).finish();
                                }
                            }
                        }
                        Process.killProcess(Process.myPid());
                        System.exit(0);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Starts the pending update download when request 8 returns RESULT_OK (-1) and the
        // activity is not finishing.
        if (requestCode == 8 && resultCode == -1 && !isFinishing()) {
            UpdateManager.getInstance().startDownload();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UpdateManager.getInstance().unregisterDownloadReceiver();
        // The null checks cover receivers that were never registered, since unregistering an
        // unknown receiver throws.
        if (this.pushReceiver != null) {
            unregisterReceiver(this.pushReceiver);
        }
        if (this.networkReceiver != null) {
            unregisterReceiver(this.networkReceiver);
        }
        // Clears the stored contact and find user id. Any storage exception is swallowed so
        // destruction carries on.
        try {
            LocalStore.getInstance(this).putString("qutao_rongyun_contact", "");
            LocalStore.getInstance(this).putNullableString("qutao_find_user_id", null);
        } catch (Exception unused) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent logoutEvent) {
        Log.e(this.simpleName, "退出登录监听事件");
        // Clears the in-memory user info and both stored copies only while a user is loaded;
        // otherwise the event is ignored.
        if (logoutEvent != null && UserSession.getUserInfo(this) != null) {
            UserSession.userInfo = null;
            HuaTaoApplication.getStorageInstance().putString("qutao_sUserInfo", "");
            LocalStore.getInstance(HuaTaoApplication.getContext()).putString("qutao_sUserInfo", "");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than a back key-down go to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || !(event.getAction() == KeyEvent.ACTION_DOWN)) {
            return super.onKeyDown(keyCode, event);
        }
        // Double-back exit. lastBackPressTime starts at 0, so the first press always shows the
        // toast. For example, presses at 10000 ms and 11500 ms are 1500 ms apart, which is not
        // above 2000, so the second press exits; a second press at 12500 ms would only show the
        // toast again.
        if (System.currentTimeMillis() - this.lastBackPressTime > EXIT_INTERVAL_MS) {
            showToastResId(R.string.exit_app);
            this.lastBackPressTime = System.currentTimeMillis();
        } else {
            if (ContextProvider.activities != null && ContextProvider.activities.size() > 0) {
                for (int i = 0; i < ContextProvider.activities.size(); i++) {
                    if (i != ContextProvider.activities.size() - 1) {
                        ContextProvider.activities.get(i).finish();
                    }
                }
            }
            Process.killProcess(Process.myPid());
            System.exit(0);
        }
        // The back event is consumed in both branches, so the default finish never runs.
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so handleSchemeIntent in onResume sees the new one.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics session pause, paired with the resume call in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Binds the message helper to this activity on each resume, then checks the scheme intent.
        MessageUtils.bindActivity(this);
        handleSchemeIntent();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground; the flag limits the guide check to the
        // first start.
        if (this.firstStart) {
            showGuideIfNeeded();
            this.firstStart = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TabSwitchEvent tabSwitchEvent) {
        if (tabSwitchEvent != null && this.mBottomBarLayout != null) {
            int currentTabId = tabSwitchEvent.tabId;
            // Ids map to the bar's select methods. Any other id selects nothing but still
            // schedules the login check below.
            if (currentTabId == 1) {
                this.mBottomBarLayout.selectHome();
            } else if (currentTabId == 2) {
                this.mBottomBarLayout.selectFind();
            } else if (currentTabId == 3) {
                this.mBottomBarLayout.selectChat();
            } else if (currentTabId == 4) {
                this.mBottomBarLayout.selectMine();
            }
            // After 100 ms, re-enables login checking on the bar, whatever the id was.
            HuaTaoApplication.mainHelper.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBottomBarLayout.setCheckLogin(true);
                }
            }, 100L);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConcatEvent concatEvent) {
        // Ignored until setupTabs has built the fragment list. Index 2 holds the chat fragment in
        // both tab layouts.
        if (concatEvent != null && this.fragments != null) {
            final ChatFragment chatFragment = (ChatFragment) this.fragments.get(2);
            if (chatFragment != null) {
                // Reloads chat after one second on the main handler. The fragment reloaded is the
                // one that was present when the event arrived.
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        chatFragment.reload();
                    }
                }, 1000L);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent) {
        if (messageEvent != null) {
            // Each message event runs its own handle logic.
            messageEvent.handle();
            TaskEventType.value.intValue();
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_ht_home;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public boolean isReady() {
        return true;
    }
}
