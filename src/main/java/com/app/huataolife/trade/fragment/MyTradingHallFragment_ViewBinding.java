/*
 * Connects MyTradingHallFragment to its layout. It finds four views and assigns them to the
 * fragment's public fields, then wires six buttons to onViewClicked through debouncing listeners.
 * The button references are kept so unbind can remove each listener and drop every view reference.
 * unbind can run only once.
 */
package com.app.huataolife.trade.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.huataolife.R;
import com.google.android.material.tabs.TabLayout;

public class MyTradingHallFragment_ViewBinding implements Unbinder {
  private MyTradingHallFragment target;

  /**
   * Held only so unbind can detach this button's listener.
   */
  private View viewExchange;

  private View viewBuy;

  private View viewSale;

  private View viewRecord;

  private View viewOrder;

  private View viewRule;

  @UiThread
  public MyTradingHallFragment_ViewBinding(final MyTradingHallFragment target, View source) {
    this.target = target;

    // statusBar is looked up without a type check, because any View serves for it.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tvDou = Utils.findRequiredViewAsType(source, R.id.tv_dou, "field 'tvDou'", TextView.class);
    // All six buttons share onViewClicked, which tells them apart by view id.
    viewExchange = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onViewClicked'");
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one.
    // onViewClicked then applies ClickGuard as a second filter.
    viewExchange.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewBuy = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    viewBuy.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewSale = Utils.findRequiredView(source, R.id.tv_sale, "method 'onViewClicked'");
    viewSale.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewRecord = Utils.findRequiredView(source, R.id.tv_record, "method 'onViewClicked'");
    viewRecord.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewOrder = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
    viewOrder.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewRule = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
    viewRule.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTradingHallFragment target = this.target;
    // A second call to unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvDou = null;

    // Each listener is removed before its reference is dropped, so the buttons no longer call into
    // the fragment.
    viewExchange.setOnClickListener(null);
    viewExchange = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewSale.setOnClickListener(null);
    viewSale = null;
    viewRecord.setOnClickListener(null);
    viewRecord = null;
    viewOrder.setOnClickListener(null);
    viewOrder = null;
    viewRule.setOnClickListener(null);
    viewRule = null;
  }
}
