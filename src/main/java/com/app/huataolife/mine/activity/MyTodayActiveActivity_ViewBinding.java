/*
 * Finds the five views that MyTodayActiveActivity uses and assigns them to its fields. unbind
 * clears those fields and can run only once. No click listeners are attached here, so the activity
 * sets its own listeners in code.
 */
package com.app.huataolife.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.app.huataolife.R;
import com.app.huataolife.view.ReUseListView;
import com.app.huataolife.view.TopBarView;

import butterknife.internal.Utils;

public class MyTodayActiveActivity_ViewBinding implements Unbinder {
    /**
     * This field is null after unbind, which makes a repeated unbind throw.
     */
    private MyTodayActiveActivity target;

    @UiThread
    public MyTodayActiveActivity_ViewBinding(MyTodayActiveActivity target) {
        // Uses the window's decor view as the search root, so the constructor must run after the
        // layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyTodayActiveActivity_ViewBinding(MyTodayActiveActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing. The typed lookups also throw if the view has a
        // different class.
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.topBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'topBarView'", TopBarView.class);
        target.mReUseListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mReUseListView'", ReUseListView.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
        target.tvDou = Utils.findRequiredViewAsType(source, R.id.tv_dou, "field 'tvDou'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyTodayActiveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the activity's references are cleared; the views themselves are left untouched.
        target.statusBar = null;
        target.topBarView = null;
        target.mReUseListView = null;
        target.rlEmpty = null;
        target.tvDou = null;

    }
}
