/*
 * Attaches FaceRecognizeTipActivity's status bar, top bar and submit text view to their layout
 * views, and routes submit taps through ButterKnife's debouncing listener to onViewClicked. It
 * keeps the submit view so that unbind can detach the listener. unbind clears the activity fields
 * and both references and may run only once.
 */
package com.app.huataolife.trade.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.huataolife.R;
import com.app.huataolife.view.TopBarView;

/**
 * @describe 人脸识别详情
 */
public class FaceRecognizeTipActivity_ViewBinding implements Unbinder {
  private FaceRecognizeTipActivity target;

  private View submitView;

  @UiThread
  public FaceRecognizeTipActivity_ViewBinding(FaceRecognizeTipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceRecognizeTipActivity_ViewBinding(final FaceRecognizeTipActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'topBarView'",
        TopBarView.class);
    View view;
    // The error text names both the field and the click method, since this one view serves both.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // Kept separately because unbind nulls the activity field but still has to remove this view's
    // listener.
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
    FaceRecognizeTipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.topBarView = null;
    target.tvSubmit = null;

    // Removing the listener stops it from holding the activity through target after unbinding.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
