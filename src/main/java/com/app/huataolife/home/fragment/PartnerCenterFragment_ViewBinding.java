/*
 * Connects a PartnerCenterFragment to the views under a given root. The constructor looks up five
 * views by resource ID and stores them in the fragment's fields, and unbind clears those fields
 * again. Each lookup uses ButterKnife's required-view helper, which throws when an ID is absent or
 * has a different type.
 */
package com.app.huataolife.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.huataolife.R;

public class PartnerCenterFragment_ViewBinding implements Unbinder {
  private PartnerCenterFragment target;

  @UiThread
  public PartnerCenterFragment_ViewBinding(PartnerCenterFragment target, View source) {
    this.target = target;

    // There is no one-argument constructor here, so the caller passes the fragment's inflated root
    // as source.
    target.ivEquity = Utils.findRequiredViewAsType(source, R.id.iv_equity, "field 'ivEquity'", ImageView.class);
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'txtTitle'", ImageView.class);
    target.imgList = Utils.findRequiredViewAsType(source, R.id.imgList, "field 'imgList'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerCenterFragment target = this.target;
    // A second call finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEquity = null;
    target.rvGift = null;
    target.txtTitle = null;
    target.imgList = null;
    target.llTitle = null;
  }
}
