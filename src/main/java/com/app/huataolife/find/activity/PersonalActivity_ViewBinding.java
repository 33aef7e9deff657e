package com.app.huataolife.find.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.app.huataolife.R;
import com.app.huataolife.view.FixRecyclerView;
import com.app.huataolife.view.widget.SwipeRefreshLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import e.c.c_2;
import e.c.f_2;

public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  private View tvIsFollowClickListenerView;
  private View llFansClickListenerView;
  private View llFollowClickListenerView;
  private View backClickListenerView;

  /**
   * Uses the window's decor view as the root, so every id must exist in the activity's layout.
   */
  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = f_2.f(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.userIcon = f_2.f(source, R.id.userIcon, "field 'userIcon'", RoundedImageView.class);
    target.tvNickname = f_2.f(source, R.id.tv_name, "field 'tvNickname'", TextView.class);
    target.ivType = f_2.f(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvFollow = f_2.f(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.tvFans = f_2.f(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    // tv_isFollow, ll_fans, ll_follow and iv_back all route to the same onViewClicked, which
    // switches on the view id.
    view = f_2.e(source, R.id.tv_isFollow, "field 'tvIsFollow' and method 'onViewClicked'");
    target.tvIsFollow = f_2.c(view, R.id.tv_isFollow, "field 'tvIsFollow'", TextView.class);
    tvIsFollowClickListenerView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.statusBar = f_2.e(source, R.id.status_bar, "field 'statusBar'");
    target.rlEmpty = f_2.f(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.rvComment = f_2.f(source, R.id.rv_comment, "field 'rvComment'", FixRecyclerView.class);
    target.swipeList = f_2.f(source, R.id.swipeList, "field 'swipeList'", SwipeRefreshLayout.class);
    view = f_2.e(source, R.id.ll_fans, "field 'llFans' and method 'onViewClicked'");
    target.llFans = f_2.c(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    llFansClickListenerView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = f_2.e(source, R.id.ll_follow, "field 'llFollow' and method 'onViewClicked'");
    target.llFollow = f_2.c(view, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    llFollowClickListenerView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back has no field, only a click listener, so its view is kept just for unbinding.
    view = f_2.e(source, R.id.iv_back, "method 'onViewClicked'");
    backClickListenerView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Can be called only once; a second call throws. Afterwards every bound field on the activity is
   * null, which is why late network callbacks check the views before using them.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.userIcon = null;
    target.tvNickname = null;
    target.ivType = null;
    target.tvFollow = null;
    target.tvFans = null;
    target.tvIsFollow = null;
    target.statusBar = null;
    target.rlEmpty = null;
    target.rvComment = null;
    target.swipeList = null;
    target.llFans = null;
    target.llFollow = null;

    // Clearing the listeners drops their references to the activity.
    tvIsFollowClickListenerView.setOnClickListener(null);
    tvIsFollowClickListenerView = null;
    llFansClickListenerView.setOnClickListener(null);
    llFansClickListenerView = null;
    llFollowClickListenerView.setOnClickListener(null);
    llFollowClickListenerView = null;
    backClickListenerView.setOnClickListener(null);
    backClickListenerView = null;
  }
}
