/*
 * ButterKnife binding for HomeActivity. The constructor looks up the six annotated views by id in
 * the given source view and assigns them to the activity's fields, and unbind clears those fields.
 * Lookups throw when a view is missing or has the wrong type.
 */
package com.app.huataolife.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.app.huataolife.R;
import com.app.huataolife.view.NoScrollViewPager;
import com.app.huataolife.view.bottomview.BottomBarItem;
import com.app.huataolife.view.bottomview.BottomBarLayout2;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Without an explicit source, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.mBottomBarLayout = null;
    target.barFind = null;
    target.llRoot = null;
    target.ivNewGuide = null;
    target.rlNewGuide = null;
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // The field descriptions appear only in the error message of a failed lookup.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.mBottomBarLayout = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'mBottomBarLayout'", BottomBarLayout2.class);
    target.barFind = Utils.findRequiredViewAsType(source, R.id.bar_find, "field 'barFind'", BottomBarItem.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.ivNewGuide = Utils.findRequiredViewAsType(source, R.id.iv_new_guide, "field 'ivNewGuide'", ImageView.class);
    target.rlNewGuide = Utils.findRequiredViewAsType(source, R.id.rl_new_guide, "field 'rlNewGuide'", RelativeLayout.class);
  }
}
