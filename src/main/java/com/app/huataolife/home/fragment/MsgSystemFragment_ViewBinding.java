/*
 * Connects MsgSystemFragment's four fields to their views in the inflated layout and clears them
 * again in unbind. Binding throws if an id is missing or has the wrong type, and a second unbind
 * call throws.
 */
package com.app.huataolife.home.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.app.huataolife.R;
import com.app.huataolife.view.ReUseListView;
import com.app.huataolife.view.TopBarView;

public class MsgSystemFragment_ViewBinding implements Unbinder {
  private MsgSystemFragment target;

  @UiThread
  public MsgSystemFragment_ViewBinding(MsgSystemFragment target, View source) {
    this.target = target;

    // statusBar accepts any view type; the other three lookups also check the class.
    target.statusBar = butterknife.internal.Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.topBarView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'topBarView'", TopBarView.class);
    target.mReUseListView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mReUseListView'", ReUseListView.class);
    target.rlEmpty = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgSystemFragment target = this.target;
    // target is cleared first, so any later call sees null and throws "Bindings already cleared.".
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.topBarView = null;
    target.mReUseListView = null;
    target.rlEmpty = null;
  }
}
