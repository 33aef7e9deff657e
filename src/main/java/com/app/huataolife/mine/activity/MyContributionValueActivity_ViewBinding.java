/*
 * Binds MyContributionValueActivity's five view fields by id from a view tree and clears them in
 * unbind; it attaches no click listeners. Each lookup is required, so a layout lacking one of
 * these ids fails at construction.
 */
package com.app.huataolife.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.app.huataolife.R;
import com.app.huataolife.view.TopBarView;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

public class MyContributionValueActivity_ViewBinding implements Unbinder {
  private MyContributionValueActivity target;

  @UiThread
  public MyContributionValueActivity_ViewBinding(MyContributionValueActivity target) {
    // The window's decor view serves as root, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyContributionValueActivity_ViewBinding(MyContributionValueActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'topBarView'", TopBarView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tvDou = Utils.findRequiredViewAsType(source, R.id.tv_dou, "field 'tvDou'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyContributionValueActivity target = this.target;
    // A second unbind throws because the first one nulls target; the fields are then reset so the
    // activity no longer references its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.topBarView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvDou = null;
  }
}
