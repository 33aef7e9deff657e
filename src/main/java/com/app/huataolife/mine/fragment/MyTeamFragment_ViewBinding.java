/*
 * Connects MyTeamFragment to its layout. Every bound view field is looked up by id in the root
 * view and assigned, and the today, month, total and rule views get click listeners that forward
 * to onViewClicked. A lookup throws if its required view is missing or has the wrong type, and the
 * message names the quoted field or method. unbind undoes both steps, setting each field to null
 * and removing each listener, and it may run only once.
 */
package com.app.huataolife.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.huataolife.R;
import com.app.huataolife.view.FixRecyclerView;
import com.app.huataolife.view.widget.SwipeRefreshLayout;

public class MyTeamFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; it is null once unbind has run, which is how a second unbind is
     * detected.
     */
    private MyTeamFragment target;

    /**
     * The four clickable views are kept here so unbind can remove their listeners.
     */
    private View todayClickView;
    private View monthClickView;
    private View totalClickView;
    private View ruleClickView;

    @UiThread
    public MyTeamFragment_ViewBinding(final MyTeamFragment fragment, View source) {
        target = fragment;

        // Reused for each clickable view before it is stored in its own field.
        View view;
        fragment.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
        fragment.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        fragment.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        fragment.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", FixRecyclerView.class);
        fragment.emptyMsg = Utils.findRequiredViewAsType(source, R.id.empty_msg, "field 'emptyMsg'", TextView.class);
        fragment.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
        fragment.swipeList = Utils.findRequiredViewAsType(source, R.id.swipeList, "field 'swipeList'", SwipeRefreshLayout.class);
        fragment.ivNow = Utils.findRequiredViewAsType(source, R.id.iv_now, "field 'ivNow'", ImageView.class);
        fragment.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
        fragment.nowLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'nowLevelName'", TextView.class);
        fragment.tvANum = Utils.findRequiredViewAsType(source, R.id.tvANum, "field 'tvANum'", TextView.class);
        fragment.tvARequire = Utils.findRequiredViewAsType(source, R.id.tvARequire, "field 'tvARequire'", TextView.class);
        fragment.tvBNum = Utils.findRequiredViewAsType(source, R.id.tvBNum, "field 'tvBNum'", TextView.class);
        fragment.tvBRequire = Utils.findRequiredViewAsType(source, R.id.tvBRequire, "field 'tvBRequire'", TextView.class);
        fragment.tvCNum = Utils.findRequiredViewAsType(source, R.id.tvCNum, "field 'tvCNum'", TextView.class);
        fragment.tvCRequire = Utils.findRequiredViewAsType(source, R.id.tvCRequire, "field 'tvCRequire'", TextView.class);
        fragment.tvDNum = Utils.findRequiredViewAsType(source, R.id.tvDNum, "field 'tvDNum'", TextView.class);
        fragment.tvDRequire = Utils.findRequiredViewAsType(source, R.id.tvDRequire, "field 'tvDRequire'", TextView.class);
        // Looked up as a plain View, so any view type is accepted here.
        fragment.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        fragment.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);

        view = Utils.findRequiredView(source, R.id.ll_today, "method 'onViewClicked'");
        todayClickView = view;
        // DebouncingOnClickListener ignores taps that come too close together. doClick hands the
        // view to onViewClicked, which chooses what to do by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_month, "method 'onViewClicked'");
        monthClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_total, "method 'onViewClicked'");
        totalClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
        ruleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyTeamFragment target = this.target;
        // A second call throws instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulled fields let replies that arrive later see the views as gone; the fragment's null
        // checks on swipeList and the count views depend on this.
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

        // Each forwarding listener holds the fragment, so removing the listeners stops the views
        // from keeping it reachable.
        todayClickView.setOnClickListener(null);
        todayClickView = null;
        monthClickView.setOnClickListener(null);
        monthClickView = null;
        totalClickView.setOnClickListener(null);
        totalClickView = null;
        ruleClickView.setOnClickListener(null);
        ruleClickView = null;
    }
}
