/*
 * Binds LogOffActivity's views into its public fields and sends clicks on the send, back and
 * confirm views to its one onViewClicked method, which switches on the view id. Each click passes
 * first through the debouncing listener here and then through the activity's own fast-click check.
 * unbind clears the fields, detaches all three listeners, and throws if called twice.
 */
package com.app.huataolife.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.huataolife.R;
import com.app.huataolife.view.ClearEditText;

public class LogOffActivity_ViewBinding implements Unbinder {
  private LogOffActivity target;

  /**
   * The three view references exist only so unbind can remove their listeners; back and confirm
   * have no activity field at all.
   */
  private View sendCodeView;

  private View backView;

  private View confirmView;

  @UiThread
  public LogOffActivity_ViewBinding(LogOffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogOffActivity_ViewBinding(final LogOffActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
    // tv_send is both a field and a click source, so one lookup feeds both and the error text
    // names both.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method, which tells the buttons apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmView = view;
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
    LogOffActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind call hits the check above and throws.
    this.target = null;

    target.statusBar = null;
    target.etCode = null;
    target.tvSend = null;
    target.tvPhone = null;

    // Detaching the listeners drops the anonymous classes that reference the activity.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
