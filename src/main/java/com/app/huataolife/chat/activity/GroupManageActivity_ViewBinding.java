/*
 * Connects GroupManageActivity's six view fields to its layout and sends taps on seven rows to
 * onViewClicked. Each clickable view is kept in its own field so unbind can detach its listener.
 * memberMore is both a bound field and a click target, while the other six click targets are kept
 * only for that purpose. unbind nulls the activity's fields, removes the listeners and leaves the
 * binding unusable.
 */
package com.app.huataolife.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.huataolife.R;
import com.app.huataolife.view.TopBarView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GroupManageActivity_ViewBinding implements Unbinder {
  private GroupManageActivity target;

  /**
   * One reference per clickable view; these exist only so unbind can take each listener off again.
   */
  private View memberMoreView;

  private View groupNameView;

  private View chatHistoryView;

  private View nickNameView;

  private View disbandGroupView;

  private View noticeView;

  private View complaintView;

  @UiThread
  public GroupManageActivity_ViewBinding(GroupManageActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupManageActivity_ViewBinding(final GroupManageActivity target, View source) {
    this.target = target;

    View view;
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'topBarView'", TopBarView.class);
    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rvMember'", RecyclerView.class);
    // member_more is looked up once and used both for the memberMore field and for its click
    // listener.
    view = Utils.findRequiredView(source, R.id.member_more, "field 'memberMore' and method 'onViewClicked'");
    target.memberMore = Utils.castView(view, R.id.member_more, "field 'memberMore'", TextView.class);
    memberMoreView = view;
    // This debouncing listener runs first, and ClickGuard inside onViewClicked then filters again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are bound as fields only and get no listener.
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.chatSwitch = Utils.findRequiredViewAsType(source, R.id.chat_switch, "field 'chatSwitch'", ImageView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // From here on, views are bound for clicks only; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.group_name, "method 'onViewClicked'");
    groupNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_history, "method 'onViewClicked'");
    chatHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nick_name, "method 'onViewClicked'");
    nickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.disband_group, "method 'onViewClicked'");
    disbandGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notice, "method 'onViewClicked'");
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_complaint, "method 'onViewClicked'");
    complaintView = view;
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
    GroupManageActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first, then every listener, so no bound view keeps a reference back to
    // the activity.
    target.topBarView = null;
    target.rvMember = null;
    target.memberMore = null;
    target.tvGroup = null;
    target.chatSwitch = null;
    target.statusBar = null;

    memberMoreView.setOnClickListener(null);
    memberMoreView = null;
    groupNameView.setOnClickListener(null);
    groupNameView = null;
    chatHistoryView.setOnClickListener(null);
    chatHistoryView = null;
    nickNameView.setOnClickListener(null);
    nickNameView = null;
    disbandGroupView.setOnClickListener(null);
    disbandGroupView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
    complaintView.setOnClickListener(null);
    complaintView = null;
  }
}
