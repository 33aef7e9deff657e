/*
 * Binds the five views of DuiCardPackageActivity, found under a root view, into its public fields.
 * Every lookup is required and type-checked, so a missing or mistyped view fails here. This
 * binding attaches no click listeners, so unbind only nulls the fields, and a second call throws.
 */
package com.app.huataolife.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.huataolife.R;
import com.app.huataolife.view.ReUseListView;
import com.app.huataolife.view.TopBarView;

public class DuiCardPackageActivity_ViewBinding implements Unbinder {
  private DuiCardPackageActivity target;

  @UiThread
  public DuiCardPackageActivity_ViewBinding(DuiCardPackageActivity target) {
    // The decor view is only usable as the root once the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DuiCardPackageActivity_ViewBinding(DuiCardPackageActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'topBarView'", TopBarView.class);
    target.mReUseListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mReUseListView'", ReUseListView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.ivCardCag = Utils.findRequiredViewAsType(source, R.id.card_bag, "field 'ivCardCag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DuiCardPackageActivity target = this.target;
    // Calling unbind twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.topBarView = null;
    target.mReUseListView = null;
    target.rlEmpty = null;
    target.ivCardCag = null;
  }
}
