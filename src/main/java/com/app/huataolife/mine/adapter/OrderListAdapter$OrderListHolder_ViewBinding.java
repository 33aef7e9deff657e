/*
 * Wires the view fields of an OrderListAdapter order-row holder to the views inside one inflated
 * row, and later releases them. The constructor runs once per holder. It looks up each view by its
 * id in the given row and stores it in the holder's matching public field, so every field is
 * usable before bindData runs. unbind drops the link to the holder and nulls every field, which
 * lets the row views be collected. It can succeed only once per binding object.
 */
package com.app.huataolife.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.app.huataolife.R;

import butterknife.internal.Utils;

public class OrderListAdapter$OrderListHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills. It is null after unbind, which is how a repeated unbind
   * is detected.
   */
  private OrderListAdapter.OrderListHolder target;

  /**
   * Must run on the UI thread, with source being the row view the holder was created for.
   */
  @UiThread
  public OrderListAdapter$OrderListHolder_ViewBinding(OrderListAdapter.OrderListHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. If source has no view with the id, or the view is not of the given
    // class, the lookup throws and the quoted description names the failing field, so the row
    // layout and these fields must stay in step.
    target.tvMallTag = Utils.findRequiredViewAsType(source, R.id.tv_mall_tag, "field 'tvMallTag'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvCope = Utils.findRequiredViewAsType(source, R.id.tv_cope, "field 'tvCope'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvEarn = Utils.findRequiredViewAsType(source, R.id.tv_earn, "field 'tvEarn'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvPointLabel = Utils.findRequiredViewAsType(source, R.id.tv_point_label, "field 'tvPointLabel'", TextView.class);
    target.llPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'llPoint'", LinearLayout.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.ivIconShare = Utils.findRequiredViewAsType(source, R.id.iv_icon_share, "field 'ivIconShare'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvDouble = Utils.findRequiredViewAsType(source, R.id.tv_double, "field 'tvDouble'", TextView.class);
    target.llDouble = Utils.findRequiredViewAsType(source, R.id.ll_double, "field 'llDouble'", LinearLayout.class);
    target.tvPayLabel = Utils.findRequiredViewAsType(source, R.id.tv_pay_label, "field 'tvPayLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.OrderListHolder target = this.target;
    // A second call finds target already null and throws, so a double release shows up as an
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding also stops holding the holder itself.
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added there needs a matching
    // line here.
    target.tvMallTag = null;
    target.tvTime = null;
    target.tvType = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvOrder = null;
    target.tvCope = null;
    target.tvDate = null;
    target.tvMoney = null;
    target.tvEarn = null;
    target.tvPoint = null;
    target.tvPointLabel = null;
    target.llPoint = null;
    target.tvBuy = null;
    target.tvShare = null;
    target.ivIconShare = null;
    target.llBottom = null;
    target.tvLabel = null;
    target.tvDouble = null;
    target.llDouble = null;
    target.tvPayLabel = null;
  }
}
