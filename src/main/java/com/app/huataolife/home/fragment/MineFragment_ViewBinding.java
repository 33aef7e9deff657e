/*
 * Connects MineFragment's fields to the views in its inflated layout and sends taps on its
 * clickable views to the fragment's single onViewClicked method. The constructor looks up each
 * view by id and stores it in the matching fragment field. It also wraps every clickable view in a
 * debouncing listener and keeps a private reference to that view. unbind undoes both steps, must
 * be called at most once, and leaves the fragment holding no view references.
 */
package com.app.huataolife.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.app.huataolife.R;
import com.app.huataolife.view.AspectRatioView;
import com.app.huataolife.view.widget.SwipeRefreshLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bound views; set to null by unbind, which is how a second unbind call
   * is detected.
   */
  private MineFragment target;

  /**
   * Each of these fields holds a view that has a click listener attached, so unbind can detach it
   * later. Some of them, such as rlCardPackageView, are the only reference to the view because the
   * fragment has no field for it.
   */
  private View invitationCodeView;

  private View ivTypeView;

  private View rlGuideView;

  private View ivCardView;

  private View tvRealNameView;

  private View rlCardPackageView;

  private View rlContributionView;

  private View rlYDouView;

  private View rlJDouView;

  private View rlActiveView;

  private View rlBalanceView;

  private View rlRateView;

  private View llSettingView;

  private View llInviteView;

  private View llTeamView;

  private View ivQrcodeView;

  private View llServiceView;

  private View llFindView;

  private View rlBonusView;

  private View rlImgView;

  private View llMedalView;

  private View tvCopyView;

  /**
   * Must run on the main thread, after the layout containing every listed id is inflated into
   * source. Each findRequired call throws IllegalStateException naming the field when its id is
   * absent, so a layout missing any one of these views fails here rather than later with a null
   * field.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // statusBar is bound as a plain View, so any view type with this id is accepted; the AsType
    // lookups below also check the class and throw on a mismatch.
    target.statusBar = butterknife.internal.Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.ivParallax = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_parallax, "field 'ivParallax'", ImageView.class);
    target.swipeList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swipeList, "field 'swipeList'", SwipeRefreshLayout.class);
    target.rlHead = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.userIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", RoundedImageView.class);
    target.tvUserName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // For views that need both a field and a click handler, the view is looked up untyped first so
    // the same instance can be cast for the field, remembered for unbind, and given a listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.invitation_code, "field 'invitationCode' and method 'onViewClicked'");
    target.invitationCode = butterknife.internal.Utils.castView(view, R.id.invitation_code, "field 'invitationCode'", TextView.class);
    invitationCodeView = view;
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself after
    // the previous one, so a rapid double tap calls onViewClicked once; the handler gets the
    // tapped view and has to tell the cases apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.banner = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.asBanner = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.as_banner, "field 'asBanner'", AspectRatioView.class);
    target.topBarView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'topBarView'", ConstraintLayout.class);
    target.scrollView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // The field txtTitle is filled from R.id.txt_name, so the field name and the layout id differ
    // here.
    target.txtTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtTitle'", TextView.class);
    target.headIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.headIcon, "field 'headIcon'", RoundedImageView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_type, "field 'ivType' and method 'onViewClicked'");
    target.ivType = butterknife.internal.Utils.castView(view, R.id.iv_type, "field 'ivType'", ImageView.class);
    ivTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rl_guide, "field 'rlGuide' and method 'onViewClicked'");
    target.rlGuide = butterknife.internal.Utils.castView(view, R.id.rl_guide, "field 'rlGuide'", RelativeLayout.class);
    rlGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBalance = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvRate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvYDou = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_yDou, "field 'tvYDou'", TextView.class);
    target.tvJDou = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_jDou, "field 'tvJDou'", TextView.class);
    target.tvActive = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'tvActive'", TextView.class);
    target.tvContribution = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_contribution, "field 'tvContribution'", TextView.class);
    target.tvCardPackage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_card_package, "field 'tvCardPackage'", TextView.class);
    target.tvBonus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tvBonus'", TextView.class);
    // The id tv_card must resolve to an ImageView because castView checks the type; a TextView
    // with this id would throw at bind time.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_card, "field 'ivCard' and method 'onViewClicked'");
    target.ivCard = butterknife.internal.Utils.castView(view, R.id.tv_card, "field 'ivCard'", ImageView.class);
    ivCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_real_name, "field 'tvRealName' and method 'onViewClicked'");
    target.tvRealName = butterknife.internal.Utils.castView(view, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    tvRealNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are bound only for clicks: the fragment gets no field, and the local
    // View field below is the only reference kept.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rl_card_package, "method 'onViewClicked'");
    rlCardPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rl_contribution, "method 'onViewClicked'");
    rlContributionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rl_yDou, "method 'onViewClicked'");
    rlYDouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rl_jDou, "method 'onViewClicked'");
    rlJDouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rl_active, "method 'onViewClicked'");
    rlActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rl_balance, "method 'onViewClicked'");
    rlBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rl_rate, "method 'onViewClicked'");
    rlRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_invite, "method 'onViewClicked'");
    llInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_team, "method 'onViewClicked'");
    llTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_qrcode, "method 'onViewClicked'");
    ivQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_service, "method 'onViewClicked'");
    llServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_find, "method 'onViewClicked'");
    llFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rl_bonus, "method 'onViewClicked'");
    rlBonusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rl_img, "method 'onViewClicked'");
    rlImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_medal, "method 'onViewClicked'");
    llMedalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_copy is the last listener attached; every view wired in this constructor has a matching
    // detach step in unbind.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the fragment's view references and listeners, typically when its view is destroyed,
   * so the fragment does not keep a dead view hierarchy alive.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so a failure later in this method still marks the
    // binding as used.
    this.target = null;

    // Only the fields the constructor assigned are nulled; afterwards any fragment code touching
    // these fields must handle null.
    target.statusBar = null;
    target.ivParallax = null;
    target.swipeList = null;
    target.rlHead = null;
    target.userIcon = null;
    target.tvUserName = null;
    target.invitationCode = null;
    target.banner = null;
    target.asBanner = null;
    target.topBarView = null;
    target.scrollView = null;
    target.txtTitle = null;
    target.headIcon = null;
    target.ivType = null;
    target.rlGuide = null;
    target.tvBalance = null;
    target.tvRate = null;
    target.tvYDou = null;
    target.tvJDou = null;
    target.tvActive = null;
    target.tvContribution = null;
    target.tvCardPackage = null;
    target.tvBonus = null;
    target.ivCard = null;
    target.tvRealName = null;

    // Each anonymous listener captures the fragment, so it is removed from its view before the
    // reference is dropped; otherwise a view that outlives the fragment would still hold it.
    invitationCodeView.setOnClickListener(null);
    invitationCodeView = null;
    ivTypeView.setOnClickListener(null);
    ivTypeView = null;
    rlGuideView.setOnClickListener(null);
    rlGuideView = null;
    ivCardView.setOnClickListener(null);
    ivCardView = null;
    tvRealNameView.setOnClickListener(null);
    tvRealNameView = null;
    rlCardPackageView.setOnClickListener(null);
    rlCardPackageView = null;
    rlContributionView.setOnClickListener(null);
    rlContributionView = null;
    rlYDouView.setOnClickListener(null);
    rlYDouView = null;
    rlJDouView.setOnClickListener(null);
    rlJDouView = null;
    rlActiveView.setOnClickListener(null);
    rlActiveView = null;
    rlBalanceView.setOnClickListener(null);
    rlBalanceView = null;
    rlRateView.setOnClickListener(null);
    rlRateView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llInviteView.setOnClickListener(null);
    llInviteView = null;
    llTeamView.setOnClickListener(null);
    llTeamView = null;
    ivQrcodeView.setOnClickListener(null);
    ivQrcodeView = null;
    llServiceView.setOnClickListener(null);
    llServiceView = null;
    llFindView.setOnClickListener(null);
    llFindView = null;
    rlBonusView.setOnClickListener(null);
    rlBonusView = null;
    rlImgView.setOnClickListener(null);
    rlImgView = null;
    llMedalView.setOnClickListener(null);
    llMedalView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
