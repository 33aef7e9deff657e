/*
 * Connects UploadPayCodeActivity to its layout. The constructor looks up views by id in the given
 * source view, stores them in the activity's fields and installs debounced click listeners. The
 * one-argument constructor uses the window's decor view as the source, so the activity's content
 * must already be set when it runs. The binding keeps the target and the two clickable views so
 * that unbind can clear them, and unbind may run only once.
 */
package com.app.huataolife.trade.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.huataolife.R;

/**
 * Binds the four fields of UploadPayCodeActivity and routes clicks on iv_back and tv_submit to
 * onViewClicked. unbind() undoes every step done here.
 */
public class UploadPayCodeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null so that a second call can be
   * detected.
   */
  private UploadPayCodeActivity target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View backView;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View submitView;

  @UiThread
  public UploadPayCodeActivity_ViewBinding(UploadPayCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadPayCodeActivity_ViewBinding(final UploadPayCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the string names the field in that
    // error.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // Back and submit both forward to the same onViewClicked, which tells them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // tv_submit gets only a listener; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitView = view;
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
    UploadPayCodeActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.recyclerView = null;

    // Removing the listeners drops the references to target that the anonymous listener classes
    // hold.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
