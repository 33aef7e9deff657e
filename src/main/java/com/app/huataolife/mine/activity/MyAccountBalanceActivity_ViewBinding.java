/*
 * Binds six views of MyAccountBalanceActivity by resource id into its public fields: the status
 * bar, the top bar, the balance text, the withdraw layout, the reusable list and the empty
 * placeholder. Each lookup is required and type-checked, so a missing id or a wrong class fails at
 * bind time, not later in initData. unbind clears the activity reference first and then nulls each
 * field. The activity's own null checks on mReUseListView and rlEmpty depend on this unbind
 * behavior.
 */
package com.app.huataolife.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.huataolife.R;
import com.app.huataolife.view.ReUseListView;
import com.app.huataolife.view.TopBarView;

public class MyAccountBalanceActivity_ViewBinding implements Unbinder {
  private MyAccountBalanceActivity activity;

  @UiThread
  public MyAccountBalanceActivity_ViewBinding(MyAccountBalanceActivity activity) {
    // Searches from the decor view; the content view must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountBalanceActivity_ViewBinding(MyAccountBalanceActivity activity, View source) {
    this.activity = activity;

    activity.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    activity.topBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'topBarView'", TopBarView.class);
    activity.tvDou = Utils.findRequiredViewAsType(source, R.id.tv_dou, "field 'tvDou'", TextView.class);
    activity.tvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", LinearLayout.class);
    // The list is declared as ReUseListView in the layout; the activity reaches the inner swipe
    // layout and list through it.
    activity.mReUseListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mReUseListView'", ReUseListView.class);
    activity.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountBalanceActivity activity = this.activity;
    if (activity == null) {
      // A second unbind throws, because the activity reference was cleared by the first.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.statusBar = null;
    activity.topBarView = null;
    activity.tvDou = null;
    activity.tvGo = null;
    activity.mReUseListView = null;
    // After this field is nulled, the activity's showEmpty and onBillsLoaded skip their
    // placeholder updates.
    activity.rlEmpty = null;
  }
}
