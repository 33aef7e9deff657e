/*
 * Wires FindFragment's tab layout, pager and status bar fields to views found by id. Clicks on the
 * publish icon reach onViewClicked through a debouncing listener. A missing view throws, naming
 * the field or method. unbind clears the fields and removes the click listener.
 */
package com.app.huataolife.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.huataolife.R;
import com.flyco.tablayout.SlidingTabLayout;

public class FindFragment_ViewBinding implements Unbinder {
    private FindFragment target;

    private View publishView;

    @UiThread
    public FindFragment_ViewBinding(FindFragment target, View view) {
        this.target = target;
        target.mXTabLayout = Utils.findRequiredViewAsType(view, R.id.tabLayout, "field 'mXTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(view, R.id.home_pager, "field 'mViewPager'", ViewPager.class);
        target.statusBar = Utils.findRequiredView(view, R.id.status_bar, "field 'statusBar'");
        // The view parameter is reused to hold the publish icon. publishView keeps it so that
        // unbind can detach the listener.
        view = Utils.findRequiredView(view, R.id.iv_publish, "method 'onViewClicked'");
        publishView = view;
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
        FindFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw above.
        this.target = null;
        target.mXTabLayout = null;
        target.mViewPager = null;
        target.statusBar = null;
        publishView.setOnClickListener(null);
        publishView = null;
    }
}
