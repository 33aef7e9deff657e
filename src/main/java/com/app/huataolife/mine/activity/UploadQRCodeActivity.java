/*
 * Lets the user keep up to two payment QR code images: it fetches the stored codes, lets the user
 * pick more from the gallery, uploads the pick and saves the full URL list back to the server.
 * initData wires the grid adapter and then calls loadPaymentImages. A pick flows through
 * onActivityResult into uploadImages, whose success calls savePaymentImages, and a delete in the
 * grid calls onDelete, which also ends in savePaymentImages. Stored codes sit in paymentMedia, the
 * current pick in selectedMedia and its uploaded URLs in uploadedPhotos. The grid shows stored
 * codes before picked images, and the preview and delete index math both depend on that order.
 */
package com.app.huataolife.mine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.common.utils.StringUtils;
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import app.core.base.util.permission.PermissionRequester;
import com.app.huataolife.R;
import com.app.huataolife.utils.GlideEngine;
import com.app.huataolife.activity.ImagePagerActivity;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.mine.adapter.GridImageAdapter;
import com.app.huataolife.pojo.ht.PayCodeInfo;
import com.app.huataolife.pojo.ht.request.PayCodeRequest;
import com.app.huataolife.pojo.old.PhotoBean;
import com.app.huataolife.pojo.old.request.RequestBaseBean;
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

public class UploadQRCodeActivity extends BaseActivity implements GridImageAdapter.OnItemDeleteListener {
    /**
     * Built in initData; it shows the images and calls back here for the add tile, item taps and
     * deletes.
     */
    private GridImageAdapter adapter;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Created in initData and used by the add tile to ask for storage access before the gallery
     * opens.
     */
    private PermissionRequester rxPermissions;
    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /**
     * Images from the latest gallery pick; each result replaces the list, and the list is handed
     * back to the picker as its preselection.
     */
    private List<LocalMedia> selectedMedia = new ArrayList();
    /**
     * Stored codes fetched from the server, wrapped as LocalMedia so they can share the grid with
     * local picks.
     */
    private List<LocalMedia> paymentMedia = new ArrayList();
    /**
     * Stored codes followed by picked images, filled only when stored codes exist at pick time;
     * onDelete reads its emptiness to decide whether grid positions are offset.
     */
    private List<LocalMedia> mergedMedia = new ArrayList();
    /**
     * Total grid capacity. The picker may add this minus the stored count, so with one stored code
     * the user can pick one more image.
     */
    private int maxSelectNum = 2;
    /**
     * URLs returned by the last upload, each tagged with its index in selectedMedia so onDelete
     * can find the one that matches a removed image.
     */
    private ArrayList<PhotoBean> uploadedPhotos = new ArrayList<>();
    /**
     * Scratch list rebuilt on each save from stored and uploaded URLs.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private ArrayList<String> previewUrls = new ArrayList<>();
    /**
     * Runs when the add tile is tapped: it requests storage write permission and opens the gallery
     * only when granted, otherwise it shows a toast. Errors from the permission request are
     * ignored.
     */
    private GridImageAdapter.OnAddClickListener addPicCallback = new GridImageAdapter.OnAddClickListener() {
        @Override
        public void onAddClick() {
            UploadQRCodeActivity.this.rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Observer<Boolean>() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable error) {
                }

                @Override
                public void onNext(Boolean granted) {
                    if (granted.booleanValue()) {
                        // Request code 188 must match the check in onActivityResult. The pick
                        // limit is the remaining capacity, for example 2 minus 1 stored code gives
                        // 1.
                        PictureSelector.create(UploadQRCodeActivity.this).openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.createGlideEngine()).theme(R.style.picture_default_style).maxSelectNum(UploadQRCodeActivity.this.maxSelectNum - UploadQRCodeActivity.this.paymentMedia.size()).imageSpanCount(3).selectionMode(2).isCamera(false).previewImage(true).imageFormat(".png").enableCrop(false).compress(true).minimumCompressSize(100).rotateEnabled(false).isGif(true).selectionMedia(UploadQRCodeActivity.this.selectedMedia).forResult(188);
                    } else {
                        UploadQRCodeActivity uploadQRCodeActivity = UploadQRCodeActivity.this;
                        Toast.makeText(uploadQRCodeActivity, uploadQRCodeActivity.getString(R.string.ht_open_storage), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onSubscribe(Disposable disposable) {
                }
            });
        }
    };
    /**
     * The joined URL string last sent by savePaymentImages; empty until the first save.
     */
    public String paymentImageUrl = "";

    /**
     * Opens this screen from the given activity with no extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UploadQRCodeActivity.class));
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_upload_qrcode;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        this.tvTitle.setText(getString(R.string.ht_upload_qrcode));
        this.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UploadQRCodeActivity.this.onBackClicked(view);
            }
        });
        this.rxPermissions = new PermissionRequester(this);
        // Three images per row in the grid.
        FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(this, 3, 1, false);
        this.recyclerView.setLayoutManager(fullyGridLayoutManager);
        this.recyclerView.setHasFixedSize(true);
        GridImageAdapter gridImageAdapter = new GridImageAdapter(this, this.addPicCallback);
        this.adapter = gridImageAdapter;
        // The adapter gets the same cap of two that the picker limit is computed from.
        gridImageAdapter.setMaxSelectNum(this.maxSelectNum);
        this.adapter.setDeleteListener(this);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Rebuilt on every tap in the grid's order, stored codes then picked images, so
                // the tapped position picks the matching URL.
                UploadQRCodeActivity.this.previewUrls.clear();
                int j = 0;
                if (UploadQRCodeActivity.this.paymentMedia != null && UploadQRCodeActivity.this.paymentMedia.size() > 0) {
                    for (int i = 0; i < UploadQRCodeActivity.this.paymentMedia.size(); i++) {
                        UploadQRCodeActivity.this.previewUrls.add(UploadQRCodeActivity.this.paymentMedia.get(i).getCompressPath());
                    }
                }
                if (UploadQRCodeActivity.this.selectedMedia != null && UploadQRCodeActivity.this.selectedMedia.size() > 0) {
                    while (j < UploadQRCodeActivity.this.selectedMedia.size()) {
                        UploadQRCodeActivity.this.previewUrls.add(UploadQRCodeActivity.this.selectedMedia.get(j).getCompressPath());
                        j++;
                    }
                }
                // The tapped position indexes previewUrls, so the pager opens on the tapped image.
                ImagePagerActivity.launch(UploadQRCodeActivity.this, UploadQRCodeActivity.this.previewUrls, position);
            }
        });
        // Runs after the adapter exists, because its success hands the stored codes to the
        // adapter.
        loadPaymentImages();
    }

    @SuppressLint("AutoDispose")
    private void loadPaymentImages() {
        // Fetches the stored codes, with AutoDispose tying the subscription to this activity's
        // lifecycle. A failure is ignored and leaves the grid as it was.
        ApiClient.getInstance().userService().selectPaymentCodes(new RequestBaseBean()).compose(RxSchedulers.ioToMain()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new ApiObserver<List<PayCodeInfo>>(false) {
            @Override
            public void onFailure(String errorMsg, String errCode) {
            }

            @Override
            public void onSuccess(List<PayCodeInfo> payCodes) {
                // A null or empty reply leaves paymentMedia and the grid unchanged.
                if (payCodes != null && payCodes.size() > 0) {
                    UploadQRCodeActivity.this.paymentMedia.clear();
                    for (int i = 0; i < payCodes.size(); i++) {
                        LocalMedia localMedia = new LocalMedia();
                        // The trimmed URL goes into both compress path and path, so the preview
                        // and the save can read stored codes through getCompressPath the same way
                        // they read local files.
                        localMedia.setCompressPath(payCodes.get(i).getPaymentImageUrl().trim());
                        localMedia.setPath(payCodes.get(i).getPaymentImageUrl().trim());
                        localMedia.setDuration(1L);
                        UploadQRCodeActivity.this.paymentMedia.add(localMedia);
                    }
                    UploadQRCodeActivity.this.adapter.setMedia(UploadQRCodeActivity.this.paymentMedia);
                }
            }
        });
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                // Replaces the previous pick entirely rather than adding to it.
                this.selectedMedia = PictureSelector.obtainMultipleResult(data);
                this.mergedMedia.clear();
                if (this.paymentMedia != null && this.paymentMedia.size() > 0) {
                    // Stored codes go first so grid positions line up with the offsets that
                    // onDelete and the preview use.
                    this.mergedMedia.addAll(0, this.paymentMedia);
                    this.mergedMedia.addAll(this.selectedMedia);
                    this.adapter.setMedia(this.mergedMedia);
                } else {
                    // With no stored codes the grid shows selectedMedia directly and mergedMedia
                    // stays empty.
                    this.adapter.setMedia(this.selectedMedia);
                }
                this.adapter.notifyDataSetChanged();
                // Every accepted pick is uploaded at once, and a successful upload goes on to a
                // save.
                uploadImages();
            }
        }
    }

    private void uploadImages() {
        // uploadedPhotos is cleared because the whole current pick is uploaded again, so its URLs
        // replace any from an earlier pick.
        this.previewUrls.clear();
        this.uploadedPhotos.clear();
        ArrayList<MultipartBody.Part> fileParts = new ArrayList<>();
        // Each picked image becomes one multipart part named file, read from its compressed path;
        // an empty pick sends no parts.
        for (int i = 0; i < this.selectedMedia.size(); i++) {
            File file = new File(this.selectedMedia.get(i).getCompressPath());
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            fileParts.add(MultipartBody.Part.createFormData("file", file.getName(), fileBody));
        }
        ApiClient.getInstance().uploadService().uploadParts(fileParts).compose(RxSchedulers.ioToMain()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new ApiObserver<Object>(false) {
            @Override
            public void onFailure(String errorMsg, String errCode) {
                // Failure only shows a toast; savePaymentImages is not called, so the server keeps
                // its previous list.
                UploadQRCodeActivity.this.showToast2("图片上传失败，请重新上传");
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    // the result prints as a bracketed, comma-separated list of URLs
                    String resultText = result.toString();
                    // Keeps the text between the opening bracket and the last closing bracket, so
                    // a result printing as a two-item list leaves one comma and yields two photos
                    // at positions 0 and 1.
                    String joinedUrls = resultText.substring(1, resultText.lastIndexOf("]"));
                    if (joinedUrls.contains(",")) {
                        String[] urls = joinedUrls.split(",");
                        for (int i = 0; i < urls.length; i++) {
                            PhotoBean photoBean = new PhotoBean();
                            photoBean.setImageUrl(urls[i]);
                            // Positions follow upload order, which is selectedMedia order, the
                            // index onDelete matches against.
                            photoBean.setPosition(i);
                            UploadQRCodeActivity.this.uploadedPhotos.add(photoBean);
                        }
                    } else {
                        // Without a comma the whole slice is a single URL stored at position 0.
                        PhotoBean photoBean = new PhotoBean();
                        photoBean.setImageUrl(joinedUrls);
                        photoBean.setPosition(0);
                        UploadQRCodeActivity.this.uploadedPhotos.add(photoBean);
                    }
                    // The save runs only after a non-null upload result.
                    UploadQRCodeActivity.this.savePaymentImages();
                }
            }
        });
    }

    @Override
    public void onDelete(int position) {
        // mergedMedia is filled only when stored codes existed at pick time, so otherwise nothing
        // is removed here. A position below the stored count drops that stored code; a later
        // position drops the matching picked image.
        List<LocalMedia> merged = this.mergedMedia;
        // With mergedMedia empty there are no stored codes in front, so the grid position is used
        // unchanged as the uploaded-photo position.
        int selectedIndex = position;
        if (merged != null && merged.size() > 0) {
            // With two stored codes, position 1 removes the second stored code and sets the index
            // to -1, which matches no uploaded photo; position 3 becomes index 1 and removes the
            // second picked image.
            int storedCount = this.paymentMedia.size();
            if (position < storedCount) {
                this.paymentMedia.remove(position);
                selectedIndex = -1;
            } else {
                selectedIndex = position - storedCount;
                // The bounds check skips the removal when the offset index is past the picked
                // images.
                if (selectedIndex < this.selectedMedia.size()) {
                    this.selectedMedia.remove(selectedIndex);
                }
            }
        }
        ArrayList<PhotoBean> photos = this.uploadedPhotos;
        if (photos != null && photos.size() > 0) {
            // Removing a matching photo shifts the later positions down so they keep following
            // the picked images, then the save below runs.
            for (int i = 0; i < this.uploadedPhotos.size(); i++) {
                // Only the first photo with the matching position is removed, then the loop stops.
                if (this.uploadedPhotos.get(i).getPosition() == selectedIndex) {
                    this.uploadedPhotos.remove(i);
                    for (PhotoBean photoBean : this.uploadedPhotos) {
                        if (photoBean.getPosition() > selectedIndex) {
                            photoBean.setPosition(photoBean.getPosition() - 1);
                        }
                    }
                    break;
                }
            }
        }
        // The save runs even when no uploaded photo matched, so a removed stored code is still
        // sent as gone.
        savePaymentImages();
    }

    private void savePaymentImages() {
        // Sends the full set each time: stored code URLs first, then uploaded URLs, joined by
        // StringUtils.listToString. A failed save shows a toast.
        this.imageUrls.clear();
        List<LocalMedia> storedCodes = this.paymentMedia;
        if (storedCodes != null && storedCodes.size() > 0) {
            for (int i = 0; i < this.paymentMedia.size(); i++) {
                this.imageUrls.add(this.paymentMedia.get(i).getCompressPath());
            }
        }
        ArrayList<PhotoBean> photos = this.uploadedPhotos;
        if (photos != null && photos.size() > 0) {
            for (int i = 0; i < this.uploadedPhotos.size(); i++) {
                this.imageUrls.add(this.uploadedPhotos.get(i).getImageUrl());
            }
        }
        this.paymentImageUrl = StringUtils.listToString(this.imageUrls);
        PayCodeRequest payCodeRequest = new PayCodeRequest();
        payCodeRequest.setPaymentImageUrl(this.paymentImageUrl);
        // Success does nothing further.
        ApiClient.getInstance().userService().savePaymentCode(payCodeRequest).compose(RxSchedulers.ioToMain()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new ApiObserver<Object>(false) {
            @Override
            public void onFailure(String errorMsg, String errCode) {
                UploadQRCodeActivity.this.showToast2("收款码保存失败，请重试");
            }

            @Override
            public void onSuccess(Object result) {
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the call in onResume for Umeng page-time analytics.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume: dark status bar text, and the statusBar view stands in for the
        // status bar area.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(false).statusBarView(this.statusBar).init();
        MobclickAgent.onResume(this);
    }
}
