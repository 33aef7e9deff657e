/*
 * Binds the views of BindALiPayActivity, looked up under a root view, into the activity's fields,
 * and routes clicks on the get-code text and the confirm button to the activity's single
 * onViewClicked method. Each lookup is a required lookup, so a missing id fails at bind time
 * rather than leaving a null field. unbind() reverses the work: it clears the activity fields,
 * detaches both click listeners, and may run only once.
 */
package com.app.huataolife.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.huataolife.R;
import com.app.huataolife.view.ClearEditText;
import com.app.huataolife.view.TopBarView;

public class BindALiPayActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which uses that null to detect a second call.
   */
  private BindALiPayActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity field tvGetCode is cleared
   * separately.
   */
  private View tvGetCodeView;

  /**
   * The confirm button has no activity field, so this reference is the only handle unbind has on
   * it.
   */
  private View confirmView;

  @UiThread
  public BindALiPayActivity_ViewBinding(BindALiPayActivity target) {
    // Uses the window's decor view as the root, so this must run after the activity has set its
    // content view, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindALiPayActivity_ViewBinding(final BindALiPayActivity target, View source) {
    this.target = target;

    View view;
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'topBarView'", TopBarView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // A single lookup serves both the tvGetCode field and the click listener, and the description
    // names both so a failure message points at each.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so one handler can serve both buttons.
        target.onViewClicked(p0);
      }
    });
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'editTextName'", ClearEditText.class);
    target.editTextAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'editTextAccount'", ClearEditText.class);
    // Unlike the other three inputs, the phone field is looked up and cast as a plain TextView.
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'editTextPhone'", TextView.class);
    target.editTextCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'editTextCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmView = view;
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
    BindALiPayActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.statusBar = null;
    target.tvGetCode = null;
    target.editTextName = null;
    target.editTextAccount = null;
    target.editTextPhone = null;
    target.editTextCode = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reach it.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
