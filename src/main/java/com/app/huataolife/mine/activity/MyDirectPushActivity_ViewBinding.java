/*
 * Looks up MyDirectPushActivity's four bound views by id and assigns them, then clears them in
 * unbind; no listeners are set here. A missing id makes construction fail, since each lookup is
 * required.
 */
package com.app.huataolife.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.app.huataolife.R;
import com.app.huataolife.view.ReUseListView;
import com.app.huataolife.view.TopBarView;

import butterknife.internal.Utils;

public class MyDirectPushActivity_ViewBinding implements Unbinder {
  private MyDirectPushActivity target;

  @UiThread
  public MyDirectPushActivity_ViewBinding(MyDirectPushActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDirectPushActivity_ViewBinding(MyDirectPushActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'topBarView'", TopBarView.class);
    target.mReUseListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mReUseListView'", ReUseListView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDirectPushActivity target = this.target;
    // The nulled target marks the binding as cleared, so a second unbind throws; nulling the
    // fields sends the activity's null checks on mReUseListView and rlEmpty down their guarded
    // path afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.topBarView = null;
    target.mReUseListView = null;
    target.rlEmpty = null;
  }
}
