/*
 * Shows a share board for a poster file and shares it as an image, acting as its own share and
 * poster callback for the ShareBoardHelper base. bindPosters stores the poster and opens the board
 * when it has a file. shareTo then shares the shareImage built in showShareBoard to the chosen
 * platform. saveImage writes the same file to storage under its own name.
 */
package app.share.poster;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.app.common.utils.ToastUtils;
import com.app.huataolife.HuaTaoApplication;
import com.app.huataolife.R;
import com.app.huataolife.pojo.old.PostersInfo;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import app.update.ClickThrottle;
import app.update.ContextProvider;
import app.base.core.util.image.ImageSaver;
import app.base.core.widget.toast.ToastUtils2;

public class PosterSharer extends ShareBoardHelper<PostersInfo> implements ShareBoardHelper.ShareCallback, ShareBoardHelper.PosterCallback {

    public PostersInfo postersInfo;
    public UMImage shareImage;

    /**
     * Only logs the outcome; start events are ignored.
     */
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.e(">>>>>>>>>>>>>>>>>Share", "分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Log.e(">>>>>>>>>>>>>>>>>Share", "分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.e(">>>>>>>>>>>>>>>>>Share", "取消分享啦");

        }
    };

    public PosterSharer(Activity activity) {
        super(activity);
        setShareCallback(this);
        setPosterCallback(this);
    }


    @Override
    public void saveImage() {
        // Reads postersInfo, so bindPosters must have run first. The success toast shows after the
        // save call returns.
        ImageSaver.saveImage(ContextProvider.getContext(), postersInfo.getFile(), postersInfo.getFileName());
        ToastUtils2.makeText(HuaTaoApplication.getInstance(), "图片保存成功", Toast.LENGTH_LONG).show();
    }


    @Override
    public void bindPosters(PostersInfo data) {
        this.postersInfo = data;
        // A poster without a file is stored but shows no board.
        if (postersInfo.getFile() != null) {
            showShareBoard();
        }
    }

    public void showShareBoard() {
        // shareTo reads shareImage, so it must be set here first. The thumbnail is a second image
        // from the same file, and SCALE compression is requested.
        shareImage = new UMImage(activity, postersInfo.getFile());
        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        config.setShareboardBackgroundColor(ContextCompat.getColor(activity, R.color.color_white));
        config.setMenuItemTextColor(ContextCompat.getColor(activity, R.color.color_303133));
        config.setTitleVisibility(false);
        config.setIndicatorVisibility(false);
        config.setCancelButtonVisibility(false);
        UMImage thumbImages = new UMImage(activity, postersInfo.getFile());
        shareImage.setThumb(thumbImages);
       /*
            压缩图片
         */
        shareImage.compressStyle = UMImage.CompressStyle.SCALE;
        shareAction.setShareboardclickCallback(shareBoardListener).open(config);
    }


    @Override
    public void shareTo(SHARE_MEDIA platform) {
        // The check on package com.tencent.mm runs for every platform passed in. Without that app
        // installed, nothing is shared and a toast asks the user to install it.
        if (ClickThrottle.isAppInstalled(activity, "com.tencent.mm")) {
            shareAction.withMedia(shareImage)
                    .setPlatform(platform)
                    .setCallback(shareListener)
                    .share();
        } else {
            ToastUtils.showToastShort(activity, "请先下载微信再进行分享");
        }

    }
}
