/*
 * Binds two fields and the back button of DailyTaskActivity2 from its view tree, in the Butter
 * Knife style. The one-argument constructor uses the window's decor view as the root. The binding
 * looks up status_bar, recycler and imgBtn_back there and routes back clicks to onViewClicked
 * through a debouncing listener. unbind clears the fields and the click listener, and a second
 * call throws.
 */
package com.app.huataolife.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.huataolife.R;

public class DailyTaskActivity2_ViewBinding implements Unbinder {
  private DailyTaskActivity2 target;

  private View viewImgBtnBack;

  @UiThread
  public DailyTaskActivity2_ViewBinding(DailyTaskActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyTaskActivity2_ViewBinding(final DailyTaskActivity2 target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgBtn_back, "method 'onViewClicked'");
    viewImgBtnBack = view;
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
    DailyTaskActivity2 target = this.target;
    // target doubles as the bound flag, and null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mRecyclerView = null;

    viewImgBtnBack.setOnClickListener(null);
    viewImgBtnBack = null;
  }
}
