/*
 * Looks up the message center's seventeen bound views in a root view and assigns them to the
 * activity's fields. It also connects the earning, system and invite rows to the activity's
 * onViewClicked handler through debouncing listeners. The constructor performs every lookup and
 * hookup step. unbind undoes them once, nulling each field and removing each listener, and throws
 * if called again.
 */
package com.app.huataolife.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.huataolife.R;
import com.app.huataolife.view.TopBarView;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  /**
   * A null value marks a released binding; unbind checks it first.
   */
  private MessageCenterActivity target;

  /**
   * The three row views are kept only so unbind can clear their listeners after the activity's
   * fields are gone.
   */
  private View rlEarningView;

  private View rlSystemView;

  private View rlInviteView;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    // Searches the whole window decor view, so ids outside the content layout are found as well.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterActivity_ViewBinding(final MessageCenterActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if its id is missing or the view has
    // a different class. A layout change therefore shows up when binding, not as a later null.
    target.ivInvite = Utils.findRequiredViewAsType(source, R.id.iv_invite, "field 'ivInvite'", ImageView.class);
    target.inviteTitle = Utils.findRequiredViewAsType(source, R.id.invite_title, "field 'inviteTitle'", TextView.class);
    target.ivEarning = Utils.findRequiredViewAsType(source, R.id.iv_earning, "field 'ivEarning'", ImageView.class);
    target.earningTitle = Utils.findRequiredViewAsType(source, R.id.earning_title, "field 'earningTitle'", TextView.class);
    target.systemTitle = Utils.findRequiredViewAsType(source, R.id.system_title, "field 'systemTitle'", TextView.class);
    target.inviteTime = Utils.findRequiredViewAsType(source, R.id.invite_time, "field 'inviteTime'", TextView.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    target.inviteNum = Utils.findRequiredViewAsType(source, R.id.invite_num, "field 'inviteNum'", TextView.class);
    target.earningTime = Utils.findRequiredViewAsType(source, R.id.earning_time, "field 'earningTime'", TextView.class);
    target.tvEarning = Utils.findRequiredViewAsType(source, R.id.tv_earning, "field 'tvEarning'", TextView.class);
    target.earningNum = Utils.findRequiredViewAsType(source, R.id.earning_num, "field 'earningNum'", TextView.class);
    target.ivSystem = Utils.findRequiredViewAsType(source, R.id.iv_system, "field 'ivSystem'", ImageView.class);
    target.tvSystem = Utils.findRequiredViewAsType(source, R.id.tv_system, "field 'tvSystem'", TextView.class);
    target.systemTime = Utils.findRequiredViewAsType(source, R.id.system_time, "field 'systemTime'", TextView.class);
    target.systemNum = Utils.findRequiredViewAsType(source, R.id.system_num, "field 'systemNum'", TextView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'topBarView'", TopBarView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_earning, "method 'onViewClicked'");
    rlEarningView = view;
    // Every row passes the clicked view itself, so onViewClicked tells the rows apart by view id.
    // The debouncing base class drops a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_system, "method 'onViewClicked'");
    rlSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite, "method 'onViewClicked'");
    rlInviteView = view;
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
    MessageCenterActivity target = this.target;
    // Calling unbind twice throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the release counts as done even if a later step throws.
    this.target = null;

    target.ivInvite = null;
    target.inviteTitle = null;
    target.ivEarning = null;
    target.earningTitle = null;
    target.systemTitle = null;
    target.inviteTime = null;
    target.tvInvite = null;
    target.inviteNum = null;
    target.earningTime = null;
    target.tvEarning = null;
    target.earningNum = null;
    target.ivSystem = null;
    target.tvSystem = null;
    target.systemTime = null;
    target.systemNum = null;
    target.statusBar = null;
    target.topBarView = null;

    // Removing the listeners drops their references to the activity, which the anonymous classes
    // hold.
    rlEarningView.setOnClickListener(null);
    rlEarningView = null;
    rlSystemView.setOnClickListener(null);
    rlSystemView = null;
    rlInviteView.setOnClickListener(null);
    rlInviteView = null;
  }
}
