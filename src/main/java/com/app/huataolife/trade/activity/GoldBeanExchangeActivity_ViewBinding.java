/*
 * Finds four views of `GoldBeanExchangeActivity` by id and assigns them to its public fields, then
 * sets those fields back to null in `unbind`. Each lookup throws if the view is missing or has the
 * wrong type, so the layout ids and types must match these calls.
 */
package com.app.huataolife.trade.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.huataolife.R;
import com.app.huataolife.view.TopBarView;
import com.google.android.material.tabs.TabLayout;

public class GoldBeanExchangeActivity_ViewBinding implements Unbinder {
  private GoldBeanExchangeActivity target;

  @UiThread
  public GoldBeanExchangeActivity_ViewBinding(GoldBeanExchangeActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldBeanExchangeActivity_ViewBinding(GoldBeanExchangeActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'topBarView'", TopBarView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldBeanExchangeActivity target = this.target;
    // `unbind` can succeed only once. A second call finds `target` already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.topBarView = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
