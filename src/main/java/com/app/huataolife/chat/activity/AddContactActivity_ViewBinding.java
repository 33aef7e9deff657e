/*
 * Connects AddContactActivity's view fields to views in its layout and routes taps on the confirm
 * button and the back icon to onViewClicked. The constructor fills the four fields and installs
 * both listeners. unbind clears them again, after which the binding cannot be used.
 */
package com.app.huataolife.chat.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.huataolife.R;
import com.app.huataolife.view.im.WaveSideBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddContactActivity_ViewBinding implements Unbinder {
  private AddContactActivity target;

  private View tvConfirmView;

  private View backView;

  @UiThread
  public AddContactActivity_ViewBinding(AddContactActivity target) {
    // Looks the views up in the window's decor view, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddContactActivity_ViewBinding(final AddContactActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.rvMyFriend = Utils.findRequiredViewAsType(source, R.id.rv_my_friend, "field 'rvMyFriend'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", WaveSideBar.class);
    // Every lookup is required, so a layout lacking one of these ids fails here during binding
    // rather than with a null later.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // This debounce sits in front of the ClickGuard check in onViewClicked, so a tap has to pass
    // both.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    AddContactActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.rvMyFriend = null;
    target.sideBar = null;
    target.tvConfirm = null;

    // Listeners are removed so the views no longer hold the activity once the bindings are
    // cleared.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
