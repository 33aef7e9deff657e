/*
 * Binds a LogOffTipActivity to its views: it stores the status bar view in the activity and routes
 * clicks on the back and confirm views to the activity's onViewClicked. The two click targets are
 * kept in fields so unbind can remove their listeners after it clears the activity reference.
 */
package com.app.huataolife.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.huataolife.R;

public class LogOffTipActivity_ViewBinding implements Unbinder {
  private LogOffTipActivity activity;

  /**
   * Held only so unbind can detach the back view's listener; it is nulled there.
   */
  private android.view.View ivBackClickListenerTarget;

  private android.view.View tvConfirmClickListenerTarget;

  @UiThread
  public LogOffTipActivity_ViewBinding(LogOffTipActivity activity) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set before this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public LogOffTipActivity_ViewBinding(final LogOffTipActivity activity, View source) {
    this.activity = activity;

    activity.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    View iv_back = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClickListenerTarget = iv_back;
    // ButterKnife's debouncing listener drops rapid repeat taps, so one burst of taps reaches
    // onViewClicked only once.
    iv_back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    View tv_confirm = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmClickListenerTarget = tv_confirm;
    tv_confirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogOffTipActivity activity = this.activity;
    // A second unbind fails here, because the first call already cleared the activity reference.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.statusBar = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    ivBackClickListenerTarget.setOnClickListener(null);
    ivBackClickListenerTarget = null;
    tvConfirmClickListenerTarget.setOnClickListener(null);
    tvConfirmClickListenerTarget = null;
  }
}
