/*
 * Sets up process-wide state when the application process starts and decides which third-party
 * SDKs run. onCreate stores the context, a soft reference to this object, a main handler and a
 * Storage instance in static fields, and pre-initialises Umeng. Everything else is gated on the
 * agreement preference flag: a plain thread runs the full Umeng init, and an RxJava chain runs
 * AutoSize and SdkBootstrap on an io thread, then the utilities, crash reporting, miit, the ad SDK
 * and a hook on the main thread. A stored user also triggers a delayed heartbeat check that can
 * log out and show the login screen. Process-name helpers pick the WebView data directory and
 * decide crash-log upload.
 */
package com.app.huataolife;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.app.common.utils.SystemUtils;
import com.app.huataolife.login.activity.LoginPhoneActivity;
import com.app.huataolife.pojo.db.DBFactory;
import com.app.huataolife.pojo.ht.UserInfo;
import com.bumptech.glide.request.target.ViewTarget;
import com.bun.miitmdid.core.JLibrary;
import com.fighter.loader.ReaperAdSDK;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import app.channel.reader.util.ChannelUtils;
import app.core.MainHandler;
import app.core.AppDataModel;
import app.core.data.Storage;
import app.core.UserSession;
import app.dialog.AgreementDialog;
import app.update.ActivityStack;
import app.update.ClickThrottle;
import app.update.ContextProvider;
import app.update.LocalStore;
import app.core.update.callback.CallbackHolder;
import app.net.service.AccountService;
import app.net.service.naming.CacheNameGenerator;
import app.sdk.boot.SdkBootstrap;
import app.tools.init.core.UtilsInit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

public class HuaTaoApplication extends Application {

    /**
     * Created in onCreate; getStorageInstance recreates it from appContext if it is null, so a
     * call before onCreate passes a null context to Storage.create.
     */
    private static Storage storage;
    /**
     * Assigned in onCreate; getInstance calls get() on it, so any call before onCreate hits a null
     * field and throws.
     */
    private static SoftReference<HuaTaoApplication> instance;
    private static final String TAG = HuaTaoApplication.class.getSimpleName();
    public static MainHandler mainHelper;
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    /**
     * Runs on an io thread through initAsync. onComplete is reached only if both steps return; an
     * exception thrown here is routed by Observable.create to the observer's onError instead.
     */
    private void initInBackground(ObservableEmitter rootView) throws Exception {
        initAutoSize();
        SdkBootstrap.initSdk(HuaTaoApplication.getInstance());
        rootView.onComplete();
    }

    public static HuaTaoApplication getInstance() {
        return instance.get();
    }

    private void setRxErrorHandler() {
        // Receives errors RxJava cannot deliver to any observer, which by default are rethrown and
        // crash the process; here they are only logged. It is installed at the end of onCreate,
        // after the init subscriptions have started.
        RxJavaPlugins.setErrorHandler(throwable -> {
            String error = throwable.getMessage();
            Log.e(TAG, "throwable=" + error);
        });
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Each of these static helpers forwards to a private instance method, so the anonymous
     * observer and thread can reach them through an explicit application argument.
     */
    public static void initBuglyAsync(HuaTaoApplication app) {
        app.initCrashReport();
    }

    public static void initMiitAsync(HuaTaoApplication app) {
        app.initMiit();
    }

    public static void runPlaceholderHook(HuaTaoApplication app) {
        app.placeholderHook();
    }

    public static void initUmengAsync(HuaTaoApplication app) {
        app.initUmeng();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because Storage.create, preInitUmeng and the static getters all read the
        // context.
        appContext = getApplicationContext();
        // Must be set before initAsync, since initInBackground obtains the application through
        // getInstance.
        instance = new SoftReference<>(this);
        mainHelper = new MainHandler();

        storage = Storage.create(appContext);
        // 必须在 ViewTarget / Glide 任何地方被加载前设置
        ViewTarget.setTagId(R.id.glide_tag);
        ContextProvider.init(this);

        // Runs whether or not the agreement flag is set; the full UMConfigure.init happens only on
        // the thread started by startDeferredInit.
        preInitUmeng(appContext);
        startDeferredInit();
        // When this flag is false, no SDK or network setup runs in this start; only Umeng
        // pre-init, the WebView suffix and the Rx handler.
        boolean isShenhe = LocalStore.getInstance(this).getBoolean(AgreementDialog.agreementPrefKey);
        if (isShenhe) {
            initAsync();
            initImageCache();
            // A stored user makes the app confirm the session with the server shortly after start.
            UserInfo user = UserSession.getUserInfo(appContext);
            if (user != null) {
                scheduleLoginCheck();
            }
        }
        // On Android P and later the WebView data suffix must be set before any WebView loads in
        // the process, otherwise the call throws.
        setWebViewDataSuffix();
        setRxErrorHandler();
    }

    /**
     * 初始化配置 AutoSize
     */
    public void initAutoSize() {
        // 先初始化
        AutoSize.initCompatMultiProcess(this);
        // 然后配置
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        // With this set, the system font-size setting does not scale adapted text sizes.
        config.setExcludeFontScale(true);
        // 不使用设备的完整尺寸
        config.setUseDeviceSize(false);
        // 配置支持的单位
        configureAutoSizeUnits();
    }

    private void initAsync() {
        // 初始化一些耗时的事情使用异步操作
        Observable<String> observable = Observable.create(emitter -> {
            initInBackground(emitter);
        });
        // subscribeOn moves initAutoSize and SdkBootstrap off the main thread; observeOn makes the
        // completion steps run on the main thread after both finish.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String o) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Utilities are set up first, then crash reporting, miit, the ad SDK and
                        // the hook, in that order on the main thread.
                        UtilsInit.init(HuaTaoApplication.getAppContext());
                        initBuglyAsync(HuaTaoApplication.this);
                        initMiitAsync(HuaTaoApplication.this);
                        initReaperAd();
                        runPlaceholderHook(HuaTaoApplication.this);
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void scheduleLoginCheck() {
        // Both fetches are fired with null callbacks before the one-second timer starts.
        AppDataModel.fetchPtIpInfo(null);
        AppDataModel.fetchShenHeInfo(null);
        // The timer emits the single value 0L after 1000 ms; the heartbeat check then runs on the
        // main thread.
        Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            checkInviteCodeAndLogin(aLong);
        });
    }

    private void configureAutoSizeUnits() {
        // Turns off dp adaptation and enables pt subunits, so only pt-based sizes are rescaled.
        AutoSizeConfig.getInstance().getUnitsManager().setSupportDP(false).setSupportSubunits(Subunits.PT);
    }

    // 设置WebView每个进程不同的目录
    private void setWebViewDataSuffix() {
        // setDataDirectorySuffix exists only from API 28, so older devices keep the default
        // directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getCurrentProcessName(this);
            String pkgName = getPackageName();
            // Fallback name is package plus pid, e.g. com.app.huataolife with pid 1234 gives
            // com.app.huataolife1234, which differs from the package name and so is used as a
            // secondary-process suffix.
            if (TextUtils.isEmpty(processName)) {
                processName = pkgName + android.os.Process.myPid();
            }
            // Secondary processes use their process name and the main process the package name, so
            // no two processes share one WebView directory.
            if (!pkgName.equals(processName)) {
                try {
                    WebView.setDataDirectorySuffix(processName);
                } catch (final Throwable e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    WebView.setDataDirectorySuffix(pkgName);
                } catch (Exception e) {
                }
            }
        }
    }

    public static Storage getStorageInstance() {
        if (storage == null) {
            storage = Storage.create(appContext);
        }
        return storage;
    }

    /**
     * getContext
     *
     * @return Context
     */
    public static Context getContext() {
        return appContext;
    }

    /**
     * /proc/<pid>/cmdline holds NUL-separated arguments with no newline, so readLine returns the
     * whole content; trim strips trailing NULs and spaces, which lets the result equal the package
     * name. Any error yields null.
     */
    private static String readProcessCmdline(int pid) {
        BufferedReader br = null;
        String cmd = null;
        try {
            String cmd_file = "/proc/" + pid + "/cmdline";
            br = new BufferedReader(new FileReader(cmd_file));
            cmd = br.readLine();
            if (!TextUtils.isEmpty(cmd)) {
                cmd = cmd.trim();
            }
        } catch (Throwable th) {
            th.printStackTrace();
            cmd = null;
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return cmd;
    }

    /**
     * Scans the running-process list for this pid; returns null for a null context or when the pid
     * is not listed.
     */
    private String getCurrentProcessName(Context context) {
        if (context == null) {
            return null;
        }
        final ActivityManager actManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningAppProcessInfo> infos = actManager.getRunningAppProcesses();
        final int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : infos) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    /**
     * Like getCurrentProcessName, but accepts any pid, returns null for a null list and turns
     * exceptions into null.
     */
    public static String getProcessNameByPid(Context context, int pid) {
        try {
            ActivityManager actManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> infos = actManager.getRunningAppProcesses();
            if (infos == null)
                return null;
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取设备ID与MAC地址
     *
     * @param context 上下文
     * @return String[]
     */
    public static String[] getDeviceIdAndMac(Context context) {
        // Entries stay null when the context is null; if the MAC lookup throws after the device id
        // succeeded, only index 1 is null.
        String[] fakeUrl = new String[2];
        if (context != null) {
            try {
                fakeUrl[0] = DeviceConfig.getDeviceIdForGeneral(context);
                fakeUrl[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }
        return fakeUrl;
    }

    /**
     * 初始化缓存配置
     */
    private void initImageCache() {
        AccountService.Builder builder = new AccountService.Builder();
        int maxRequests = Integer.parseInt(ClickThrottle.getVersionCode(this));
        builder.setMaxConnections(maxRequests);
        // 设置请求缓存文件目录
        File cacheDir = new File(Storage.getStorageDir(this).getPath() + File.separator + "data-cache");
        builder.setCacheDir(cacheDir).setNameGenerator(new CacheNameGenerator())
                // 内存缓存
                .setMemoryCacheSize(2 * 1024 * 1024)
                // 硬盘缓存
                .setDiskCacheSize(20 * 1024 * 1024L);
        AccountService.init(builder.build());
    }

    private void initCrashReport() {
        Context applicationContext = getApplicationContext();
        CrashReport.setIsDevelopmentDevice(applicationContext, false);
        String packageName = applicationContext.getPackageName();
        // Read from /proc rather than ActivityManager; the result decides log upload below.
        String processName = readProcessCmdline(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(applicationContext);
        String channel = ChannelUtils.getChannel(applicationContext);
        // An empty channel falls back to 00000000, the same fallback used by both Umeng setup
        // methods.
        strategy.setAppChannel(TextUtils.isEmpty(channel) ? "00000000" : channel);
        strategy.setDeviceModel(SystemUtils.getDeviceModel());
        // 只在主进程上报日志
        strategy.setBuglyLogUpload(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    private void initUmeng() {
        //获取渠道号
        String wxChannel = ChannelUtils.getChannel(getApplicationContext());
        UMShareAPI.get(HuaTaoApplication.this);
        if (TextUtils.isEmpty(wxChannel)) {
            wxChannel = "00000000";
        }
        // Full init after the preInit in onCreate; it runs on the background thread started by
        // startDeferredInit.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", wxChannel, UMConfigure.DEVICE_TYPE_PHONE, "");
        AppDataModel.setUserPhone(wxChannel);
        // 设置组件化的Log开关
        UMConfigure.setLogEnabled(true);
        // 页面采集模式：自动
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // 设置session连续时长
        MobclickAgent.setSessionContinueMillis(30000L);

        //友盟分享配置信息
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        Log.i(TAG, "安装渠道来源：" + wxChannel);
        PlatformConfig.setWXFileProvider("com.app.huataolife.fileprovider");
    }

    /**
     * 初始化 miit mdid 库
     */
    private void initMiit() {
        try {
            // Failures are only printed, so the remaining onComplete steps still run.
            JLibrary.InitEntry(appContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startDeferredInit() {
        // Reads the same flag as onCreate, so this method also works when called on its own.
        boolean isShenhe = LocalStore.getInstance(HuaTaoApplication.this).getBoolean(AgreementDialog.agreementPrefKey);
        if (isShenhe) {
            // A plain thread with no ordering against the Rx chain in initAsync; Umeng and the
            // other SDKs initialise concurrently.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    initUmengAsync(HuaTaoApplication.this);
                }
            }).start();
        }
    }

    public void initReaperAd() {
        ReaperAdSDK.init(getApplicationContext(), "YOUR_REAPER_APP_ID", "YOUR_REAPER_APP_KEY");
    }

    /**
     * 当前进程是否主进程
     */
    public boolean isMainProcess() {
        // True only when this pid is listed under a process name equal to the package name.
        ActivityManager activityManager =
                (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses =
                activityManager.getRunningAppProcesses();
        String packageName = getPackageName();
        int myPid = android.os.Process.myPid();

        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
            if (processInfo.pid == myPid && packageName.equals(processInfo.processName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 检查邀请码状态，需要时退出登录并打开登录页
     */
    private void checkInviteCodeAndLogin(Long aLong) throws Exception {
        AppDataModel.fetchUserHeartbeat(new CallbackHolder.Callback<UserInfo>() {
            @Override
            public void onResult(UserInfo res) {
                // A null heartbeat result leaves the session untouched.
                if (res == null) return;
                // Status 0 forces logout; any other value keeps the current session.
                if (res.getInviteCodeStatus().intValue() == 0) {
                    //需要邀请码登陆
                    DBFactory.getInstance().getUserInfoDb().deleteAll();
                    UserSession.logout();
                    //登录页未打开时启动登录页
                    if (!ActivityStack.getInstance().hasActivity(LoginPhoneActivity.class)) {
                        Intent intent = new Intent(getInstance(), LoginPhoneActivity.class);
                        // Starting an activity from the application context rather than an
                        // activity requires FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getInstance().startActivity(intent);
                    }
                    // Runs whether or not a login page was just started, leaving the login page as
                    // the only remaining activity.
                    ActivityStack.getInstance().finishAllExcept(LoginPhoneActivity.class);
                }
            }
        });
    }

    public void preInitUmeng(Context appContext) {
        //获取渠道号
        String wxChannel = ChannelUtils.getChannel(appContext.getApplicationContext());
        UMShareAPI.get(appContext);
        if (TextUtils.isEmpty(wxChannel)) {
            wxChannel = "00000000";
        }
        AppDataModel.setUserPhone(wxChannel);
        // preInit takes the same key and channel as the later full init and is the only Umeng
        // setup done before the agreement flag is set.
        UMConfigure.preInit(appContext, "YOUR_UMENG_APP_KEY", wxChannel);
    }

    /**
     * 关闭所有activity页面
     */
    public void finishAllActivities() {
        // Does nothing when the list is null or empty; otherwise calls finish on each entry by
        // index.
        if (ContextProvider.activities != null && ContextProvider.activities.size() > 0) {
            for (int i = 0; i < ContextProvider.activities.size(); i++) {
                ContextProvider.activities.get(i).finish();
            }
        }
    }

    private void placeholderInit() {

    }

    private void placeholderHook() {

    }

}
