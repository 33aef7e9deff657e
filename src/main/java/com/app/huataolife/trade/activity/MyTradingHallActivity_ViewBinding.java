/*
 * Binds MyTradingHallActivity's four view fields, routes clicks on seven views to onViewClicked,
 * and undoes all of it in unbind. The one-argument constructor looks views up from the window's
 * decor view. Each lookup is required, so an id missing from the layout throws instead of leaving
 * a field null. Every clickable view is kept in a field so that unbind can detach its listener.
 * unbind works once; a second call throws IllegalStateException.
 */
package com.app.huataolife.trade.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.app.huataolife.R;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyTradingHallActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null target marks bindings that were already released.
   */
  private MyTradingHallActivity target;

  private View exchangeView;

  private View buyView;

  private View saleView;

  private View recordView;

  private View orderView;

  private View backView;

  private View ruleView;

  @UiThread
  public MyTradingHallActivity_ViewBinding(MyTradingHallActivity target) {
    // The decor view holds the whole inflated layout, so all ids are searched from there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTradingHallActivity_ViewBinding(final MyTradingHallActivity target, View source) {
    this.target = target;

    View view;
    // statusBar stays a plain View, while the other three are cast to their declared types, which
    // throws if the layout uses a different class.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tvDou = Utils.findRequiredViewAsType(source, R.id.tv_dou, "field 'tvDou'", TextView.class);
    // All seven listeners call the same onViewClicked, which tells them apart by view id;
    // DebouncingOnClickListener filters rapid repeat taps before that.
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onViewClicked'");
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sale, "method 'onViewClicked'");
    saleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'onViewClicked'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
    ruleView = view;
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
    MyTradingHallActivity target = this.target;
    // A second call finds target already null and fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's fields so it no longer references these views after unbind.
    target.statusBar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvDou = null;

    // Each listener is removed before the reference is dropped, so the view no longer calls back
    // into the activity.
    exchangeView.setOnClickListener(null);
    exchangeView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    saleView.setOnClickListener(null);
    saleView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    backView.setOnClickListener(null);
    backView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
  }
}
