/*
 * Connects PersonalActivity's layout to its fields and its click handler. The constructor looks up
 * each view by id under the given root, which is the window's decor view by default. It assigns
 * each view to the activity's public fields and routes taps on the follow button, the fans and
 * follow blocks and the back icon to onViewClicked through debouncing listeners. unbind may run
 * once after construction: it nulls the fields and detaches those listeners.
 */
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private PersonalActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners, including the back icon, which
   * has no field of its own.
   */
  private View tvIsFollowClickListenerView;
  private View llFansClickListenerView;
  private View llFollowClickListenerView;
  private View backClickListenerView;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // Uses the window's decor view as the root, so views are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description when a view is missing or of another
    // type, so the layout must contain each of these ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", RoundedImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvNickname'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    // A view that is both a field and a click target is found once, cast to the field type and
    // given a listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_isFollow, "field 'tvIsFollow' and method 'onViewClicked'");
    target.tvIsFollow = Utils.castView(view, R.id.tv_isFollow, "field 'tvIsFollow'", TextView.class);
    tvIsFollowClickListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", FixRecyclerView.class);
    target.swipeList = Utils.findRequiredViewAsType(source, R.id.swipeList, "field 'swipeList'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onViewClicked'");
    target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    llFansClickListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow, "field 'llFollow' and method 'onViewClicked'");
    target.llFollow = Utils.castView(view, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    llFollowClickListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon only gets a click listener and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backClickListenerView = view;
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
    PersonalActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views; after this, activity code that reads them sees null,
    // which some activity methods check for.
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

    // Listeners are detached so the views no longer hold a reference to the activity.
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
