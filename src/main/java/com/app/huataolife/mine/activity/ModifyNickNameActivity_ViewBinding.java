/*
 * Binds the status bar, the nickname EditText, the back ImageView and the confirm TextView into
 * the activity's public fields by resource id. The activity sets the listeners itself, so this
 * class keeps no view references of its own. unbind nulls the four fields and cannot be called
 * twice.
 */
package com.app.huataolife.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.huataolife.R;

public class ModifyNickNameActivity_ViewBinding implements Unbinder {
  private ModifyNickNameActivity activity;

  @UiThread
  public ModifyNickNameActivity_ViewBinding(ModifyNickNameActivity activity) {
    // Searches from the decor view, so setContentView must already have run.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNickNameActivity_ViewBinding(ModifyNickNameActivity activity, View source) {
    this.activity = activity;

    activity.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in that error.
    activity.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    activity.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    activity.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyNickNameActivity activity = this.activity;
    // Guards against a second unbind, which would otherwise null fields that are already cleared.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.statusBar = null;
    activity.etContent = null;
    activity.ivBack = null;
    activity.tvConfirm = null;
  }
}
