/*
 * Binds MyReleasedCPActivity's status bar, top bar, tab layout and pager fields to their layout
 * views by id with Butter Knife. When no source view is given, the search starts from the window's
 * decor view. A missing or wrongly typed view fails with the field's name.
 */
package com.app.huataolife.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.app.huataolife.R;
import com.app.huataolife.view.TopBarView;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

public class MyReleasedCPActivity_ViewBinding implements Unbinder {
  private MyReleasedCPActivity target;

  @UiThread
  public MyReleasedCPActivity_ViewBinding(MyReleasedCPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyReleasedCPActivity_ViewBinding(MyReleasedCPActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'topBarView'", TopBarView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReleasedCPActivity target = this.target;
    // A second unbind throws, because the first one nulls the target before clearing the four
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.topBarView = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
