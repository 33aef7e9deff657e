/*
 * Connects LoginPhoneActivity's layout to its fields and its click handler. The constructor looks
 * up each view by id, casts it to the field's type, and keeps each clickable view so unbind can
 * later detach its listener. The one-argument constructor searches the activity's decor view;
 * unbind may run once, and after it the target's fields are null.
 */
package com.app.huataolife.login.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.huataolife.R;
import com.app.huataolife.view.ClearEditText;

/**
 * Binds the five fields of LoginPhoneActivity and routes clicks on tv_phone_register, tv_send,
 * checkbox, tv_protocol and tv_privacy to onViewClicked. unbind() undoes every step done here.
 */
public class LoginPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private LoginPhoneActivity target;

  /**
   * This and the four fields below are held only so unbind can remove each view's click listener.
   */
  private View phoneRegisterView;

  private View sendView;

  private View checkboxView;

  private View protocolView;

  private View privacyView;

  @UiThread
  public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target) {
    // The decor view is the window's root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPhoneActivity_ViewBinding(final LoginPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_phone_register, "field 'tvPhoneRegister' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView.
    target.tvPhoneRegister = Utils.castView(view, R.id.tv_phone_register, "field 'tvPhoneRegister'", TextView.class);
    phoneRegisterView = view;
    // DebouncingOnClickListener ignores a click that comes before the previous click's re-enable
    // post has run, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onViewClicked has to branch on its id.
        target.onViewClicked(p0);
      }
    });
    // The two input fields get no listener and so no stored view reference.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onViewClicked'");
    // CheckBox toggles its checked state before the listener runs, so onViewClicked already sees
    // the new state.
    target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    checkboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_protocol and tv_privacy are bound for clicks only; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    privacyView = view;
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
    LoginPhoneActivity target = this.target;
    // A second unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so even if a later step fails the binding counts as
    // released.
    this.target = null;

    target.tvPhoneRegister = null;
    target.etPhone = null;
    target.etCode = null;
    target.checkbox = null;
    target.tvSend = null;

    // Removing the listeners drops their references to the target, so these views no longer reach
    // the activity.
    phoneRegisterView.setOnClickListener(null);
    phoneRegisterView = null;
    checkboxView.setOnClickListener(null);
    checkboxView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
