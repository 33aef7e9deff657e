/*
 * Binds ModifyGroupNameActivity's annotated fields to views found under a root view, and routes
 * clicks on the confirm and back views to the activity's onViewClicked. Every lookup is
 * "required", so ButterKnife throws if an id is missing from the layout or has the wrong type.
 * unbind reverses the work: it nulls the activity's fields, detaches both click listeners, and may
 * run only once.
 */
package com.app.huataolife.chat.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.huataolife.R;
import com.app.huataolife.view.ClearEditText;

public class ModifyGroupNameActivity_ViewBinding implements Unbinder {
    /**
     * Nulled in unbind; a null value is what marks the bindings as already cleared.
     */
    private ModifyGroupNameActivity target;

    /**
     * The confirm and back views are kept so that unbind can remove their listeners.
     */
    private View confirmView;

    private View backView;

    @UiThread
    public ModifyGroupNameActivity_ViewBinding(ModifyGroupNameActivity target) {
        // Searches from the window's decor view, so the content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyGroupNameActivity_ViewBinding(final ModifyGroupNameActivity target, View source) {
        this.target = target;

        View view;
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
        // A single lookup serves both the tvConfirm field and the click binding for the same id.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        confirmView = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the main
        // thread re-enables clicks, on top of the activity's own ClickGuard check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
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
        ModifyGroupNameActivity target = this.target;
        // A second unbind throws instead of failing later on the nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.tvDesc = null;
        target.etName = null;
        target.tvConfirm = null;
        target.statusBar = null;

        // Clearing the listeners drops the anonymous classes that capture target, so the views
        // stop referring to the activity.
        confirmView.setOnClickListener(null);
        confirmView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
