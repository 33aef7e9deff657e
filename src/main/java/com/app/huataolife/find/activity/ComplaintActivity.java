/*
 * Lets a user file a complaint tied to the businessType, businessId and toHtUserId passed to
 * start. It loads complaint types into a three-column grid, lets the user toggle several of them,
 * pick up to three gallery images and enter text, then sends everything in one save request.
 * Picked images are uploaded as soon as the picker returns, and the returned URLs are kept in
 * photos. Submitting is refused while an upload is running. Each upload gets a generation number,
 * so only the latest upload's answer updates photos and the uploading flag.
 */
package com.app.huataolife.find.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.app.huataolife.find.adapter.ComplaintAdapter;
import com.app.huataolife.mine.adapter.GridImageAdapter;
import com.app.huataolife.pojo.ht.ComplaintInfo;
import com.app.huataolife.pojo.ht.request.ComplaintRequest;
import com.app.huataolife.pojo.old.PhotoBean;
import com.app.huataolife.pojo.old.request.RequestBaseBean;
import com.app.huataolife.view.ClearEditText;
import com.app.huataolife.view.FullyGridLayoutManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;

import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import app.core.base.util.permission.PermissionRequester;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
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
import common.base.app.util.ClickGuard;

public class ComplaintActivity extends BaseActivity implements ComplaintAdapter.OnItemSelectListener, GridImageAdapter.OnItemDeleteListener {

    @BindView(R.id.rv_type)
    public RecyclerView rvType;
    @BindView(R.id.et_content)
    public ClearEditText etContent;
    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public ComplaintAdapter complaintAdapter;
    private GridImageAdapter imageAdapter;
    /**
     * Complaint types as last loaded from the server; the type adapter is always handed this same
     * list, so the select flags toggled on its items are what the grid draws.
     */
    private ArrayList<ComplaintInfo> complaintInfos = new ArrayList<>();
    /**
     * Ticked types in the order they were ticked; this order becomes the order of ids in typeIds.
     */
    private ArrayList<ComplaintInfo> selectedInfos = new ArrayList<>();

    /**
     * Asks for storage permission before the picker opens; it is created in initViews, so the add
     * button works only after that.
     */
    private PermissionRequester loadingDialog;
    /**
     * The three-image cap, given to both the picker and the grid adapter.
     */
    private int maxSelectNum = 3;

    private String content = "";
    private String imageUrls = "";
    /**
     * Media shown in the grid; it is replaced by a new list each time the picker returns, which is
     * why an upload keeps its own copy of what it sent.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * URLs returned by the upload, each with its index in the answer; only these are submitted as
     * the complaint's images.
     */
    private ArrayList<PhotoBean> photos = new ArrayList<>();
    private ArrayList<String> imageUrlList = new ArrayList<>();
    /**
     * Scratch list rebuilt on each thumbnail tap for the image pager.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private String typeIds = "";
    private String businessId = "";
    private String toHtUserId = "";
    private int businessType;

    /**
     * Runs when the grid's add cell is tapped. Once storage permission is granted, it opens the
     * gallery with the current selection preselected, so the result replaces the whole selection
     * rather than adding to it. A denial only shows a toast.
     */
    private GridImageAdapter.OnAddClickListener addPhotoListener = new GridImageAdapter.OnAddClickListener() {
        @Override
        public void onAddClick() {
            //请求权限
            loadingDialog.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        // The request code 188 given here is the one onActivityResult checks.
                        PictureSelector.create(ComplaintActivity.this)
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
                        Toast.makeText(ComplaintActivity.this, getString(R.string.ht_open_storage),
                            Toast.LENGTH_SHORT).show();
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
    /**
     * True from the start of an upload until the latest upload answers; while true the confirm
     * button only shows a wait message.
     */
    private boolean uploading;
    /**
     * Bumped by each upload; a callback whose captured value no longer matches belongs to an older
     * upload and does nothing.
     */
    private int uploadGeneration;

    /**
     * The three extras are read back under the same keys in initData.
     */
    public static void start(Context context, int businessType, String businessId, String toHtUserId) {
        Intent intent = new Intent(context, ComplaintActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("businessType", businessType);
        bundle.putString("businessId", businessId);
        bundle.putString("toHtUserId", toHtUserId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_complaint;
    }

    /**
     * Fetches the complaint types and, on success, replaces the grid contents. The subscription is
     * disposed with the activity lifecycle, and a failure only shows the server message.
     */
    @SuppressLint("AutoDispose")
    private void loadComplaintTypes() {

        RequestBaseBean requestBaseBean = new RequestBaseBean();

        ApiClient.getInstance().getFindService().getComplaintTypes(requestBaseBean)
            .compose(RxSchedulers.applySchedulers())
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(new ApiObserver<List<ComplaintInfo>>(false) {

                @Override
                public void onFailure(String errorMsg, String returnCode) {
                    showToast2(errorMsg);
                }

                @Override
                public void onSuccess(List<ComplaintInfo> data) {
                    complaintInfos.clear();
                    complaintInfos.addAll(data);
                    complaintAdapter.setItems(complaintInfos);
                }
            });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A missing businessType extra becomes 0, and missing string extras become null.
        businessType = getIntent().getIntExtra("businessType", 0);
        businessId = getIntent().getStringExtra("businessId");
        toHtUserId = getIntent().getStringExtra("toHtUserId");
        // Views are built before the types request so that complaintAdapter exists when the answer
        // arrives.
        initViews();
        loadComplaintTypes();
    }

    public void initViews() {

        complaintAdapter = new ComplaintAdapter(this);
        complaintAdapter.setOnItemSelectListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        rvType.setLayoutManager(gridLayoutManager);
        rvType.setAdapter(complaintAdapter);

        loadingDialog = new PermissionRequester(this);
        FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(fullyGridLayoutManager);
        recyclerView.setHasFixedSize(true);
        imageAdapter = new GridImageAdapter(this, addPhotoListener);
        imageAdapter.setMedia(selectedMedia);
        imageAdapter.setMaxSelectNum(maxSelectNum);
        imageAdapter.setDeleteListener(this);
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Previews use the compressed paths, the same files that were uploaded.
                imagePaths.clear();
                // With no image selected, a tap does nothing.
                if (selectedMedia != null && selectedMedia.size() > 0) {
                    for (int i = 0; i < selectedMedia.size(); i++) {
                        imagePaths.add(selectedMedia.get(i).getCompressPath());
                    }

                    ImagePagerActivity.launch(ComplaintActivity.this, imagePaths, position);
                }
            }
        });
    }

    /**
     * Flips the tapped type and redraws the grid from complaintInfos. selectedInfos is kept in
     * step: a newly ticked type is appended, and an unticked one is removed along with every entry
     * that has the same getType(). For example, ticking types 2 then 5 and then unticking 2 leaves
     * [5].
     */
    @Override
    public void onComplaintSelected(ComplaintInfo complaintInfo) {
        complaintInfo.select = !complaintInfo.select;
        complaintAdapter.setItems(complaintInfos);
        if (complaintInfo.select) {
            selectedInfos.add(complaintInfo);
        } else {
            for (int i = 0; i < selectedInfos.size(); i++) {
                if (selectedInfos.get(i).getType() == complaintInfo.getType()) {
                    selectedInfos.remove(i);
                    // Steps back so the element shifted into slot i is checked as well.
                    i--;
                }
            }
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code leaves the selection and photos untouched.
        if (resultCode == RESULT_OK && requestCode == 188) {
            // This replaces the reference rather than the contents, so the adapter must be handed
            // the new list again.
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            imageAdapter.setMedia(selectedMedia);
            imageAdapter.notifyDataSetChanged();
            // Uploading right away means the URLs are usually ready before the user taps confirm.
            uploadImages();
        }
    }

    /**
     * Sends every selected image, by its compressed path, as a "file" part of one multipart
     * request. photos is cleared first, so after the answer it reflects only this upload.
     */
    @SuppressLint("AutoDispose")
    private void uploadImages() {
        uploading = true;
        // Captured so the callbacks can tell whether a newer upload has started since this one.
        final int generation = ++uploadGeneration;
        // Snapshot of the media sent; isStillSelected compares it with the live selection when the
        // answer arrives.
        final List<LocalMedia> sent = new ArrayList<>(selectedMedia);
        photos.clear();
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < selectedMedia.size(); i++) {

            File file = new File(selectedMedia.get(i).getCompressPath());
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

            parts.add(MultipartBody.Part.createFormData("file", file.getName(), requestFile));
        }
        ApiClient.getInstance().getUploadService().uploadParts(parts)
            .compose(RxSchedulers.applySchedulers())
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(new ApiObserver<Object>(false) {

                @Override
                public void onFailure(String errorMsg, String returnCode) {
                    // An answer for an older upload leaves all state, including the uploading
                    // flag, to the newer upload.
                    if (generation != uploadGeneration) {
                        return;
                    }
                    LogUtils.e(TAG, "errorMsg=" + errorMsg + "; errCode=" + returnCode);
                    showToast2("图片上传失败，请重新上传");
                    uploading = false;
                }

                @Override
                public void onSuccess(Object data) {
                    if (generation != uploadGeneration) {
                        return;
                    }
                    // A null body leaves photos empty but still ends the upload.
                    if (data != null) {
                        // 返回的地址列表形如 [url1, url2]
                        String realData = data.toString();
                        // The answer is expected to start with a bracket and to contain ']'. For
                        // "[a, b]", str is "a, b", which splits into "a" and " b" and is trimmed
                        // to a and b.
                        String str = realData.substring(1, realData.lastIndexOf("]"));
                        if (str.contains(",")) {
                            String[] datas = str.split(",");
                            for (int i = 0; i < datas.length; i++) {
                                PhotoBean bean = new PhotoBean();
                                bean.setImageUrl(datas[i].trim());
                                bean.setPosition(i);
                                // The position is the URL's index in the answer, the same index
                                // used to look up the sent media; URLs for images removed while
                                // the upload ran are dropped.
                                if (isStillSelected(sent, i)) {
                                    photos.add(bean);
                                }
                            }

                        } else {
                            // A single URL with no comma becomes one photo at index 0.
                            PhotoBean photoBean = new PhotoBean();
                            photoBean.setImageUrl(str);
                            photoBean.setPosition(0);
                            if (isStillSelected(sent, 0)) {
                                photos.add(photoBean);
                            }

                        }
                    }
                    uploading = false;
                }
            });

    }

    /**
     * True when the image sent at index is still in the current selection, or when the answer
     * holds more URLs than images were sent, so extra URLs are kept. For example, with two images
     * sent, index 2 returns true without a lookup.
     */
    private boolean isStillSelected(List<LocalMedia> sent, int index) {
        return index >= sent.size() || selectedMedia.contains(sent.get(index));
    }

    /**
     * Removes the photo at the deleted grid position so its URL is not submitted. The loop stops
     * at the first match, and a position outside photos changes nothing.
     */
    @Override
    public void onDelete(int targetPosition) {
        if (photos != null) {
            if (photos.size() > 0) {
                for (int i = 0; i < photos.size(); i++) {
                    if (i == targetPosition) {
                        photos.remove(i);
                        return;
                    }
                }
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
        // Status bar styling is reapplied on every resume, with statusBar as the title bar view.
        ImmersionBar.with(ComplaintActivity.this).statusBarDarkFont(true, 0.2F)
            .keyboardEnable(true)
            .keyboardMode(16)
            .titleBar(statusBar)
            .barColor(R.color.color_white)
            .init();
        MobclickAgent.onResume(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View v) {
        int id = v.getId();
        // Repeated quick taps on the same view are ignored.
        if (ClickGuard.isFastClick(id)) return;
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_confirm) {

            // Submitting waits for the upload so the image URLs are complete.
            if (!uploading) {
                // At least one type must be ticked; text and images may be empty.
                if (selectedInfos.size() > 0) {
                    // Trimmed text; an empty field gives an empty string.
                    content = etContent.getText().toString().trim();
                    imageUrlList.clear();
                    imageUrls = "";
                    if (photos != null && photos.size() > 0) {
                        for (int i = 0; i < photos.size(); i++) {
                            imageUrlList.add(photos.get(i).getImageUrl());
                        }
                        // imageUrls stays empty when there are no photos.
                        imageUrls = StringUtils.listToString(imageUrlList);
                    }

                    // Joins the ticked type values with commas in tick order. For example, types 2
                    // then 5 give "2,5".
                    typeIds = "";
                    for (int j = 0; j < selectedInfos.size(); j++) {
                        if (j == selectedInfos.size() - 1) {
                            typeIds += selectedInfos.get(j).getType();
                        } else {
                            typeIds += selectedInfos.get(j).getType() + ",";
                        }
                    }
                    submitComplaint();
                } else {
                    showToast2("请选择你想要投诉的类型");
                }
            } else {
                showToast2("图片正在上传中, 请稍等...");
            }
        }
    }

    /**
     * Sends the fields assembled in onViewClicked. On success it shows a toast and closes the
     * screen. On failure it logs, shows the server message and stays open, so tapping confirm
     * sends again with the same fields.
     */
    @SuppressLint("AutoDispose")
    private void submitComplaint() {

        ComplaintRequest requestBaseBean = new ComplaintRequest();
        requestBaseBean.content = this.content;
        requestBaseBean.image = this.imageUrls;
        requestBaseBean.businessId = this.businessId;
        requestBaseBean.businessType = this.businessType;
        requestBaseBean.type = this.typeIds;
        requestBaseBean.toHtUserId = toHtUserId;

        ApiClient.getInstance().getFindService().saveComplaint(requestBaseBean)
            .compose(RxSchedulers.applySchedulers())
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(new ApiObserver<Object>(false) {

                @Override
                public void onFailure(String errorMsg, String returnCode) {
                    LogUtils.e(TAG, "errorMsg=" + errorMsg + "; errCode=" + returnCode);
                    showToast2(errorMsg);
                }

                @Override
                public void onSuccess(Object data) {
                    showToast2("投诉成功");
                    finish();
                }
            });
    }
}
