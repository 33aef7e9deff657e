/*
 * Connects MedalShareDialogFragment's fields and click handler to views in its inflated layout,
 * and undoes that on unbind. The constructor looks up each required view by id, casting it where a
 * typed field is assigned. It gives each of the five clickable views a DebouncingOnClickListener
 * that forwards to onViewClicked. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.app.huataolife.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.huataolife.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MedalShareDialogFragment_ViewBinding implements Unbinder {
  private MedalShareDialogFragment target;

  /**
   * The clickable views are held here, not only in the fragment, because ll_root has no fragment
   * field and unbind must still reach it.
   */
  private View savePictureView;

  private View weixinFriendView;

  private View weixinCircleView;

  private View llPicView;

  private View llRootView;

  @UiThread
  public MedalShareDialogFragment_ViewBinding(final MedalShareDialogFragment fragment,
      View source) {
    this.target = fragment;

    // Each lookup throws if the id is missing from the source view or the view has the wrong type;
    // the quoted text names the field in that error.
    fragment.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    fragment.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    fragment.userIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", RoundedImageView.class);
    fragment.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    fragment.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    fragment.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    View view;
    // The same view is stored on the fragment after a cast and also wired to onViewClicked; the
    // description names both uses for lookup errors.
    view = Utils.findRequiredView(source, R.id.savePicture, "field 'savePicture' and method 'onViewClicked'");
    fragment.savePicture = Utils.castView(view, R.id.savePicture, "field 'savePicture'", LinearLayout.class);
    savePictureView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, then doClick
    // forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixinFriend, "field 'weixinFriend' and method 'onViewClicked'");
    fragment.weixinFriend = Utils.castView(view, R.id.weixinFriend, "field 'weixinFriend'", LinearLayout.class);
    weixinFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixinCircle, "field 'weixinCircle' and method 'onViewClicked'");
    fragment.weixinCircle = Utils.castView(view, R.id.weixinCircle, "field 'weixinCircle'", LinearLayout.class);
    weixinCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pic, "field 'llPic' and method 'onViewClicked'");
    fragment.llPic = Utils.castView(view, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    llPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    // ll_root has only a click handler, and onViewClicked dismisses the dialog for it.
    view = Utils.findRequiredView(source, R.id.ll_root, "method 'onViewClicked'");
    llRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MedalShareDialogFragment target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so they no longer reference the layout.
    target.ivType = null;
    target.tvTime = null;
    target.userIcon = null;
    target.tvUserName = null;
    target.tvInvite = null;
    target.ivQrCode = null;
    target.savePicture = null;
    target.weixinFriend = null;
    target.weixinCircle = null;
    target.llPic = null;

    // Removing the listeners drops the references these views hold to the anonymous listeners, and
    // through them to the fragment.
    savePictureView.setOnClickListener(null);
    savePictureView = null;
    weixinFriendView.setOnClickListener(null);
    weixinFriendView = null;
    weixinCircleView.setOnClickListener(null);
    weixinCircleView = null;
    llPicView.setOnClickListener(null);
    llPicView = null;
    llRootView.setOnClickListener(null);
    llRootView = null;
  }
}
