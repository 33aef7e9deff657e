/*
 * Connects PaySettingActivity to its layout. The constructor finds the status bar, the top bar and
 * the name label and stores them in the activity's fields. It also attaches debouncing click
 * listeners to the four setting rows, and each listener forwards to onViewClicked. The rows are
 * kept in this object so that unbind can detach their listeners. A missing view or a wrong view
 * class makes the constructor throw. unbind clears everything and throws if called a second time.
 */
package com.app.huataolife.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.app.huataolife.R;
import com.app.huataolife.view.TopBarView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaySettingActivity_ViewBinding implements Unbinder {
    /**
     * This field is null after unbind, which is how a repeated unbind is caught.
     */
    private PaySettingActivity target;

    /**
     * These row views are held only so that unbind can remove their listeners.
     */
    private View rlSetView;
    private View rlModifyView;
    private View rlForgetView;
    private View rlUploadView;


    @UiThread
    public PaySettingActivity_ViewBinding(PaySettingActivity target) {
        // Searches from the decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public PaySettingActivity_ViewBinding(final PaySettingActivity target, View source) {
        this.target = target;

        View view;
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.topBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'topBarView'", TopBarView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // All four rows call the same handler, which tells them apart by the clicked view's id.
        view = Utils.findRequiredView(source, R.id.rl_set, "method 'onViewClicked'");
        rlSetView = view;
        // The debouncing listener ignores a click that arrives before the main thread re-enables
        // it after an earlier click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_modify, "method 'onViewClicked'");
        rlModifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_forget, "method 'onViewClicked'");
        rlForgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_upload, "method 'onViewClicked'");
        rlUploadView = view;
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
        // Reads the target into a local so that this.target can be cleared before the fields are
        // nulled.
        PaySettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.topBarView = null;
        target.tvName = null;

        // Each listener is removed before its view reference is dropped, because the listener
        // captures the activity.
        rlSetView.setOnClickListener(null);
        rlSetView = null;
        rlModifyView.setOnClickListener(null);
        rlModifyView = null;
        rlForgetView.setOnClickListener(null);
        rlForgetView = null;
        rlUploadView.setOnClickListener(null);
        rlUploadView = null;
    }
}
