/*
 * Connects BuyGiftBagActivity's view fields and its click handler to the views of an inflated
 * layout, and undoes that link on unbind. The constructor looks up each required view by id and
 * casts it where the field type needs that. It routes clicks on the back button and the submit
 * view to onViewClicked through debouncing listeners. unbind clears the activity's fields and
 * detaches both listeners.
 */
package com.app.huataolife.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.huataolife.R;

public class BuyGiftBagActivity_ViewBinding implements Unbinder {
  private BuyGiftBagActivity target;

  private View imgBtnBackView;

  private View tvSubmitView;

  @UiThread
  public BuyGiftBagActivity_ViewBinding(final BuyGiftBagActivity activity) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this constructor runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public BuyGiftBagActivity_ViewBinding(final BuyGiftBagActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    View view;
    // The back button is both a field and a click source, so it is looked up once, cast for the
    // field, and kept here so its listener can be detached later.
    view = Utils.findRequiredView(source, R.id.imgBtn_back, "field 'imgBtnBack' and method 'onViewClicked'");
    target.imgBtnBack = Utils.castView(view, R.id.imgBtn_back, "field 'imgBtnBack'", ImageView.class);
    imgBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // tv_submit has no field on the activity, so the reference kept here is the only way to detach
    // its listener later.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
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
    BuyGiftBagActivity target = this.target;
    // Nulling target first makes any later unbind call fail here instead of touching fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.ivType = null;
    target.imgBtnBack = null;
    target.tvTitle = null;
    target.tvContent = null;

    imgBtnBackView.setOnClickListener(null);
    imgBtnBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
