/*
 * Connects GoldBeanBuyActivity's view fields to views found by id in a source hierarchy, and
 * routes clicks on the confirm and contact views to onViewClicked. Construction looks up every
 * view and fails if any is missing. unbind reverses the work by nulling the activity's fields and
 * removing both click listeners, and a second unbind throws.
 */
package com.app.huataolife.trade.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.huataolife.R;
import com.app.huataolife.view.ClearEditText;
import com.app.huataolife.view.FixRecyclerView;
import com.app.huataolife.view.TopBarView;

public class GoldBeanBuyActivity_ViewBinding implements Unbinder {

  private GoldBeanBuyActivity target;

  /**
   * Kept, like contactView, only so that unbind can detach the click listener.
   */
  private View confirmView;

  private View contactView;

  /**
   * Binds against the activity's window decor view, so the layout must already be set.
   */
  @UiThread
  public GoldBeanBuyActivity_ViewBinding(GoldBeanBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldBeanBuyActivity_ViewBinding(final GoldBeanBuyActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'topBarView'", TopBarView.class);
    target.rvBean = Utils.findRequiredViewAsType(source, R.id.rv_bean, "field 'rvBean'", FixRecyclerView.class);
    target.etBeanNum = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etBeanNum'", ClearEditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", ClearEditText.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    // One lookup serves both the tvConfirm field and the click binding, and the view is then cast
    // to TextView.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    // DebouncingOnClickListener filters clicks that arrive in quick succession before they reach
    // onViewClicked, on top of the activity's own ClickGuard check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The contact view is bound for clicks only and has no field.
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onViewClicked'");
    contactView = view;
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
    GoldBeanBuyActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so that a repeated call hits the exception above.
    this.target = null;

    target.statusBar = null;
    target.topBarView = null;
    target.rvBean = null;
    target.etBeanNum = null;
    target.etPrice = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.tvValue = null;
    target.tvConfirm = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    contactView.setOnClickListener(null);
    contactView = null;
  }
}
