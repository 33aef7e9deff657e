/*
 * Binds AllCommentActivity's views and click handlers by id and releases them on unbind. The
 * constructor looks up each required view, failing with a message that names the field when a view
 * is missing or of the wrong type. Taps on more, send and back reach onViewClicked through
 * debouncing listeners. The clickable views are kept so unbind can clear their listeners, and
 * unbind also nulls the activity's bound fields.
 */
package com.app.huataolife.find.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.app.huataolife.R;
import com.app.huataolife.view.ReUseListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AllCommentActivity_ViewBinding implements Unbinder {
  private AllCommentActivity target;

  /**
   * Back has no field in the activity, so this reference is the only handle for clearing its
   * listener.
   */
  private View viewIvBack;

  private View viewTvSend;

  private View viewIvMore;

  /**
   * Binds against the window's decor view, so the content layout must already be set.
   */
  @UiThread
  public AllCommentActivity_ViewBinding(AllCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllCommentActivity_ViewBinding(final AllCommentActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.mReUseListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mReUseListView'", ReUseListView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back is bound for its click only, so no field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    AllCommentActivity target = this.target;
    // A second unbind throws because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivMore = null;
    target.statusBar = null;
    target.mReUseListView = null;
    target.etMessage = null;
    target.tvSend = null;

    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
