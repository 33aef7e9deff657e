/*
 * Runs the daily task screen. It shows the user's profile, contribution value and exchangeable
 * silver beans, counts rewarded video views toward a daily cap, and opens related record and card
 * screens. Tapping the watch area loads a rewarded video ad on a worker thread when no new-user
 * task is pending. Once the ad is cached the listener shows it, and when the reward is verified it
 * reports the view to the server; the returned count updates the progress text and may trigger a
 * task at 5 or 7 views. TaskEvent messages hide the new-user task, refresh the balances and show
 * confirmation dialogs, and onDestroy releases the ad listener and stops the handler.
 */
package com.app.huataolife.home.activity;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.common.utils.LogUtils;
import com.app.huataolife.R;
import com.app.huataolife.activity.ShowWebActivity;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.mine.activity.DuiCardPackageActivity;
import com.app.huataolife.mine.activity.MyContributionValueActivity;
import com.app.huataolife.mine.activity.MySilverBeanRecordActivity;
import com.app.huataolife.pojo.ht.AdNumInfo;
import com.app.huataolife.pojo.ht.UserAccountBean;
import com.app.huataolife.pojo.ht.UserInfo;
import com.app.huataolife.pojo.old.request.RequestBaseBean;
import com.fighter.loader.ReaperAdSDK;
import com.fighter.loader.adspace.ReaperRewardedVideoAdSpace;
import com.fighter.loader.listener.RewardeVideoCallBack;
import com.fighter.loader.listener.RewardedVideoAdListener;
import com.fighter.loader.listener.RewardedVideoAdListenerImpl;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import app.core.AppDataModel;
import app.core.ThreadPoolManager;
import app.core.UserSession;
import app.core.event.TaskEvent;
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import app.update.ImageLoader;
import app.update.NumberFormatUtils;
import app.core.update.callback.CallbackHolder.Callback;
import app.update.task.DoTaskUtil;
import app.dialog.ConfirmDialog;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 每日任务
 */
public class DailyTaskActivity extends BaseActivity {
    @BindView(R.id.status_bar)
    public View statusBar;
    /**
     * Bound to ll_new_task although the name suggests an image; it is visible only while a
     * new-user task is pending.
     */
    @BindView(R.id.ll_new_task)
    public LinearLayout ivNewTask;
    @BindView(R.id.userIcon)
    public RoundedImageView userIcon;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.iv_type)
    public ImageView ivType;
    @BindView(R.id.tv_value)
    public TextView tvValue;
    @BindView(R.id.tv_dou)
    public TextView tvDou;
    /**
     * Shows watch progress as a completed count over "5+2"; both server count calls write it.
     */
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.tv_look)
    public TextView tvLook;
    @BindView(R.id.ll_look)
    public LinearLayout llLook;

    private static final String TAG = "DailyTaskActivity";
    /**
     * Ad space id passed to the ad SDK for both the PV report and the rewarded video load.
     */
    private static final String AD_SPACE_ID = "5729";

    public static final int AD_STATE_PLAYING = 1;
    public static final int AD_STATE_COMPLETE = 2;

    /**
     * Set when the SDK delivers a loaded ad, and read by showRewardVideoAd.
     */
    private RewardeVideoCallBack rewardVideoAd;
    /**
     * Keeps the wrapper built in createAdListener so it can be released before each new load and
     * in onDestroy.
     */
    private RewardedVideoAdListenerImpl mAdListenerImpl;
    /**
     * Last view count the server returned. While it is below 7, each verified reward is reported
     * again.
     */
    private int mCompletedCount = 0;
    /**
     * Comes from the launch extra and turns false when a TaskEvent of type 0 arrives. While it is
     * true, tapping the watch area only shows a prompt.
     */
    private boolean hasNewTask = false;//是否存在新手任务；false,所有新手任务完成，true有新手任务存在
    /**
     * Ticks left in the handler's account refresh loop. It is never reset, so only the first type
     * 1 event gets the repeated refreshes.
     */
    private int countdown = 4;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countdown--;
            loadUserAccount();
            if (handler != null) {
                // Trace from 4: a refresh at 3, another after 3 s at 2, another after 3 s at 1,
                // then it stops, which gives three refreshes. A later type 1 event drops countdown
                // to 0 and refreshes only once.
                if (countdown > 1) {
                    handler.sendEmptyMessageDelayed(0, 3000L);
                } else {
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }
    };

    /**
     * Passes whether a new-user task is pending; initData reads it with false as the default.
     */
    public static void launch(Context context, boolean hasNewTask) {
        Intent intent = new Intent(context, DailyTaskActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("hasNewTask", hasNewTask);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_daily_task;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Fills the balances from the cached account first; loadUserAccount later replaces them
        // with fresh values.
        if (UserSession.getUserAccount() != null) {
            String value = NumberFormatUtils.formatNumber(UserSession.getUserAccount().getContributionValue());
            tvValue.setText(value);
            String dou = NumberFormatUtils.formatNumber(UserSession.getUserAccount().getCanExchangeSilverBean());
            tvDou.setText(dou);
        }

        hasNewTask = getIntent().getBooleanExtra("hasNewTask", false);
        // The watch area gets a different background depending on whether a new-user task blocks
        // it. The type 0 event applies the same swap later.
        if (hasNewTask) {
            //存在新手任务
            ivNewTask.setVisibility(View.VISIBLE);
            llLook.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_ffcfb3_18dp));
        } else {
            ivNewTask.setVisibility(View.GONE);
            llLook.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_ff7929_18dp));
        }
        // Profile first, then the count request, which fills the progress text and
        // mCompletedCount; that value decides whether later rewards are reported.
        refreshUserInfo();
        //获取广告次数
        fetchAdNumber();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Decided only at creation: the window shows above the lock screen only if isScreenLocked
        // held at that moment.
        if (isScreenLocked(this)) {
            LogUtils.i(TAG, "screen is locked");
            //锁屏状态下，该界面显示在锁屏界面之上
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        } else {
            LogUtils.i(TAG, "screen is not locked");
            //当前是非锁屏状态，禁用显示在锁屏界面之上
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseAdListener();
        // Clearing pending messages before nulling the handler keeps the refresh loop from running
        // after destroy.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaskEvent event) {
        if (event != null) {
            // Type 0 marks the new-user task done and restores the watch area's normal background.
            // Type 1 starts the timed refresh loop and shows dialog 1. Type 2 refreshes the
            // balances once and shows dialog 2. Other types are ignored.
            if (event.type == 0) {
                //新手任务已完成
                ivNewTask.setVisibility(View.GONE);
                hasNewTask = false;
                llLook.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_ff7929_18dp));
            } else if (event.type == 1) {
                handler.sendEmptyMessage(0);
                showAdRewardDialog(1, getString(R.string.ht_look_ad_two));
            } else if (event.type == 2) {
                loadUserAccount();
                showAdRewardDialog(2, getString(R.string.ht_look_ad_complete));
            }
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
        //状态栏设置
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2F)
                .init();
        MobclickAgent.onResume(this);
    }

    @OnClick({R.id.imgBtn_back, R.id.tv_card, R.id.ll_look, R.id.ll_value,
            R.id.ll_dou, R.id.txt_right, R.id.ll_complete})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        // Clicks that clickFilter.onDoubleJumpClick flags for this view id are dropped before any
        // screen opens.
        if (clickFilter.onDoubleJumpClick(viewId)) {
            return;
        }
        if (viewId == R.id.imgBtn_back) {
            finish();
        } else if (viewId == R.id.tv_card) {
            launchActivity(DuiCardPackageActivity.class, null);
        } else if (viewId == R.id.ll_look) {
            //看视频
            if (hasNewTask) {
                showToast2("请先完成新人任务...");
            } else {
                // The toast covers the wait until the SDK callbacks load and show the ad; 1 is
                // passed as the screen orientation.
                showToast2("正在加载中...");
                loadRewardVideoAd(AD_SPACE_ID, 1);
            }
        } else if (viewId == R.id.ll_value) {
            launchActivity(MyContributionValueActivity.class, null);
        } else if (viewId == R.id.ll_dou) {
            launchActivity(MySilverBeanRecordActivity.class, null);
        } else if (viewId == R.id.txt_right) {
            // The rules page opens only when the app config is loaded and has a non-empty URL;
            // otherwise the tap does nothing.
            if (AppDataModel.getAppData() != null && !TextUtils.isEmpty(AppDataModel.getAppData().dailyTaskUrl)) {
                ShowWebActivity.launch(this, AppDataModel.getAppData().dailyTaskUrl, "规则");
            }
        } else if (viewId == R.id.ll_complete) {
            NewTaskActivity.start(this, 1);
        }
    }

    /**
     * 创建广告监听器,画面流程监听
     */
    private RewardedVideoAdListener createAdListener() {
        // The SDK receives the wrapper built around these callbacks. The wrapper is kept in
        // mAdListenerImpl so releaseAdListener can free it.
        mAdListenerImpl = new RewardedVideoAdListenerImpl(new RewardedVideoAdListener() {
            @Override
            public void onAdClose() {
                LogUtils.i(DailyTaskActivity.TAG, "onAdClose");
            }

            @Override
            public void onAdShow() {
                LogUtils.i(DailyTaskActivity.TAG, "onAdShow");
            }

            @Override
            public void onAdShowError(String message) {
                LogUtils.e(DailyTaskActivity.TAG, "onAdShowError : " + message);
            }

            @Override
            public void onAdVideoBarClick() {
                LogUtils.i(DailyTaskActivity.TAG, "onAdVideoBarClick");
            }

            @Override
            public void onFailed(String requestId, String errMsg) {
                LogUtils.e(DailyTaskActivity.TAG, "onFailed, requestId: " + requestId + ", errMsg: " + errMsg);
                // Only a load failure reaches the user, as this toast; show errors are just
                // logged.
                Toast.makeText(getApplicationContext(), "网络连接失败，请重新加载视频广告", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                LogUtils.i(DailyTaskActivity.TAG, "onRewardVerify. rewardVerify: "
                        + rewardVerify + ", rewardAmount: " + rewardAmount + ", rewardName: " + rewardName);
                // At 7 or more counted views no report is sent, so the text stays at 7/5+2 without
                // a server call.
                if (mCompletedCount < 7) {
                    //未完成全部任务时才请求任务接口
                    fetchAdNumberAndReward();
                }
            }

            @Override
            public void onRewardVideoAdLoad(RewardeVideoCallBack ad) {
                LogUtils.i(DailyTaskActivity.TAG, "onRewardVideoAdLoad");
                // Kept for showRewardVideoAd, which the cached and video error callbacks call.
                rewardVideoAd = ad;
            }

            @Override
            public void onRewardVideoCached() {
                LogUtils.i(DailyTaskActivity.TAG, "onRewardVideoCached");
                // Playback starts only once the video is cached, not when the ad object first
                // arrives.
                showRewardVideoAd();
            }

            @Override
            public void onSkippedVideo() {
                LogUtils.i(DailyTaskActivity.TAG, "onSkippedVideo");
            }

            @Override
            public void onVideoComplete() {
                LogUtils.i(DailyTaskActivity.TAG, "onVideoComplete");
            }

            @Override
            public void onVideoError() {
                LogUtils.i(DailyTaskActivity.TAG, "onVideoError");
                // A video error tries to show the same ad again; showRewardVideoAd skips it if the
                // ad no longer reports as loaded.
                showRewardVideoAd();
            }
        });
        return mAdListenerImpl;
    }

    //查询广告次数
    @SuppressLint("AutoDispose")
    private void fetchAdNumber() {
        // Reads the current count without reporting a view. AutoDispose ties the subscription to
        // this activity's lifecycle, and a failure is ignored, which leaves the text unchanged.
        RequestBaseBean requestBaseBean = new RequestBaseBean();
        ApiClient.getInstance().getApiService().getVideoNumber(requestBaseBean)
                .compose(RxSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<AdNumInfo>(false) {
                    @Override
                    public void onSuccess(AdNumInfo info) {
                        if (info != null && tvNum != null) {
                            mCompletedCount = info.getNumber();
                            // Counts above 7 are shown as 7: a count of 9 shows 7/5+2, while 4
                            // shows 4/5+2.
                            if (mCompletedCount >= 7) {
                                tvNum.setText("已完成：7/5+2");
                            } else {
                                tvNum.setText("已完成：" + mCompletedCount + "/5+2");
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, String errCode) {
                    }
                });
    }

    private void loadUserAccount() {
        // The null checks skip the update if the views are gone when the result arrives.
        AppDataModel.fetchUserAccount(new Callback<UserAccountBean>() {
            @Override
            public void onResult(UserAccountBean data) {
                if (data != null && tvValue != null && tvDou != null) {
                    String value = NumberFormatUtils.formatNumber(data.getContributionValue());
                    tvValue.setText(value);
                    String dou = NumberFormatUtils.formatNumber(data.getCanExchangeSilverBean());
                    tvDou.setText(dou);
                }
            }
        });
    }

    //上报观看并更新广告次数
    @SuppressLint("AutoDispose")
    private void fetchAdNumberAndReward() {
        RequestBaseBean requestBaseBean = new RequestBaseBean();
        // Reports one watched video; the server's reply carries the new count.
        ApiClient.getInstance().getApiService().saveVideoRecord(requestBaseBean)
                .compose(RxSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<AdNumInfo>(false) {
                    @Override
                    public void onSuccess(AdNumInfo info) {
                        if (info != null && tvNum != null) {
                            mCompletedCount = info.getNumber();
                            // Tasks fire only on exact counts: a reply of 5 runs task 1 and a
                            // reply of 7 runs task 2. A reply that jumps from 4 to 6 triggers
                            // neither.
                            if (mCompletedCount >= 7) {
                                if (mCompletedCount == 7) {
                                    DoTaskUtil.doTask(2);//广告奖励
                                }
                                tvNum.setText("已完成：7/5+2");
                            } else {
                                if (mCompletedCount == 5) {
                                    DoTaskUtil.doTask(1);//广告奖励
                                }
                                tvNum.setText("已完成：" + mCompletedCount + "/5+2");
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, String errCode) {
                    }
                });
    }

    //刷新用户信息
    private void refreshUserInfo() {
        // Member level 0 to 3 picks the partner badge; any other level leaves the layout's default
        // image.
        UserInfo info = UserSession.getUserInfo(this);
        if (info != null) {
            tvName.setText(info.getNickname());
            ImageLoader.loadImage(this, userIcon, info.getHeadImage());
            if (info.getMemberLevel() == 0) {
                ivType.setImageResource(R.mipmap.icon_ht_partner_new);
            } else if (info.getMemberLevel() == 1) {
                ivType.setImageResource(R.mipmap.icon_ht_partner_tp);
            } else if (info.getMemberLevel() == 2) {
                ivType.setImageResource(R.mipmap.icon_ht_partner_yp);
            } else if (info.getMemberLevel() == 3) {
                ivType.setImageResource(R.mipmap.icon_ht_partner_jp);
            }
        }
    }

    private void showAdRewardDialog(int position, String content) {
        ConfirmDialog dialog = new ConfirmDialog();
        // The confirm callback does nothing, so the dialog only informs.
        dialog.showDialog(this, position, content, new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm(int pos) {
            }
        });
    }

    /**
     * True only when the screen is on and the keyguard restricts input. With the screen off it
     * returns false even if the device is locked.
     */
    public static boolean isScreenLocked(Context context) {
        boolean isLocked = false;
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

        boolean isInteractive = pm.isScreenOn();
        boolean cannotReceiveInput = km.inKeyguardRestrictedInputMode();
        if (isInteractive && cannotReceiveInput) {
            //亮屏且处于锁屏状态
            isLocked = true;
        }
        return isLocked;
    }

    //释放广告监听器
    private void releaseAdListener() {
        // Release is skipped when no listener exists, and nulling the field keeps a second call
        // from releasing it twice.
        if (this.mAdListenerImpl != null) {
            this.mAdListenerImpl.release();
            this.mAdListenerImpl = null;
        }
    }

    private void loadRewardVideoAd(final String adSpaceId, final int screenOrientation) {
        // Without SDK initialisation the request is dropped after a log entry, so the "loading"
        // toast already shown is the only feedback.
        if (!ReaperAdSDK.isInited()) {
            LogUtils.e(TAG, "ReaperAdSDK is not init");
            return;
        }
        // The SDK work runs on the shared pool, off the main thread, and the previous listener is
        // released there before the new one is created.
        ThreadPoolManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                //PV (ad show) statistics
                ReaperAdSDK.getLoadManager().reportPV(adSpaceId);

                //Create RewardedVideoAdSpace
                ReaperRewardedVideoAdSpace rewardedVideoAdSpace = new ReaperRewardedVideoAdSpace(adSpaceId);

                //Set screen orientation
                rewardedVideoAdSpace.setOrientation(screenOrientation);

                //Release the previous listener and load with a new one
                releaseAdListener();
                ReaperAdSDK.getLoadManager().loadRewardedVideoAd(rewardedVideoAdSpace, DailyTaskActivity.this,
                        createAdListener());
            }
        });
    }

    private void showRewardVideoAd() {
        // Shows the ad only when one has been delivered and the SDK says it is loaded; otherwise
        // it only logs.
        if (rewardVideoAd != null && rewardVideoAd.isRewardedVideoAdLoaded()) {
            rewardVideoAd.showRewardedVideoAd(this);
        } else {
            LogUtils.i(TAG, "showVideoAd mTtRewardVideoAd IS NULL");
        }
    }
}
