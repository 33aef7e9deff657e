/*
 * Binds the toolbar views of ShowWebActivity by id and clears them again, in the generated
 * ButterKnife style. The one-argument constructor looks the views up from the activity window's
 * decor view, and each lookup throws if the id is missing or the view has the wrong type. unbind
 * nulls every bound field and works only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.app.huataolife.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.huataolife.R;

public class ShowWebActivity_ViewBinding implements Unbinder {
  private ShowWebActivity target;

  @UiThread
  public ShowWebActivity_ViewBinding(ShowWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowWebActivity_ViewBinding(ShowWebActivity target, View source) {
    this.target = target;

    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mRlToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'mRlToolbar'", RelativeLayout.class);
    target.mToolbarTtle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTtle'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'mIvRefresh'", ImageView.class);
    target.mIvOff = Utils.findRequiredViewAsType(source, R.id.iv_off, "field 'mIvOff'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.mViewBar = null;
    target.mViewLine = null;
    target.mRlToolbar = null;
    target.mToolbarTtle = null;
    target.mIvBack = null;
    target.mIvRefresh = null;
    target.mIvOff = null;
  }
}
