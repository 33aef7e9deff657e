/*
 * Binds StartUpActivity's launch image view by ID, from the window's decor view or from a given
 * root, and throws if the view is missing. unbind clears that field once, and a second unbind
 * throws.
 */
package com.app.huataolife.launcher.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.huataolife.R;

public class StartUpActivity_ViewBinding implements Unbinder {
  private StartUpActivity target;

  @UiThread
  public StartUpActivity_ViewBinding(StartUpActivity target) {
    // Searches the whole window, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartUpActivity_ViewBinding(StartUpActivity target, View source) {
    this.target = target;

    target.ivLaunchBg = Utils.findRequiredViewAsType(source, R.id.iv_launch_bg, "field 'ivLaunchBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLaunchBg = null;
  }
}
