/*
 * Wires each view field of MyReleasedRecordActivity to the view with the matching id inside a
 * source view, and clears those fields again through ButterKnife's Unbinder contract. The
 * one-argument constructor searches the activity window's decor view, so it has to run after the
 * content view is set. A binding can be unbound only once.
 */
package com.app.huataolife.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.huataolife.R;
import com.app.huataolife.view.FixRecyclerView;
import com.app.huataolife.view.TopBarView;

public class MyReleasedRecordActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; its null value is what marks the binding as already released.
   */
  private MyReleasedRecordActivity target;

  @UiThread
  public MyReleasedRecordActivity_ViewBinding(MyReleasedRecordActivity target) {
    // Searches the whole window hierarchy, so every id bound below must be present in the
    // activity's inflated layout at this point.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyReleasedRecordActivity_ViewBinding(MyReleasedRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'topBarView'", TopBarView.class);
    target.ivParallax = Utils.findRequiredViewAsType(source, R.id.iv_parallax, "field 'ivParallax'", ImageView.class);
    target.ivType2 = Utils.findRequiredViewAsType(source, R.id.iv_type2, "field 'ivType2'", ImageView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvBegin = Utils.findRequiredViewAsType(source, R.id.tv_begin, "field 'tvBegin'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.llGrade = Utils.findRequiredViewAsType(source, R.id.ll_grade, "field 'llGrade'", LinearLayout.class);
    target.tvDai = Utils.findRequiredViewAsType(source, R.id.tv_dai, "field 'tvDai'", TextView.class);
    target.tvYi = Utils.findRequiredViewAsType(source, R.id.tv_yi, "field 'tvYi'", TextView.class);
    target.tvDuiNum = Utils.findRequiredViewAsType(source, R.id.tv_dui_num, "field 'tvDuiNum'", TextView.class);
    target.tvPv = Utils.findRequiredViewAsType(source, R.id.tv_pv, "field 'tvPv'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvCycle = Utils.findRequiredViewAsType(source, R.id.tv_cycle, "field 'tvCycle'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", FixRecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReleasedRecordActivity target = this.target;
    // A second call fails at once rather than nulling the fields of an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views, so a discarded view tree
    // is not kept alive through these fields.
    target.topBarView = null;
    target.ivParallax = null;
    target.ivType2 = null;
    target.tvGrade = null;
    target.tvBegin = null;
    target.tvEnd = null;
    target.llGrade = null;
    target.tvDai = null;
    target.tvYi = null;
    target.tvDuiNum = null;
    target.tvPv = null;
    target.tvTotal = null;
    target.tvCycle = null;
    target.tvValue = null;
    target.rvRecord = null;
    target.scrollView = null;
  }
}
