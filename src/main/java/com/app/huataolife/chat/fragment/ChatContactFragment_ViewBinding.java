/*
 * Fills the list and side bar fields of ChatContactFragment from the inflated layout by view id.
 * Each lookup is required, so a missing or mistyped view fails at bind time. unbind clears both
 * fields and the target reference, and a second call throws IllegalStateException.
 */
package com.app.huataolife.chat.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.huataolife.R;
import com.app.huataolife.view.im.WaveSideBar;

public class ChatContactFragment_ViewBinding implements Unbinder {
  private ChatContactFragment target;

  @UiThread
  public ChatContactFragment_ViewBinding(ChatContactFragment target, View source) {
    this.target = target;

    target.rvMyFriend = Utils.findRequiredViewAsType(source, R.id.rv_my_friend, "field 'rvMyFriend'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", WaveSideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatContactFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyFriend = null;
    target.sideBar = null;
  }
}
