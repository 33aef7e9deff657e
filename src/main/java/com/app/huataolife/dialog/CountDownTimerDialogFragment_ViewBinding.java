package com.app.huataolife.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.huataolife.R;

/**
 * Fills tvTime from the layout; it throws if tv_time is missing or is not a TextView.
 */
public class CountDownTimerDialogFragment_ViewBinding implements Unbinder {
  private CountDownTimerDialogFragment target;

  @UiThread
  public CountDownTimerDialogFragment_ViewBinding(CountDownTimerDialogFragment target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountDownTimerDialogFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
  }
}
