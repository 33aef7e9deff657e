/*
 * Finds the four views that MyTradingChartFragment needs in the inflated layout and assigns them
 * to its public fields. unbind later sets those fields back to null.
 */
package com.app.huataolife.trade.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.huataolife.R;
import com.app.huataolife.view.linechart.MyLineChart;

public class MyTradingChartFragment_ViewBinding implements Unbinder {
  private MyTradingChartFragment target;

  @UiThread
  public MyTradingChartFragment_ViewBinding(MyTradingChartFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the quoted
    // field name appears in the message.
    target.tvShou = Utils.findRequiredViewAsType(source, R.id.tv_shou, "field 'tvShou'", TextView.class);
    target.tvKai = Utils.findRequiredViewAsType(source, R.id.tv_kai, "field 'tvKai'", TextView.class);
    target.tvDeal = Utils.findRequiredViewAsType(source, R.id.tv_deal, "field 'tvDeal'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", MyLineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTradingChartFragment target = this.target;
    // A second call to unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShou = null;
    target.tvKai = null;
    target.tvDeal = null;
    target.lineChart = null;
  }
}
