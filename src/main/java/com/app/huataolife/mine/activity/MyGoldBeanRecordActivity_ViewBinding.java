/*
 * Connects MyGoldBeanRecordActivity's annotated view fields to the views in its layout through
 * Butter Knife and clears them again. The one-argument constructor searches the window's decor
 * view. The two-argument one looks up each id in the given view and casts the result to the
 * field's type, failing with the field description when a view is missing.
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

public class MyGoldBeanRecordActivity_ViewBinding implements Unbinder {
  private MyGoldBeanRecordActivity target;

  @UiThread
  public MyGoldBeanRecordActivity_ViewBinding(MyGoldBeanRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGoldBeanRecordActivity_ViewBinding(MyGoldBeanRecordActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'topBarView'", TopBarView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tvGoGold = Utils.findRequiredViewAsType(source, R.id.tv_go_gold, "field 'tvGoGold'", TextView.class);
    target.tvDou = Utils.findRequiredViewAsType(source, R.id.tv_dou, "field 'tvDou'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGoldBeanRecordActivity target = this.target;
    // unbind may run only once: the target is nulled before the fields are cleared, so a second
    // call throws instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.topBarView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvGoGold = null;
    target.tvDou = null;
  }
}
