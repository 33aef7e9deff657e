/*
 * Connects SetCustomerServiceActivity to its layout. The constructor finds the status bar, the top
 * bar and the WeChat label, and it sends clicks on the copy and submit buttons through debouncing
 * listeners to onViewClicked. unbind clears the activity's fields, removes both listeners, and
 * throws if called again.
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

public class SetCustomerServiceActivity_ViewBinding implements Unbinder {
    /**
     * This field is null after unbind, so a second unbind throws.
     */
    private SetCustomerServiceActivity target;

    /**
     * These button views are held only so that unbind can detach their listeners.
     */
    private View tvCopyView;
    private View tvSubmitView;


    @UiThread
    public SetCustomerServiceActivity_ViewBinding(SetCustomerServiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public SetCustomerServiceActivity_ViewBinding(final SetCustomerServiceActivity target, View source) {
        this.target = target;

        View view;
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.topBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'topBarView'", TopBarView.class);
        target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
        // Both buttons share onViewClicked, which branches on the clicked view's id.
        view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
        tvCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        tvSubmitView = view;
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
        SetCustomerServiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.topBarView = null;
        target.tvWechat = null;

        // Each listener is removed before its view reference is dropped, because the listener
        // captures the activity.
        tvCopyView.setOnClickListener(null);
        tvCopyView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
