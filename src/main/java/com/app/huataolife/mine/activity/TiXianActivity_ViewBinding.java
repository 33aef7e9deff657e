/*
 * Binds TiXianActivity's views from a layout tree and routes three clickable views to
 * onViewClicked. The constructor assigns seven public fields on the activity, and each lookup
 * fails if its id is missing. Each click is wrapped in a DebouncingOnClickListener. tv_all is both
 * a field and a click source, so it is fetched once and then cast to its type. unbind reverses all
 * of this and may be called only once.
 */
package com.app.huataolife.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.app.huataolife.R;
import com.app.huataolife.view.ClearEditText;
import com.app.huataolife.view.TopBarView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TiXianActivity_ViewBinding implements Unbinder {
  private TiXianActivity target;

  private View allView;

  private View tixianView;

  private View recordView;

  @UiThread
  public TiXianActivity_ViewBinding(TiXianActivity target) {
    // Searches from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianActivity_ViewBinding(final TiXianActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also fails when the view is not of the given class.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'topBarView'", TopBarView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", ClearEditText.class);
    // Looked up once; castView then checks the type, so the same view serves as both field and
    // click target.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    allView = view;
    // Clicks pass through the debouncer before reaching onViewClicked, which adds its own per-id
    // guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBinding = Utils.findRequiredViewAsType(source, R.id.rl_binding, "field 'rlBinding'", RelativeLayout.class);
    target.tvBinding = Utils.findRequiredViewAsType(source, R.id.tv_binding, "field 'tvBinding'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tixian, "method 'onViewClicked'");
    tixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'onViewClicked'");
    recordView = view;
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
    TiXianActivity target = this.target;
    // Guards against a second unbind, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets asynchronous callbacks in the activity detect that the views are
    // gone.
    target.topBarView = null;
    target.statusBar = null;
    target.tvBalance = null;
    target.etMoney = null;
    target.tvAll = null;
    target.rlBinding = null;
    target.tvBinding = null;

    // Listeners are removed so the views no longer hold the activity through their click handlers.
    allView.setOnClickListener(null);
    allView = null;
    tixianView.setOnClickListener(null);
    tixianView = null;
    recordView.setOnClickListener(null);
    recordView = null;
  }
}
