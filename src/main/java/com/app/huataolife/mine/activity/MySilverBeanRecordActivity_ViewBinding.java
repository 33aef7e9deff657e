/*
 * Binds the seven view fields of MySilverBeanRecordActivity by id from a source view through
 * ButterKnife, and clears them in unbind. The single-argument constructor searches the activity's
 * decor view, so the content view must already be set.
 */
package com.app.huataolife.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.huataolife.R;
import com.app.huataolife.view.TopBarView;
import com.google.android.material.tabs.TabLayout;

public class MySilverBeanRecordActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; null afterwards, which is what the repeat-unbind check tests.
   */
  private MySilverBeanRecordActivity target;

  @UiThread
  public MySilverBeanRecordActivity_ViewBinding(MySilverBeanRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySilverBeanRecordActivity_ViewBinding(MySilverBeanRecordActivity target, View source) {
    this.target = target;

    target.tvDou = Utils.findRequiredViewAsType(source, R.id.tv_dou, "field 'tvDou'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // statusBar is a plain View, so the untyped lookup is enough; it still throws when the id is
    // absent.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'topBarView'", TopBarView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tvGoGold = Utils.findRequiredViewAsType(source, R.id.tv_go_gold, "field 'tvGoGold'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySilverBeanRecordActivity target = this.target;
    // unbind works once; the cleared target marks the binding as used, and any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the activity's released views be collected.
    target.tvDou = null;
    target.tvTotal = null;
    target.statusBar = null;
    target.topBarView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvGoGold = null;
  }
}
