/*
 * Connects PayVoucherActivity's annotated fields to views found under a root view, and routes taps
 * on the back and submit views to onViewClicked. The one-argument constructor uses the window's
 * decor view as the root, so the content view must be set first. unbind clears every field and
 * both click listeners, and may run only once.
 */
package com.app.huataolife.trade.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.huataolife.R;

public class PayVoucherActivity_ViewBinding implements Unbinder {
  private PayVoucherActivity target;


  /**
   * The back and submit views are kept so that unbind can remove their listeners.
   */
  private View backClickView;

  private View submitClickView;

  @UiThread
  public PayVoucherActivity_ViewBinding(PayVoucherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayVoucherActivity_ViewBinding(final PayVoucherActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout, and the quoted field name goes
    // into the error message.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClickView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together. This works on top of
    // the ClickGuard check in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayVoucherActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.statusBar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSubmit = null;
    target.llSubmit = null;
    target.ivIcon = null;
    target.llEmpty = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    backClickView.setOnClickListener(null);
    backClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
