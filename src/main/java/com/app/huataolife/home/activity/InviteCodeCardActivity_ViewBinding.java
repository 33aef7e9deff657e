/*
 * Looks up the invite card screen's views in a root view and stores them in the activity's fields.
 * It also sends clicks on the share, back and save views to the activity's single onViewClicked
 * handler. The constructor does every lookup and every listener hookup at once. unbind reverses
 * this by clearing the fields and removing the three listeners, and it works only once per
 * binding.
 */
package com.app.huataolife.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.huataolife.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class InviteCodeCardActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the binding as already released, so a second unbind
   * throws.
   */
  private InviteCodeCardActivity target;

  /**
   * Kept only so unbind can remove the listener that the constructor attached.
   */
  private View llShareView;

  private View ivBackView;

  private View llSaveView;

  @UiThread
  public InviteCodeCardActivity_ViewBinding(InviteCodeCardActivity target) {
    // Uses the window's decor view as the search root, so each id may sit anywhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteCodeCardActivity_ViewBinding(final InviteCodeCardActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent, or, for the typed variants, if the view is of
    // another class. The quoted text names the field in that error.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", RoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save, "method 'onViewClicked'");
    llSaveView = view;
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
    InviteCodeCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.userIcon = null;
    target.tvUserName = null;
    target.ivQrCode = null;
    target.llPic = null;

    llShareView.setOnClickListener(null);
    llShareView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llSaveView.setOnClickListener(null);
    llSaveView = null;
  }
}
