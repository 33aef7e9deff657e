package com.app.huataolife.find.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.huataolife.R;

import e.c.c_2;
import e.c.f_2;

/**
 * Binds the layout views and both click handlers onto a PublishCircleActivity; unbind undoes all
 * of it.
 */
public class PublishCircleActivity_ViewBinding implements Unbinder {
  private PublishCircleActivity target;

  private View backView;

  private View submitView;

  @UiThread
  public PublishCircleActivity_ViewBinding(PublishCircleActivity target) {
    // For an activity, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishCircleActivity_ViewBinding(final PublishCircleActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = f_2.e(source, R.id.status_bar, "field 'statusBar'");
    target.etContent = f_2.f(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.recyclerView = f_2.f(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = f_2.e(source, R.id.iv_back, "method 'onViewClicked'");
    // Kept so unbind can detach this listener.
    backView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    view = f_2.e(source, R.id.tv_submit, "method 'onViewClicked'");
    // Kept so unbind can detach this listener.
    submitView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishCircleActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.etContent = null;
    target.recyclerView = null;

    // Removing the listeners stops the views from holding the activity through the handlers.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
