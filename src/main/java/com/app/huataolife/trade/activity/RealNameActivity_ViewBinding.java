/*
 * Finds RealNameActivity's annotated views under a root view and assigns them to its fields.
 * Unlike the voucher binding, it sets no click listeners, because the activity wires its own in
 * initData. unbind nulls every field and throws if it is called a second time.
 */
package com.app.huataolife.trade.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.huataolife.R;
import com.app.huataolife.view.ClearEditText;

public class RealNameActivity_ViewBinding implements Unbinder {
  private RealNameActivity target;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout, naming the field in the message.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.statusBar = null;
    target.ivBack = null;
    target.tvSubmit = null;
    target.etName = null;
    target.etCode = null;
  }
}
