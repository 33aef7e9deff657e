/*
 * Base for the app's activities. It inflates the layout, binds ButterKnife in onCreate and keeps a
 * static list of live activities. In onDestroy it releases the presenter, the bindings, the bus
 * registration and the Rx subscriptions. Subclasses supply the layout id and initData, and they
 * opt into BusManager registration by overriding isReady. onStart schedules a one-second check
 * that shows a no-network view while HomeActivity reports no network, and onStop and onDestroy
 * cancel that check. getResources resets the font scale to the default and, on the main thread,
 * reapplies AutoSize density.
 */
package com.app.huataolife.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.InflateException;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.huataolife.HuaTaoApplication;
import com.app.huataolife.home.HomeActivity;
import com.app.huataolife.pojo.old.PushBean;
import com.umeng.analytics.MobclickAgent;

import app.common.core.mvp.base.BasePresenter;
import app.mvp.view.LayoutHost;
import io.reactivex.disposables.CompositeDisposable;
import app.update.BusManager;
import app.update.ui.WindowUtils;
import app.base.core.widget.toast.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public abstract class BaseActivity<P extends BasePresenter> extends SwipeBaseActivity implements LayoutHost {
    public final String simpleName = this.getClass().getSimpleName();
    public Unbinder unbinder;
    @Nullable
    public P presenter;
    public CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Shared by every subclass: an activity is added at the end of onCreate and removed in
     * onDestroy, so the list holds the activities created but not yet destroyed.
     */
    public static List<Activity> activityStack = new ArrayList<>();

    /**
     * Only requests finishing; each activity leaves the list later in its own onDestroy, not
     * during this loop.
     */
    public static void finishAll() {
        for (Activity a : activityStack) {
            a.finish();
        }
    }

    /**
     * Removes every fragment in the support manager in one synchronous transaction; with no
     * fragments it returns before opening a transaction.
     */
    public void clearFragments() {
        List<Fragment> fs = getSupportFragmentManager().getFragments();
        if (fs.size() == 0) {
            return;
        }
        FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
        for (Fragment f : fs) {
            tran.remove(f);
        }
        tran.commitNow();
    }

    /**
     * Reuses the caller's intent, so its extras and flags are kept while its target component is
     * overwritten with cls.
     */
    public void startActivityWithIntent(Class cls, Intent intent, Bundle bundle) {
        intent.setClass(BaseActivity.this, cls);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    public void launchActivity(Class cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    public void launchActivityAndFinish(Class cls, Bundle bundle) {
        launchActivity(cls, bundle);
        finish();
    }

    public void launchActivityForResult(Class cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Holds the last toast shown by this activity, so that a new toast cancels the previous one
     * instead of queueing behind it.
     */
    public Toast toast;

    /**
     * Does nothing once the activity is finishing.
     */
    public void showToastResId(int resId) {
        if (!isFinishing()) {
            if (toast != null) {
                toast.cancel();
            }
            toast = ToastUtils2.makeText(this, resId, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public void showToast2(String s) {
        if (!isFinishing()) {
            if (toast != null) {
                toast.cancel();
            }
            toast = ToastUtils2.createToast(this, s, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public Resources getResources() {
        // When the system font scale is not 1, for example 1.15, the configuration is reset to
        // defaults, so text keeps its designed size whatever the user setting.
        Resources res = super.getResources();
        // 字体缩放不为1时恢复默认配置
        if (res.getConfiguration().fontScale != 1.0f) {
            android.content.res.Configuration newConfig = new android.content.res.Configuration();
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        // Compared by identity: myLooper is the current thread's looper, so the density is only
        // converted on the main thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // only reset for main thread
            AutoSizeCompat.autoConvertDensity(super.getResources(), 812f, false); // 以高为基准缩放
        }
        return res;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.v("currActivity", "当前Acitivity: " + this.getClass().getName());

        try {
            // A layout id of 0 means the subclass sets its own content, and no ButterKnife binding
            // is made.
            final int layoutId = getLayoutId(savedInstanceState);
            if (layoutId != 0) {
                setContentView(layoutId);
                unbinder = ButterKnife.bind(this);
            }
        } catch (final Exception e) {
            // Inflation errors still crash the launch; any other failure is only logged, and
            // initData below runs anyway.
            if (e instanceof InflateException) {
                throw e;
            }
            e.printStackTrace();
        }
        initData(savedInstanceState);
        if (isReady()) {
            BusManager.getInstance().register(this);
        }
        activityStack.add(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ButterKnife的注销
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        if (isReady()) {
            BusManager.getInstance().unregister(this);
        }
        unbinder = null;
        if (presenter != null) {
            presenter.onDestroy();
        }
        // Cancels the pending no-network check, so it cannot touch a destroyed activity.
        if (delayedTask != null) {
            HuaTaoApplication.mainHelper.removeCallbacks(delayedTask);
        }
        presenter = null;
        activityStack.remove(this);
        if (subscriptions != null) {
            // clear disposes the current subscriptions but leaves the container usable.
            subscriptions.clear();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (getIntent().getSerializableExtra("pushModel") != null) {
            PushBean pushModel = (PushBean) getIntent().getSerializableExtra("pushModel");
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
    }


    @Override
    public void onStart() {
        super.onStart();
        // Any earlier pending check is removed first, so at most one DelayedTask is queued per
        // activity.
        if (!HomeActivity.networkAvailable) {
            if (delayedTask != null) {
                HuaTaoApplication.mainHelper.removeCallbacks(delayedTask);
            }
            delayedTask = new DelayedTask();
            HuaTaoApplication.mainHelper.postDelayed(delayedTask, 1000L);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Stopping within the one-second delay means the no-network view is not shown for this
        // start.
        if (delayedTask != null) {
            HuaTaoApplication.mainHelper.removeCallbacks(delayedTask);
        }
    }

    //是否需要注册到BusManager
    @Override
    public boolean isReady() {
        // Subclasses return true to be registered with BusManager in onCreate and unregistered in
        // onDestroy.
        return false;
    }


    /**
     * 添加无网络显示
     */
    public class DelayedTask implements Runnable {

        @Override
        public void run() {
            // Checks the flag again at run time, so the view only appears if the network is still
            // unavailable one second after onStart.
            if (!HomeActivity.networkAvailable) {
                WindowUtils.showNoNetworkView(BaseActivity.this);
            }
        }
    }

    private DelayedTask delayedTask;
}
