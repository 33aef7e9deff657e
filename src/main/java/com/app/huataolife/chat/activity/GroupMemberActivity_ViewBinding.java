/*
 * Binds GroupMemberActivity's views in the ButterKnife pattern. The constructor finds the status
 * bar, the grid and the back button under a root view. It writes the first two into the activity's
 * public fields and routes back-button clicks to onViewClicked through a debouncing listener.
 * unbind clears those fields and the listener, and may run only once.
 */
package com.app.huataolife.chat.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.huataolife.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GroupMemberActivity_ViewBinding implements Unbinder {
    private GroupMemberActivity target;

    private View viewIvBack;

    @UiThread
    public GroupMemberActivity_ViewBinding(GroupMemberActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupMemberActivity_ViewBinding(final GroupMemberActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception naming the field when the id is absent from
        // the layout.
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.rvMyFriend = Utils.findRequiredViewAsType(source, R.id.rv_my_friend, "field 'rvMyFriend'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // Kept only so unbind can detach the click listener later.
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupMemberActivity target = this.target;
        // A second unbind call throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.rvMyFriend = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
