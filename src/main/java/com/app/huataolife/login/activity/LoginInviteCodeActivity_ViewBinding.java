/*
 * Links LoginInviteCodeActivity's bound fields and its onViewClicked handler to views found under
 * a root view. It looks up the input and confirm views, stores them in the activity's fields, and
 * sets listeners on the confirm, back and scan views that all call onViewClicked. Those three
 * views are kept so unbind can remove their listeners. unbind may run only once; a second call
 * throws IllegalStateException.
 */
package com.app.huataolife.login.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.app.huataolife.R;
import com.app.huataolife.view.ClearEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginInviteCodeActivity_ViewBinding implements Unbinder {
  private LoginInviteCodeActivity target;

  private View confirmView;

  private View backView;

  private View scanView;

  @UiThread
  public LoginInviteCodeActivity_ViewBinding(LoginInviteCodeActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginInviteCodeActivity_ViewBinding(final LoginInviteCodeActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has the wrong type, and the
    // message names the field.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    View sub;
    sub = Utils.findRequiredView(source, R.id.tv_confirm,
       "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(sub, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = sub;
    // Debounced listener, applied on top of the activity's own clickGuard check.
    sub.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    sub = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = sub;
    sub.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    sub = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    scanView = sub;
    sub.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginInviteCodeActivity target = this.target;
    // Cleared target marks that bindings were already released, so a repeated unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity drops its references to the views.
    target.etPhone = null;
    target.tvConfirm = null;

    // Listeners are removed so the views stop referring back to the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
