/*
 * Binds five views by resource id into ModifyPhoneActivity's public fields: the status bar, the
 * back ImageView, the tvModify TextView and two ClearEditText inputs. unbind clears the activity
 * reference and nulls all five fields, and a second call throws. No listeners are attached here,
 * so unbinding only releases references.
 */
package com.app.huataolife.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.huataolife.R;
import com.app.huataolife.view.ClearEditText;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity activity;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity activity) {
    // The decor view is the search root, so the layout must be inflated before this constructor
    // runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity activity, View source) {
    this.activity = activity;

    activity.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    activity.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    activity.tvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'tvModify'", TextView.class);
    // Both inputs are checked to be ClearEditText; a layout that declares a different class fails
    // here at bind time.
    activity.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    activity.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPhoneActivity activity = this.activity;
    // Fails fast on a repeated unbind instead of silently re-nulling fields.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.statusBar = null;
    activity.ivBack = null;
    activity.tvModify = null;
    activity.etPhone = null;
    activity.etCode = null;
  }
}
