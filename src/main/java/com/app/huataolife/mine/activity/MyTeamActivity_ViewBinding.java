/*
 * Connects a MyTeamActivity's views and clicks to the activity. The constructor finds each
 * required view in the source hierarchy and stores it in the activity's fields. It also attaches a
 * debouncing click listener to five clickable views, and each listener forwards to the activity's
 * onViewClicked. Those five views are kept in this object so that unbind can detach their
 * listeners. Construction must happen after the activity's layout is in place, because a missing
 * view throws. unbind can succeed only once.
 */
package com.app.huataolife.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.app.huataolife.R;
import com.app.huataolife.view.FixRecyclerView;
import com.app.huataolife.view.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyTeamActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is set to null by unbind, and that null is how a second unbind call
     * is detected.
     */
    private MyTeamActivity target;

    /**
     * These views are held only so that unbind can remove the click listeners set on them.
     */
    private View llTodayView;
    private View llMonthView;
    private View llTotalView;
    private View ivBackView;
    private View tvRuleView;


    @UiThread
    public MyTeamActivity_ViewBinding(MyTeamActivity target) {
        // Searches from the window's decor view, so every view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public MyTeamActivity_ViewBinding(final MyTeamActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view is not of the given class. The quoted
        // string names the field in that error message.
        target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", FixRecyclerView.class);
        target.emptyMsg = Utils.findRequiredViewAsType(source, R.id.empty_msg, "field 'emptyMsg'", TextView.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
        target.swipeList = Utils.findRequiredViewAsType(source, R.id.swipeList, "field 'swipeList'", SwipeRefreshLayout.class);
        target.ivNow = Utils.findRequiredViewAsType(source, R.id.iv_now, "field 'ivNow'", ImageView.class);
        target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
        target.nowLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'nowLevelName'", TextView.class);
        target.tvANum = Utils.findRequiredViewAsType(source, R.id.tvANum, "field 'tvANum'", TextView.class);
        target.tvARequire = Utils.findRequiredViewAsType(source, R.id.tvARequire, "field 'tvARequire'", TextView.class);
        target.tvBNum = Utils.findRequiredViewAsType(source, R.id.tvBNum, "field 'tvBNum'", TextView.class);
        target.tvBRequire = Utils.findRequiredViewAsType(source, R.id.tvBRequire, "field 'tvBRequire'", TextView.class);
        target.tvCNum = Utils.findRequiredViewAsType(source, R.id.tvCNum, "field 'tvCNum'", TextView.class);
        target.tvCRequire = Utils.findRequiredViewAsType(source, R.id.tvCRequire, "field 'tvCRequire'", TextView.class);
        target.tvDNum = Utils.findRequiredViewAsType(source, R.id.tvDNum, "field 'tvDNum'", TextView.class);
        target.tvDRequire = Utils.findRequiredViewAsType(source, R.id.tvDRequire, "field 'tvDRequire'", TextView.class);
        // statusBar is bound as a plain View, so no class check is made for it.
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        // All five clickable views share one handler. onViewClicked must tell them apart by the
        // View it receives.
        view = Utils.findRequiredView(source, R.id.ll_today, "method 'onViewClicked'");
        llTodayView = view;
        // The debouncing listener ignores clicks that arrive before the main thread re-enables it
        // after an earlier click, which limits double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_month, "method 'onViewClicked'");
        llMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_total, "method 'onViewClicked'");
        llTotalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
        tvRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local so that this.target can be cleared first while the
        // activity's fields are still reachable.
        MyTeamActivity target = this.target;
        // Unbinding twice is a programming error and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any activity code that reads these view fields gets null.
        target.tvToday = null;
        target.tvMonth = null;
        target.tvTotal = null;
        target.mListView = null;
        target.emptyMsg = null;
        target.rlEmpty = null;
        target.swipeList = null;
        target.ivNow = null;
        target.ivNext = null;
        target.nowLevelName = null;
        target.tvANum = null;
        target.tvARequire = null;
        target.tvBNum = null;
        target.tvBRequire = null;
        target.tvCNum = null;
        target.tvCRequire = null;
        target.tvDNum = null;
        target.tvDRequire = null;
        target.statusBar = null;
        target.tvMore = null;

        // Each listener captures the activity, so it is removed before the view reference is
        // dropped. Otherwise the views would keep the activity reachable.
        llTodayView.setOnClickListener(null);
        llTodayView = null;
        llMonthView.setOnClickListener(null);
        llMonthView = null;
        llTotalView.setOnClickListener(null);
        llTotalView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvRuleView.setOnClickListener(null);
        tvRuleView = null;
    }
}
