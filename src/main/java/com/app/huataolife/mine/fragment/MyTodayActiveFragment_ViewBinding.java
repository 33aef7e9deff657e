/*
 * Binds the fragment's list view and empty view to views found by id in the inflated layout, and
 * clears those fields again on unbind. ButterKnife's findRequiredViewAsType throws if a view is
 * missing or has another type.
 */
package com.app.huataolife.mine.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.huataolife.R;
import com.app.huataolife.view.ReUseListView;

public class MyTodayActiveFragment_ViewBinding implements Unbinder {
  private MyTodayActiveFragment target;

  @UiThread
  public MyTodayActiveFragment_ViewBinding(MyTodayActiveFragment target, View source) {
    this.target = target;

    target.mReUseListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mReUseListView'", ReUseListView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTodayActiveFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReUseListView = null;
    target.rlEmpty = null;
  }
}
