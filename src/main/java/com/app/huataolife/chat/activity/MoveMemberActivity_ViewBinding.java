/*
 * Binds MoveMemberActivity's status bar, friend RecyclerView, side bar and confirm button fields
 * to views found under a root view, and routes clicks on the confirm and back views to
 * onViewClicked. Each lookup is required, so a missing id or a wrong view type throws during
 * binding. unbind nulls those fields and detaches both listeners, and may be called only once.
 */
package com.app.huataolife.chat.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.huataolife.R;
import com.app.huataolife.view.im.WaveSideBar;

public class MoveMemberActivity_ViewBinding implements Unbinder {
    /**
     * A null value here marks the bindings as cleared, which makes a second unbind throw.
     */
    private MoveMemberActivity target;

    /**
     * The confirm and back views are held only so that unbind can detach their listeners.
     */
    private View confirmView;

    private View backView;

    @UiThread
    public MoveMemberActivity_ViewBinding(MoveMemberActivity target) {
        // Uses the decor view as the search root, so the activity's layout must already be
        // inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoveMemberActivity_ViewBinding(final MoveMemberActivity target, View source) {
        this.target = target;

        View view;
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.rvMyFriend = Utils.findRequiredViewAsType(source, R.id.rv_my_friend, "field 'rvMyFriend'", RecyclerView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", WaveSideBar.class);
        // One lookup provides both the tvConfirm field and the view that receives the click
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        confirmView = view;
        // The debouncing listener drops a click that arrives before the main thread re-enables
        // clicks, before the activity's own ClickGuard check runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MoveMemberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.rvMyFriend = null;
        target.sideBar = null;
        target.tvConfirm = null;

        // Detaching the listeners releases the anonymous classes that capture the activity.
        confirmView.setOnClickListener(null);
        confirmView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
