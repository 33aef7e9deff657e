/*
 * Binds ChatFragment's four view fields to views found by id in its layout and clears them again
 * on unbind. Each lookup throws, naming the field, if the id is missing or the view has the wrong
 * type.
 */
package com.app.huataolife.home.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.huataolife.R;
import com.flyco.tablayout.SlidingTabLayout;

public class ChatFragment_ViewBinding implements Unbinder {

    private ChatFragment target;

    @UiThread
    public ChatFragment_ViewBinding(ChatFragment target, View view) {
        this.target = target;

        target.ivAdd = Utils.findRequiredViewAsType(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        target.mXTabLayout = Utils.findRequiredViewAsType(view, R.id.tabLayout, "field 'mXTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(view, R.id.home_pager, "field 'mViewPager'", ViewPager.class);
        target.statusBar = Utils.findRequiredView(view, R.id.status_bar, "field 'statusBar'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatFragment target = this.target;
        if (target == null) {
            // A second unbind lands here, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivAdd = null;
        target.mXTabLayout = null;
        target.mViewPager = null;
        target.statusBar = null;
    }
}
