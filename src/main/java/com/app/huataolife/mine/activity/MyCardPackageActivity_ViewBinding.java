/*
 * Connects MyCardPackageActivity's bound fields and click handlers to views in a view tree, and
 * undoes that in unbind. The constructor must run after the layout is inflated, because every
 * lookup is required and throws when an id is missing.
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyCardPackageActivity_ViewBinding implements Unbinder {
  private MyCardPackageActivity target;

  private View viewGo;

  private View viewReleasedBag;

  @UiThread
  public MyCardPackageActivity_ViewBinding(MyCardPackageActivity target) {
    // For an activity the decor view is the search root, so any view in the window can be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCardPackageActivity_ViewBinding(final MyCardPackageActivity target, View source) {
    this.target = target;

    View view;
    target.tvDou = Utils.findRequiredViewAsType(source, R.id.tv_dou, "field 'tvDou'", TextView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'topBarView'", TopBarView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_go, "method 'onViewClicked'");
    viewGo = view;
    // Both clickable views route to the one onViewClicked, which branches on the view id; the
    // debouncing listener ignores a further click until the main thread has handled its next
    // message.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_released_bag, "method 'onViewClicked'");
    viewReleasedBag = view;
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
    MyCardPackageActivity target = this.target;
    // Unbinding twice is an error: the nulled target marks the binding as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDou = null;
    target.statusBar = null;
    target.topBarView = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Listeners are removed through the kept view references so those views no longer call into
    // the activity.
    viewGo.setOnClickListener(null);
    viewGo = null;
    viewReleasedBag.setOnClickListener(null);
    viewReleasedBag = null;
  }
}
