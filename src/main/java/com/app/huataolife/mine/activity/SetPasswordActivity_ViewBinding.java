/*
 * Connects SetPasswordActivity's layout to its fields and click handler by looking up and casting
 * each view by id. The back and confirm views are kept so unbind can detach their listeners. The
 * single-argument constructor searches the activity's decor view; unbind may run once, and it
 * clears the target's fields before removing the listeners.
 */
package com.app.huataolife.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.huataolife.R;
import com.app.huataolife.view.inputview.VerificationCodeInputView;

/**
 * Binds the five fields of SetPasswordActivity and routes clicks on iv_back and tv_confirm to
 * onViewClicked. unbind() undoes every step done here.
 */
public class SetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SetPasswordActivity target;

  /**
   * This and confirmView are held only so unbind can clear their click listeners.
   */
  private View backView;

  private View confirmView;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Throws if iv_back is missing from the layout; the description names the field and method in
    // the error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // The cast fails with an exception unless the splitEditText view is a
    // VerificationCodeInputView.
    target.splitEditText = Utils.findRequiredViewAsType(source, R.id.splitEditText, "field 'splitEditText'", VerificationCodeInputView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Back and confirm both land in onViewClicked, which must tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordActivity target = this.target;
    // Guards against a second unbind, which would otherwise call into listeners already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.splitEditText = null;
    target.tvConfirm = null;

    // Dropping the listeners removes their references to the target, so the views no longer reach
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
