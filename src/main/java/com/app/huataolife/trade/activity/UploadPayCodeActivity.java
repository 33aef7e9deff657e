/*
 * Lets the user pick a payment image, uploads it right away, and then submits the returned URL
 * against a pay code id. start puts the id in the intent under "id", and initData reads it with
 * getLongExtra, which gives 0 when it is missing. Picking goes through a storage permission
 * request and the gallery with request code 188. onActivityResult shows the picks in the grid and
 * calls uploadImages, whose server reply fills photoBeans. onDelete drops entries from photoBeans
 * by position. submitPayCode joins what remains into one string and sends it, then posts
 * GoldBeanEvent and closes on success.
 */
package com.app.huataolife.trade.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.common.utils.StringUtils;
import com.app.huataolife.R;
import com.app.huataolife.utils.GlideEngine;
import com.app.huataolife.activity.ImagePagerActivity;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.event.GoldBeanEvent;
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import com.app.huataolife.mine.adapter.GridImageAdapter;
import com.app.huataolife.pojo.ht.request.UploadCodeRequest;
import com.app.huataolife.pojo.old.PhotoBean;
import app.core.base.util.permission.PermissionRequester;
import com.app.huataolife.view.FullyGridLayoutManager;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.umeng.analytics.MobclickAgent;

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

public class UploadPayCodeActivity extends BaseActivity implements GridImageAdapter.OnItemDeleteListener {
    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    private GridImageAdapter imageAdapter;
    /**
     * Current gallery picks. The list is replaced wholesale on each result and passed back to the
     * gallery as the preselection.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Caps both the grid adapter and the gallery at one image.
     */
    private int maxSelectNum = 1;
    /**
     * Uploaded URLs, each tagged with its position in the server reply; this list, not
     * selectedMedia, is what submitPayCode sends.
     */
    private ArrayList<PhotoBean> photoBeans = new ArrayList<>();
    /**
     * Scratch list rebuilt from photoBeans on each submit.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * Holds 0 when the intent carried no id.
     */
    private Long payCodeId;

    /**
     * Joined URL string from the most recent submit.
     */
    public String uploadedUrls = "";
    /**
     * Reused buffer of paths for preview, cleared before each fill.
     */
    private ArrayList<String> previewPaths = new ArrayList<>();

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_upload_pay_code;
    }

    public static void start(Activity activity, Long payCodeId) {
        Intent intent = new Intent(activity, UploadPayCodeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("id", payCodeId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvTitle.setText(getString(R.string.ht_upload_pay_code));
        Intent intent = getIntent();
        payCodeId = intent.getLongExtra("id",0L);
        // Three-column vertical grid for the picked images.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3,
                GridLayoutManager.VERTICAL,
                false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        imageAdapter = new GridImageAdapter(this, onAddPicClickListener);
        imageAdapter.setMaxSelectNum(maxSelectNum);
        imageAdapter.setDeleteListener(this);
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Collects the compressed path of every pick and opens the pager at the tapped
                // position. Nothing opens when there are no picks.
                previewPaths.clear();
                if (selectedMedia != null && selectedMedia.size() > 0) {
                    for (int j = 0; j < selectedMedia.size(); j++) {
                        previewPaths.add(selectedMedia.get(j).getCompressPath());
                    }
                    ImagePagerActivity.launch(UploadPayCodeActivity.this, previewPaths, position);
                }
            }
        });
    }

    private GridImageAdapter.OnAddClickListener onAddPicClickListener = new GridImageAdapter.OnAddClickListener() {
        @Override
        public void onAddClick() {
            PermissionRequester permissionRequester = new PermissionRequester(UploadPayCodeActivity.this);
            // The gallery opens only after the storage permission is granted. A denial shows a
            // toast, and errors from the request are ignored.
            permissionRequester.request("android.permission.WRITE_EXTERNAL_STORAGE")
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean granted) {
                            if (granted) {
                                // Images only, at most maxSelectNum, no camera, compression on,
                                // and the current picks passed as the preselection. The request
                                // code 188 must match the case in onActivityResult.
                                PictureSelector.create(UploadPayCodeActivity.this)
                                        .openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.createGlideEngine())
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
                                Toast.makeText(UploadPayCodeActivity.this,
                                        getString(R.string.ht_open_storage), Toast.LENGTH_SHORT).show();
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
        // Only OK results with code 188 are handled, so a cancelled pick leaves the previous
        // selection and uploaded URLs in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    imageAdapter.setMedia(selectedMedia);
                    imageAdapter.notifyDataSetChanged();
                    // The upload starts as soon as images are picked. photoBeans is empty until
                    // the reply arrives, so a submit before then finds nothing to send.
                    uploadImages();
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).
                fitsSystemWindows(false).
                statusBarView(statusBar).
                init();
        MobclickAgent.onResume(this);
    }


    private void uploadImages() {
        previewPaths.clear();
        // Earlier URLs are discarded before the new upload, so a failed upload leaves nothing to
        // submit.
        photoBeans.clear();
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < selectedMedia.size(); i++) {
            String path = selectedMedia.get(i).getCompressPath();
            File file = new File(path);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Each compressed file becomes one multipart part under the form name "file", carrying
            // its own file name.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            parts.add(part);
        }

        ApiClient.getInstance().getUserService().uploadParts(parts)
                .compose(RxSchedulers.ioToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<Object>(false) {
                    @Override
                    public void onFailure(String errorMsg, String errCode) {
                        // On failure a toast asks the user to upload again; photoBeans stays
                        // empty.
                        showToast2("图片上传失败，请重新上传");
                    }

                    @Override
                    public void onSuccess(Object result) {
                        if (result != null) {
                            // The result prints as a bracketed, comma-separated list of image URLs
                            String urlListStr = result.toString();
                            // This assumes the text starts with an opening bracket and contains a
                            // closing one. Example: "[a]" gives content "a", which has no comma,
                            // so it becomes one bean at position 0. "[a,b]" gives "a,b", which is
                            // split into beans at positions 0 and 1.
                            String content = urlListStr.substring(1, urlListStr.lastIndexOf("]"));
                            if (content.contains(",")) {
                                String[] urls = content.split(",");
                                for (int i = 0; i < urls.length; i++) {
                                    PhotoBean photoBean = new PhotoBean();
                                    photoBean.setImageUrl(urls[i]);
                                    photoBean.setPosition(i);
                                    photoBeans.add(photoBean);
                                }
                            } else {
                                PhotoBean photoBean = new PhotoBean();
                                photoBean.setImageUrl(content);
                                photoBean.setPosition(0);
                                photoBeans.add(photoBean);
                            }
                        }
                    }
                });
    }

    @Override
    public void onDelete(int pos) {
        // Removes only the first bean whose stored position equals the deleted grid index. The
        // remaining beans keep their old positions, with no renumbering.
        if (photoBeans != null && photoBeans.size() > 0) {
            for (int i = 0; i < photoBeans.size(); i++) {
                if (photoBeans.get(i).getPosition() == pos) {
                    photoBeans.remove(i);
                    break;
                }
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        int id = view.getId();
        // When ClickGuard reports a fast click for this view id, the tap is dropped.
        if (ClickGuard.isFastClick(id)) {
            return;
        }
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_submit) {
            submitPayCode();
        }
    }

    private void submitPayCode() {
        imageUrls.clear();
        // With no uploaded URLs, a toast asks the user to upload a voucher and no request is sent.
        if (photoBeans != null && photoBeans.size() > 0) {
            for (int i = 0; i < photoBeans.size(); i++) {
                imageUrls.add(photoBeans.get(i).getImageUrl());
            }

        } else {
            showToast2("请上传交易凭证");
            return;
        }
        // All URLs are joined into one string by StringUtils.listToString and sent as the trade
        // image URL.
        uploadedUrls = StringUtils.listToString(imageUrls);

        UploadCodeRequest uploadCodeRequest = new UploadCodeRequest();
        uploadCodeRequest.setTradeImageUrl(uploadedUrls);
        // payCodeId is 0 here when the launching intent lacked an id.
        uploadCodeRequest.setId(payCodeId);
        ApiClient.getInstance().getApiService().uploadPaymentImage(uploadCodeRequest)
                .compose(RxSchedulers.ioToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<Object>(false) {
                    @Override
                    public void onFailure(String errorMsg, String errCode) {
                        showToast2(errorMsg);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // GoldBeanEvent is posted before finishing. On failure the error message
                        // is shown and the screen stays open.
                        EventBus.getDefault().post(new GoldBeanEvent());
                        finish();
                    }
                });
    }
}
