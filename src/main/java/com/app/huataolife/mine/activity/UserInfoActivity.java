/*
 * Shows the signed-in user's nickname, invite code and avatar from the session and lets the user
 * replace the avatar or open nickname editing. Tapping the head row opens the gallery for one
 * image; the result goes to uploadAvatar, whose success shows the new icon, saves the URL in the
 * session and then calls updateHeadImage to send it to the server. A successful update posts a
 * UserInfoEvent. onEventMainThread, an EventBus subscriber, rereads the session and refreshes only
 * the name.
 */
package com.app.huataolife.mine.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.common.utils.LogUtils;
import app.core.UserSession;
import app.base.core.event.UserInfoEvent;
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import app.update.ImageLoader;
import com.app.huataolife.R;
import com.app.huataolife.utils.GlideEngine;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.pojo.ht.UserInfo;
import com.app.huataolife.pojo.ht.request.user.UpdateUserRequest;
import com.app.huataolife.view.TopBarView;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import common.base.app.util.ClickGuard;

public class UserInfoActivity extends BaseActivity {
    public static final int REQUEST_CODE_PICK_HEAD = 101;
    /**
     * Loaded from the session in initData and reread on each event; the upload success path
     * changes and saves it, so it must not be null by then.
     */
    public UserInfo userInfo;
    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.top_bar_view)
    public TopBarView topBarView;
    @BindView(R.id.tv_invite)
    public TextView tvInvite;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.userIcon)
    public RoundedImageView userIcon;
    /**
     * Replaced by each gallery result.
     */
    private List<LocalMedia> selectedMedia = new ArrayList();

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_info;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        this.topBarView.setTitle(getString(R.string.set_user_info));
        // A null session user leaves all three views at their layout defaults.
        UserInfo userInfo = UserSession.getUserInfo(this);
        this.userInfo = userInfo;
        if (userInfo != null) {
            this.tvName.setText(userInfo.getNickname());
            this.tvInvite.setText(this.userInfo.getInviteCode());
            ImageLoader.loadImage(this, this.userIcon, this.userInfo.getHeadImage());
        }
    }

    /**
     * The click wiring that takes effect is in the view binding, which sends the head, name and
     * invite rows here.
     */
    @OnClick({2131363494, 2131363505, 2131363499})
    @SuppressLint({"NonConstantResourceId"})
    public void onViewClicked(View view) {
        // Taps that ClickGuard flags for this view id are dropped before any branch runs.
        if (ClickGuard.isFastClick(view.getId())) {
            return;
        }
        int id = view.getId();
        if (id == R.id.rl_head) {
            openPicturePicker();
        } else if (id == R.id.rl_name) {
            // The name row opens nickname editing with no extras; any other id, such as the invite
            // row, does nothing.
            launchActivity(ModifyNickNameActivity.class, null);
        }
    }

    private void openPicturePicker() {
        // The request code must match the check in onActivityResult.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.createGlideEngine()).theme(R.style.picture_default_style).maxSelectNum(1).imageSpanCount(4).selectionMode(2).isCamera(false).previewImage(true).imageFormat(".png").enableCrop(false).compress(true).minimumCompressSize(100).rotateEnabled(false).isGif(true).forResult(REQUEST_CODE_PICK_HEAD);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks do nothing.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PICK_HEAD) {
            this.selectedMedia = PictureSelector.obtainMultipleResult(data);
            // Each picked image is uploaded on its own; with a limit of one image this is a single
            // upload.
            for (int i = 0; i < this.selectedMedia.size(); i++) {
                uploadAvatar(this.selectedMedia.get(i).getCompressPath(), i);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoEvent userInfoEvent) {
        // A null event is ignored, and only the nickname is refreshed, not the avatar or invite
        // code.
        if (userInfoEvent != null) {
            this.userInfo = UserSession.getUserInfo(this);
            if (this.userInfo == null) {
                return;
            }
            this.tvName.setText(this.userInfo.getNickname());
        }
    }

    private void uploadAvatar(String imagePath, int index) {
        // An empty path, for example an image with no compressed copy, is skipped without any
        // request.
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        File file = new File(imagePath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        // A failed upload is silent and leaves the avatar and session unchanged.
        ApiClient.getInstance().uploadService().uploadFile(filePart).compose(RxSchedulers.ioToMain()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new ApiObserver<Object>(false) {
            @Override
            public void onFailure(String errorMsg, String errCode) {
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    // the result prints as a bracketed list holding the image URL
                    String resultText = result.toString();
                    // For a result printing as [url] this leaves url.
                    String imageUrl = resultText.substring(1, resultText.lastIndexOf("]"));
                    ImageLoader.loadImage(UserInfoActivity.this, UserInfoActivity.this.userIcon, imageUrl);
                    // The session is saved before the server update, so the local copy shows the
                    // new avatar even if updateHeadImage fails.
                    UserInfoActivity.this.userInfo.setHeadImage(imageUrl);
                    UserSession.saveUserInfo(UserInfoActivity.this, UserInfoActivity.this.userInfo);
                    UserInfoActivity.this.updateHeadImage(imageUrl);
                }
            }
        });
    }

    @SuppressLint({"AutoDispose"})
    private void updateHeadImage(String headImageUrl) {
        UpdateUserRequest updateUserRequest = new UpdateUserRequest();
        updateUserRequest.setHeadImage(headImageUrl);
        ApiClient.getInstance().userService().updateUserInfo(updateUserRequest).compose(RxSchedulers.ioToMain()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new ApiObserver<Object>(false) {
            @Override
            public void onFailure(String errorMsg, String errCode) {
                LogUtils.e(UserInfoActivity.this.simpleName, "errorMsg=" + errorMsg + "; errCode=" + errCode);
            }

            @Override
            public void onSuccess(Object result) {
                // Only a successful update posts the event; a failure is just logged.
                EventBus.getDefault().post(new UserInfoEvent(1));
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Unlike the QR code screen, no statusBarView is given here.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(false).init();
    }

    @Override
    public boolean isReady() {
        return true;
    }
}
