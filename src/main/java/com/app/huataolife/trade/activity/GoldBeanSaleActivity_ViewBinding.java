/*
 * Finds the views of `GoldBeanSaleActivity` by id and assigns them to its fields. It also sends
 * clicks on the confirm and contact views to the activity's `onViewClicked`, which receives the
 * clicked `View` and can tell the two apart by its id. Both click listeners extend
 * `DebouncingOnClickListener`, so rapid repeated taps are filtered out before they reach the
 * activity. The two clickable views are kept in this object so that `unbind` can detach their
 * listeners after clearing the fields.
 */
package com.app.huataolife.trade.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.huataolife.R;
import com.app.huataolife.view.ClearEditText;
import com.app.huataolife.view.FixRecyclerView;
import com.app.huataolife.view.TopBarView;

public class GoldBeanSaleActivity_ViewBinding implements Unbinder {
  private GoldBeanSaleActivity target;

  /**
   * Kept only so that `unbind` can remove the confirm listener. The activity's own `tvConfirm`
   * field is set to null there first.
   */
  private View confirmView;

  private View contactView;

  @UiThread
  public GoldBeanSaleActivity_ViewBinding(GoldBeanSaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldBeanSaleActivity_ViewBinding(final GoldBeanSaleActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'topBarView'", TopBarView.class);
    target.rvBean = Utils.findRequiredViewAsType(source, R.id.rv_bean, "field 'rvBean'", FixRecyclerView.class);
    target.etBeanNum = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etBeanNum'", ClearEditText.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The message names both the field and the method, because this one view is stored in
    // `tvConfirm` and also gets a click listener. `castView` then checks that the view is a
    // `TextView`.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    // `target` is declared final so this anonymous listener can capture it. The listener passes
    // the clicked view on unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.qrTitle = Utils.findRequiredViewAsType(source, R.id.qr_title, "field 'qrTitle'", TextView.class);
    // The contact view is not stored in any field of the activity. It is looked up only to attach
    // the click listener, so this object keeps it in `contactView`.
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
    GoldBeanSaleActivity target = this.target;
    // Calling `unbind` a second time throws, because `target` was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.topBarView = null;
    target.rvBean = null;
    target.etBeanNum = null;
    target.tvLeft = null;
    target.tvValue = null;
    target.tvRight = null;
    target.recyclerView = null;
    target.tvConfirm = null;
    target.qrTitle = null;

    // The listeners are removed so that these views no longer hold listeners that reference the
    // activity. After that the saved view references are dropped.
    confirmView.setOnClickListener(null);
    confirmView = null;
    contactView.setOnClickListener(null);
    contactView = null;
  }
}
