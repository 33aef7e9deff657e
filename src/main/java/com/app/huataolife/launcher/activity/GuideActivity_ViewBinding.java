/*
 * Wires GuideActivity's views and clicks through ButterKnife. The pager and both text views are
 * found by ID, and both clickable views route to the activity's single onViewClicked handler
 * through a debouncing listener. unbind nulls the activity fields and removes the click listeners,
 * which is why the two clickable views are kept in their own fields here.
 */
package com.app.huataolife.launcher.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.huataolife.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View tvGotoMainView;
  private View btnGotoMainView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_goto_main, "field 'tvGotoMain' and method 'onViewClicked'");
    target.tvGotoMain = Utils.castView(view, R.id.tv_goto_main, "field 'tvGotoMain'", TextView.class);
    tvGotoMainView = view;
    // DebouncingOnClickListener lets one click through and then ignores further clicks until a
    // reset posted to the main thread runs. This sits on top of ClickGuard in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_goto_main, "field 'btnGotoMain' and method 'onViewClicked'");
    target.btnGotoMain = Utils.castView(view, R.id.btn_goto_main, "field 'btnGotoMain'", TextView.class);
    btnGotoMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvGotoMain = null;
    target.btnGotoMain = null;

    tvGotoMainView.setOnClickListener(null);
    tvGotoMainView = null;
    btnGotoMainView.setOnClickListener(null);
    btnGotoMainView = null;
  }
}
