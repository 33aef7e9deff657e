/*
 * Looks up the certificate screen's eight views in a root view and assigns them to the activity's
 * fields. It also connects the submit view to onViewClicked through a debouncing listener. unbind
 * releases them once, nulling each field and removing the listener.
 */
package com.app.huataolife.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.huataolife.R;
import com.app.huataolife.view.TopBarView;

public class MyCertificateActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected and rejected.
   */
  private MyCertificateActivity target;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View submitView;

  @UiThread
  public MyCertificateActivity_ViewBinding(MyCertificateActivity target) {
    // Searches the whole decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCertificateActivity_ViewBinding(final MyCertificateActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws, with the quoted field name in the message.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    target.tvOrgan = Utils.findRequiredViewAsType(source, R.id.tv_organ, "field 'tvOrgan'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'topBarView'", TopBarView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view, whose id onViewClicked switches on.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCertificateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.userName = null;
    target.tvInvite = null;
    target.tvOrgan = null;
    target.tvName = null;
    target.tvTime = null;
    target.statusBar = null;
    target.topBarView = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
