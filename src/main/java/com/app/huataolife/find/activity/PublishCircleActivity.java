/*
 * Lets the user write a text post, pick up to nine images that are uploaded as soon as they are
 * picked, and publish the post. Picking goes through a storage permission request and the picture
 * selector with request code 188. onActivityResult replaces the selection and calls uploadImages,
 * which fills photoBeans with the returned URLs. The uploading and submitting flags gate the
 * submit button, and uploadGeneration lets only the latest upload's callbacks change shared state.
 * On submit the URLs in photoBeans are joined into imageUrls and sent with the text by
 * publishContent, which posts a PublishEvent and closes the screen on success.
 */
package com.app.huataolife.find.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.common.utils.LogUtils;
import com.app.common.utils.StringUtils;
import com.app.huataolife.R;
import com.app.huataolife.utils.GlideEngine;
import com.app.huataolife.activity.ImagePagerActivity;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.event.PublishEvent;
import com.app.huataolife.mine.adapter.GridImageAdapter;
import com.app.huataolife.pojo.ht.request.find.PublishRequest;
import com.app.huataolife.pojo.old.PhotoBean;
import com.app.huataolife.view.FullyGridLayoutManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;

import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import app.update.MessageUtils;
import app.core.base.util.permission.PermissionRequester;
import com.uber.autodispose.AutoDispose;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import common.base.app.util.ClickGuard;

public class PublishCircleActivity extends BaseActivity implements GridImageAdapter.OnItemDeleteListener {
    public static final String KEY_SHOW = "show";

    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    private GridImageAdapter imageAdapter;
    private PermissionRequester rxPermissions;
    /**
     * Upper bound given to both the grid adapter and the picture selector, so the add tile and the
     * gallery limit agree.
     */
    private int maxSelectNum = 9;
    /**
     * Trimmed post text, updated on every change by ContentWatcher and read again from the field
     * on submit.
     */
    private String content = "";
    /**
     * Joined upload URLs sent as the request's image value; rebuilt from photoBeans on each
     * submit.
     */
    public String imageUrls = "";

    /**
     * Set when an upload starts and cleared by that upload's callback; submit is refused while it
     * is set.
     */
    private boolean uploading;
    /**
     * Blocks a second publish request while one is in flight; either publish callback clears it.
     */
    private boolean submitting;
    /**
     * Incremented for each upload; callbacks compare their captured value with it and drop results
     * from uploads replaced by a newer pick.
     */
    private int uploadGeneration;

    /**
     * Handed to the adapter as its media list; the picker result replaces the list object, so the
     * adapter is given the new list with setMedia.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Uploaded image URLs, each with its index in the upload batch; this is what submit actually
     * publishes.
     */
    private ArrayList<PhotoBean> photoBeans = new ArrayList<>();
    private ArrayList<String> uploadedUrls = new ArrayList<>();
    private ArrayList<String> imagePaths = new ArrayList<>();

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PublishCircleActivity.class));
    }


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_publish_circle;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //  动态权限申请
        rxPermissions = new PermissionRequester(this);
        // 图片选择
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // 设置固定大小
        recyclerView.setHasFixedSize(true);
        imageAdapter = new GridImageAdapter(this, addPicListener);
        imageAdapter.setMedia(selectedMedia);
        imageAdapter.setMaxSelectNum(maxSelectNum);
        imageAdapter.setDeleteListener(this);
        recyclerView.setAdapter(imageAdapter);

        imageAdapter.setItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The preview is built from the compressed paths of all selected items and opens
                // at the tapped position.
                imagePaths.clear();
                if (selectedMedia != null && selectedMedia.size() > 0) {
                    for (int i = 0; i < selectedMedia.size(); i++) {
                        imagePaths.add(selectedMedia.get(i).getCompressPath());
                    }
                    ImagePagerActivity.launch(PublishCircleActivity.this, imagePaths, position);
                }
            }
        });
        etContent.addTextChangedListener(new ContentWatcher());
    }

    private GridImageAdapter.OnAddClickListener addPicListener = new GridImageAdapter.OnAddClickListener() {
        @Override
        public void onAddClick() {
            // The gallery opens only after storage permission is granted; a denial shows a toast
            // and leaves the selection as it was.
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                // Multiple selection (mode 2) with compression and without camera
                                // or crop; passing selectedMedia preselects the current picks, and
                                // 188 must match the code checked in onActivityResult.
                                PictureSelector.create(PublishCircleActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .theme(R.style.picture_default_style)
                                        .maxSelectNum(maxSelectNum)
                                        .imageSpanCount(3)
                                        .selectionMode(2)
                                        .isCamera(false)
                                        .previewImage(true)
                                        .imageFormat(".png")
                                        .enableCrop(false)
                                        .compress(true)
                                        .minimumCompressSize(100)
                                        .rotateEnabled(false)
                                        .isGif(true)
						                .selectionMedia(selectedMedia)
                                        .forResult(188);
                            } else {
                                Toast.makeText(PublishCircleActivity.this, getString(R.string.ht_open_storage), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    };


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results are ignored, which keeps the previous selection and
        // uploaded URLs.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 188) {
                selectedMedia = PictureSelector.obtainMultipleResult(data);//返回对象集合：
                imageAdapter.setMedia(selectedMedia);
                imageAdapter.notifyDataSetChanged();
                // Each pick uploads the whole new selection again, not only the images that were
                // added.
                uploadImages();//图片上传
            }
        }
    }


    //图片上传
    private void uploadImages() {
        uploading = true;
        // The captured generation and the copy of the selection let the callbacks tell whether
        // this batch is still current and which of its images were removed later.
        final int generation = ++uploadGeneration;
        final List<LocalMedia> sent = new ArrayList<>(selectedMedia);
        // URLs from the earlier batch are discarded before the new batch is sent.
        photoBeans.clear();
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Each compressed file becomes one multipart part named "file"; parts keep selection
        // order, and the position indices below depend on it.
        for (int i = 0; i < selectedMedia.size(); i++) {
            String path = selectedMedia.get(i).getCompressPath();
            File file = new File(path);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), requestBody));
        }
        ApiClient.getInstance().getUploadApi().uploadParts(parts)
                .compose(RxSchedulers.ioToMain())
                .as(AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<Object>(false) {
                    @Override
                    public void onFailure(String errorMsg, String errCode) {
                        // A failure from a replaced upload is ignored, so it cannot clear the flag
                        // that belongs to the newer upload.
                        if (generation != uploadGeneration) {
                            return;
                        }
                        LogUtils.e(TAG, "errorMsg=" + errorMsg + "; errCode=" + errCode);
                        showToast2("图片上传失败，请重新上传");
                        uploading = false;
                    }

                    @Override
                    public void onSuccess(Object object) {
                        // Successes from replaced uploads fall through without touching photoBeans
                        // or the flag.
                        if (object != null && generation == uploadGeneration) {
                            String result = String.valueOf(object);
                            // The response is read in its string form with the first character and
                            // everything from the last "]" dropped: for example "[u1, u2]" becomes
                            // "u1, u2", which splits into the trimmed u1 and u2 at positions 0 and
                            // 1.
                            result = result.substring(1, result.lastIndexOf("]"));
                            if (result.contains(",")) {
                                String[] splits = result.split(",");
                                for (int i = 0; i < splits.length; i++) {
                                    PhotoBean photoBean = new PhotoBean();
                                    photoBean.setImageUrl(splits[i].trim());
                                    photoBean.setPosition(i);
                                    // A URL is kept only if the image sent at that index is still
                                    // selected.
                                    if (isStillSelected(sent, i)) {
                                        photoBeans.add(photoBean);
                                    }
                                }
                            } else {
                                PhotoBean photoBean = new PhotoBean();
                                photoBean.setImageUrl(result);
                                photoBean.setPosition(0);
                                if (isStillSelected(sent, 0)) {
                                    photoBeans.add(photoBean);
                                }
                            }
                            uploading = false;
                        }
                    }
                });
    }

    /**
     * Checks by LocalMedia equality against the current selection; an index past the end of the
     * sent copy counts as selected.
     */
    private boolean isStillSelected(List<LocalMedia> sent, int index) {
        return index >= sent.size() || selectedMedia.contains(sent.get(index));
    }

    @Override
    public void onDelete(int position) {
        // Removes the bean at the deleted grid position by list index, not by its stored position;
        // a position past the end leaves photoBeans unchanged.
        if (photoBeans != null && photoBeans.size() > 0) {
            for (int i = 0; i < photoBeans.size(); i++) {
                if (i == position) {
                    photoBeans.remove(i);
                    break;
                }
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        int viewId = view.getId();
        // Repeated taps on the same view that ClickGuard flags as too fast are dropped before any
        // work is done.
        if (ClickGuard.isFastClick(viewId)) {
            return;
        }
        MessageUtils.hideSoftInput(this);
        if (viewId == R.id.tv_submit) {
            //发表
            if (uploading) {
                showToast2("图片正在上传中, 请稍等...");
            } else {
                content = etContent.getText().toString().trim();
                // A post needs either text or at least one uploaded image.
                if (TextUtils.isEmpty(content) && photoBeans.size() <= 0) {
                    showToast2("请记录这一刻的想法");
                } else {
                    // The URL list is rebuilt from photoBeans on each submit, so images deleted
                    // since the upload are left out.
                    uploadedUrls.clear();
                    imageUrls = "";
                    if (photoBeans != null && photoBeans.size() > 0) {
                        for (int i = 0; i < photoBeans.size(); i++) {
                            uploadedUrls.add(photoBeans.get(i).getImageUrl());
                        }
                        // imageUrls is reset to an empty string first and replaced only when
                        // there are results.
                        imageUrls = StringUtils.listToString(uploadedUrls);
                    }
                    if (!submitting) {
                        publishContent();
                    }
                }
            }
        } else if (viewId == R.id.iv_back) {
            finish();
        }
    }


    @SuppressLint("AutoDispose")
    private void publishContent() {
        // Set before the request so that further submit taps skip publishContent until a callback
        // clears it.
        submitting = true;
        PublishRequest request = new PublishRequest();
        request.setContent(content);
        request.setImage(imageUrls);
        ApiClient.getInstance().getCircleApi().publishMoment(request)
                .compose(RxSchedulers.ioToMain())
                .as(AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<Object>(false) {
                    @Override
                    public void onFailure(String msg, String code) {
                        LogUtils.e(TAG, "errorMsg=" + msg + "; errCode=" + code);
                        // Shows the server message and keeps the screen open so the user can try
                        // again.
                        showToast2(msg);
                        submitting = false;
                    }

                    @Override
                    public void onSuccess(Object o) {
                        submitting = false;
                        // Subscribers to PublishEvent are notified before the screen closes.
                        EventBus.getDefault().post(new PublishEvent());
                        showToast2("发布成功");
                        finish();
                    }
                });
    }


    @SuppressLint("ResourceAsColor")
    @Override
    public void onResume() {
        super.onResume();
        // Status bar styling is applied again on every resume, with statusBar used as the title
        // bar view.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .keyboardMode(16)
                .titleBar(statusBar)
                .init();
        // Umeng session tracking is paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 发表内容的输入框的输入监听
     * 最多允许输入 500 字
     */
    public class ContentWatcher implements TextWatcher {
        /**
         * Private, so only the enclosing activity creates watchers.
         */
        private ContentWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Stored on each change; past 500 characters only a toast is shown and the text itself
            // is not cut.
            content = s.toString().trim();
            if (s.length() > 500) {
                showToast2("最多可输入500字");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
