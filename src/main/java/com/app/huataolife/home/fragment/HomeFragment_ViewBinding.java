/*
 * Binds the views of a HomeFragment's layout to the fragment's fields and routes clicks on sixteen
 * views to its onViewClicked method, using the Butter Knife library. The constructor looks up each
 * view by id in the source view, assigns twenty of them to fields on the target, and attaches a
 * debouncing click listener to the clickable ones. The sixteen clickable views are also kept in
 * fields here so that unbind can detach their listeners later. A caller creates one binding when
 * the fragment's view exists and calls unbind once when that view goes away; a second unbind
 * throws.
 */
package com.app.huataolife.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.huataolife.R;
import com.app.huataolife.view.AspectRatioView;
import com.app.huataolife.view.widget.SwipeRefreshLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind; a null value marks the bindings as already
   * cleared.
   */
  private HomeFragment target;

  /**
   * Each view-only field keeps a clickable view so unbind can remove its listener, including views
   * such as the QR-code one that have no field on the target.
   */
  private View viewTvCard;

  private View viewIvNewTask;

  private View viewIvType;

  private View viewRlDayTask;

  private View viewRlTrading;

  private View viewRlTeam;

  private View viewInvitationCode;

  private View viewRlMonth;

  private View viewRlTotal;

  private View viewRlDay;

  private View viewRlImg;

  private View viewRlInvitation;

  private View viewIvMsg;

  private View viewRlPartner;

  private View viewIvQrcode;

  private View viewTvCopy;

  /**
   * Every id looked up here must be present in source, or the lookup throws with the quoted
   * description in its message; the same happens if a view is not of the requested class.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused scratch reference for each clickable view in turn, so the view can be cast for the
    // target field and also stored for unbinding.
    View view;
    target.tvDayEarnings = Utils.findRequiredViewAsType(source, R.id.tv_day_earnings, "field 'tvDayEarnings'", TextView.class);
    target.tvMonthEarnings = Utils.findRequiredViewAsType(source, R.id.tv_month_earnings, "field 'tvMonthEarnings'", TextView.class);
    target.tvTotalEarnings = Utils.findRequiredViewAsType(source, R.id.tv_total_earnings, "field 'tvTotalEarnings'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", RoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // Looked up first as a plain View and then cast, so that one reference serves both the typed
    // fragment field and the listener field used by unbind.
    view = Utils.findRequiredView(source, R.id.invitation_code, "field 'invitationCode' and method 'onViewClicked'");
    target.invitationCode = Utils.castView(view, R.id.invitation_code, "field 'invitationCode'", TextView.class);
    viewInvitationCode = view;
    // Butter Knife's debouncing listener shares one enabled flag across all such listeners, so a
    // second click arriving before the main thread runs again is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All sixteen listeners call the same method, which receives the clicked view and must
        // tell the cases apart by that view.
        target.onViewClicked(clickedView);
      }
    });
    // Bound as a plain View with no cast, so any view class in the layout is accepted for this id.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.asBanner = Utils.findRequiredViewAsType(source, R.id.as_banner, "field 'asBanner'", AspectRatioView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.mXTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mXTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.home_pager, "field 'mViewPager'", ViewPager.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.swipeList = Utils.findRequiredViewAsType(source, R.id.swipeList, "field 'swipeList'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_type, "field 'ivType' and method 'onViewClicked'");
    target.ivType = Utils.castView(view, R.id.iv_type, "field 'ivType'", ImageView.class);
    viewIvType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlNewTask = Utils.findRequiredViewAsType(source, R.id.rl_new_task, "field 'rlNewTask'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_new_task, "field 'ivNewTask' and method 'onViewClicked'");
    target.ivNewTask = Utils.castView(view, R.id.iv_new_task, "field 'ivNewTask'", ImageView.class);
    viewIvNewTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The cast checks the runtime class, not the id's prefix: the element with id tv_card must be
    // an ImageView or binding fails here.
    view = Utils.findRequiredView(source, R.id.tv_card, "field 'ivCard' and method 'onViewClicked'");
    target.ivCard = Utils.castView(view, R.id.tv_card, "field 'ivCard'", ImageView.class);
    viewTvCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_day_task, "field 'rlDayTask' and method 'onViewClicked'");
    target.rlDayTask = Utils.castView(view, R.id.rl_day_task, "field 'rlDayTask'", LinearLayout.class);
    viewRlDayTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // From here on the views are click targets only: nothing is assigned on the fragment, and the
    // listener field is the sole reference kept.
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "method 'onViewClicked'");
    viewIvQrcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_team, "method 'onViewClicked'");
    viewRlTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_trading, "method 'onViewClicked'");
    viewRlTrading = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invitation, "method 'onViewClicked'");
    viewRlInvitation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg, "method 'onViewClicked'");
    viewIvMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_day, "method 'onViewClicked'");
    viewRlDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_month, "method 'onViewClicked'");
    viewRlMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_total, "method 'onViewClicked'");
    viewRlTotal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_partner, "method 'onViewClicked'");
    viewRlPartner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_img, "method 'onViewClicked'");
    viewRlImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    viewTvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Subclasses that override this must call it, since it is the only place the listeners set in
   * the constructor are removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a second call; after the first unbind the stored target is null, so calling
    // again throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a failure partway through still leaves the binding
    // marked as unbound.
    this.target = null;

    // Resets every field the constructor set on the fragment, twenty in all, so the fragment holds
    // no views after its view is torn down.
    target.tvDayEarnings = null;
    target.tvMonthEarnings = null;
    target.tvTotalEarnings = null;
    target.userIcon = null;
    target.tvUserName = null;
    target.invitationCode = null;
    target.statusBar = null;
    target.banner = null;
    target.asBanner = null;
    target.appbar = null;
    target.mXTabLayout = null;
    target.mViewPager = null;
    target.llTop = null;
    target.llTab = null;
    target.swipeList = null;
    target.ivType = null;
    target.rlNewTask = null;
    target.ivNewTask = null;
    target.ivCard = null;
    target.rlDayTask = null;

    // Detaches each of the sixteen listeners before dropping the reference; each listener captures
    // the fragment, so a view left with its listener would keep the fragment reachable.
    viewInvitationCode.setOnClickListener(null);
    viewInvitationCode = null;
    viewIvType.setOnClickListener(null);
    viewIvType = null;
    viewIvNewTask.setOnClickListener(null);
    viewIvNewTask = null;
    viewTvCard.setOnClickListener(null);
    viewTvCard = null;
    viewRlDayTask.setOnClickListener(null);
    viewRlDayTask = null;
    viewIvQrcode.setOnClickListener(null);
    viewIvQrcode = null;
    viewRlTeam.setOnClickListener(null);
    viewRlTeam = null;
    viewRlTrading.setOnClickListener(null);
    viewRlTrading = null;
    viewRlInvitation.setOnClickListener(null);
    viewRlInvitation = null;
    viewIvMsg.setOnClickListener(null);
    viewIvMsg = null;
    viewRlDay.setOnClickListener(null);
    viewRlDay = null;
    viewRlMonth.setOnClickListener(null);
    viewRlMonth = null;
    viewRlTotal.setOnClickListener(null);
    viewRlTotal = null;
    viewRlPartner.setOnClickListener(null);
    viewRlPartner = null;
    viewRlImg.setOnClickListener(null);
    viewRlImg = null;
    // Last of the sixteen; after this the binding holds no views and only a new binding can
    // restore the fields.
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
  }
}
