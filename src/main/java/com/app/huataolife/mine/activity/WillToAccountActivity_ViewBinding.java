/*
 * Connects and disconnects the three @BindView fields of WillToAccountActivity. The constructor
 * looks up each view by id under a root view, checks its type, and stores it in the activity's
 * public fields. unbind sets those fields back to null and drops the reference to the activity.
 */
package com.app.huataolife.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.huataolife.R;
import com.app.huataolife.view.TopBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class WillToAccountActivity_ViewBinding implements Unbinder {

    /**
     * Becomes null after unbind; this is how a second unbind call is detected.
     */
    private WillToAccountActivity target;

    @UiThread
    public WillToAccountActivity_ViewBinding(WillToAccountActivity target) {
        // The activity form uses the window's decor view as the root, so the ids are searched
        // across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WillToAccountActivity_ViewBinding(WillToAccountActivity target, View source) {
        this.target = target;

        // Butterknife's findRequiredViewAsType throws if the id is not found or the view has a
        // different type; the quoted field name appears in that error.
        target.topBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'topBarView'", TopBarView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WillToAccountActivity target = this.target;
        // A second unbind fails at once instead of clearing fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding on to views after unbinding.
        target.topBarView = null;
        target.rvList = null;
        target.refreshLayout = null;
    }
}
