/*
 * Connects DailyTaskActivity's fields and click handling to its layout, following the Butter Knife
 * pattern. The constructor finds each required view under the root, which is the decor view by
 * default, and casts the typed ones. It gives seven views (ll_look, imgBtn_back, tv_card,
 * ll_value, ll_dou, txt_right and ll_complete) debouncing listeners that all call the single
 * onViewClicked, which must tell them apart by view id. Each clickable view is held in its own
 * field so that unbind can detach its listener. unbind nulls ten target fields and throws if run
 * twice.
 */
package com.app.huataolife.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.huataolife.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class DailyTaskActivity_ViewBinding implements Unbinder {
  private DailyTaskActivity target;

  private View viewLlLook;

  private View viewImgBtnBack;

  private View viewTvCard;

  private View viewLlValue;

  private View viewLlDou;

  private View viewTxtRight;

  private View viewLlComplete;

  @UiThread
  public DailyTaskActivity_ViewBinding(DailyTaskActivity target) {
    // Binds against the whole window, so every id must be present in the activity's content once
    // its layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyTaskActivity_ViewBinding(final DailyTaskActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has a different type, so a layout change surfaces at bind time.
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvDou = Utils.findRequiredViewAsType(source, R.id.tv_dou, "field 'tvDou'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tvLook'", TextView.class);
    // ll_look is both a field and a click target: it is found once, cast to LinearLayout for the
    // field, and kept untyped in viewLlLook for unbinding.
    view = Utils.findRequiredView(source, R.id.ll_look, "field 'llLook' and method 'onViewClicked'");
    target.llLook = Utils.castView(view, R.id.ll_look, "field 'llLook'", LinearLayout.class);
    viewLlLook = view;
    // The debouncing listener ignores rapid repeat clicks and forwards the clicked view, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // The field ivNewTask is bound to ll_new_task as a LinearLayout, so the cast fails if the
    // layout changes that view's type.
    target.ivNewTask = Utils.findRequiredViewAsType(source, R.id.ll_new_task, "field 'ivNewTask'", LinearLayout.class);
    // The next five views are click targets only; no field on the target receives them.
    view = Utils.findRequiredView(source, R.id.imgBtn_back, "method 'onViewClicked'");
    viewImgBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card, "method 'onViewClicked'");
    viewTvCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_value, "method 'onViewClicked'");
    viewLlValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dou, "method 'onViewClicked'");
    viewLlDou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_right, "method 'onViewClicked'");
    viewTxtRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_complete, "method 'onViewClicked'");
    viewLlComplete = view;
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
    DailyTaskActivity target = this.target;
    // target doubles as the bound flag, and null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvValue = null;
    target.tvDou = null;
    target.userIcon = null;
    target.tvName = null;
    target.ivType = null;
    target.tvLook = null;
    target.llLook = null;
    target.statusBar = null;
    target.tvNum = null;
    target.ivNewTask = null;

    // Each listener is detached before its reference is dropped, so the views no longer hold a
    // path back to the activity.
    viewLlLook.setOnClickListener(null);
    viewLlLook = null;
    viewImgBtnBack.setOnClickListener(null);
    viewImgBtnBack = null;
    viewTvCard.setOnClickListener(null);
    viewTvCard = null;
    viewLlValue.setOnClickListener(null);
    viewLlValue = null;
    viewLlDou.setOnClickListener(null);
    viewLlDou = null;
    viewTxtRight.setOnClickListener(null);
    viewTxtRight = null;
    viewLlComplete.setOnClickListener(null);
    viewLlComplete = null;
  }
}
