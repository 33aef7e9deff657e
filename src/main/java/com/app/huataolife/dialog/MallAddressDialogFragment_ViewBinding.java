/*
 * Binds four views of MallAddressDialogFragment's layout to its fields and clears them again. The
 * constructor looks up each view by id and throws if any is missing or has the wrong type.
 * rootView comes from R.id.view with no cast. No click handlers are attached here.
 */
package com.app.huataolife.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.huataolife.R;

public class MallAddressDialogFragment_ViewBinding implements Unbinder {
  private MallAddressDialogFragment target;

  @UiThread
  public MallAddressDialogFragment_ViewBinding(MallAddressDialogFragment target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredView(source, R.id.view, "field 'rootView'");
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.rlSign = Utils.findRequiredViewAsType(source, R.id.rl_sign, "field 'rlSign'", RecyclerView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallAddressDialogFragment target = this.target;
    // A second unbind throws, because the first call nulls target before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.ivClose = null;
    target.rlSign = null;
    target.tvAddress = null;
  }
}
