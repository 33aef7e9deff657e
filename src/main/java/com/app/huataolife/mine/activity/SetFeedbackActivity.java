/*
 * Collects a feedback message with up to three images and posts it to the complaint API. Picked
 * images come back through onActivityResult. They replace selectList and are uploaded at once. The
 * upload reply is parsed into photoList, whose positions track the grid slots so that onDelete can
 * keep them in step with pathList. The text watcher keeps feedbackContent and the submit button
 * state current. On submit, the URLs in photoList are joined into imageUrls, submitFeedback sends
 * the type, content and images, and a successful reply closes the screen.
 */
package com.app.huataolife.mine.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.common.utils.LogUtils;
import com.app.common.utils.StringUtils;
import com.app.huataolife.R;
import com.app.huataolife.utils.GlideEngine;
import com.app.huataolife.activity.ImagePagerActivity;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.mine.adapter.GridImageAdapter;
import com.app.huataolife.pojo.old.PhotoBean;
import com.app.huataolife.pojo.ht.request.ComplaintRequest;
import com.app.huataolife.view.FullyGridLayoutManager;
import com.app.huataolife.view.TopBarView;
import com.app.huataolife.view.messagebox.MessageBox;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.update.StatusBarUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.core.base.util.permission.PermissionRequester;
import app.base.core.widget.popup.MessageDialog;
import app.core.net.observer.ApiObserver;
import common.base.app.util.ClickGuard;

public class SetFeedbackActivity extends BaseActivity implements GridImageAdapter.OnItemDeleteListener {

    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.top_bar_view)
    public TopBarView topBarView;
    @BindView(R.id.et_feedback)
    public EditText etFeedback;
    @BindView(R.id.tv_content_num)
    public TextView tvContentNum;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Sent as the text part of the image upload and as the type of the complaint request, so both
     * requests carry the same tag.
     */
    public static final String FEEDBACK_TYPE = "feedback";

    private GridImageAdapter adapter;
    /**
     * Trimmed editor text, refreshed on every change by ContentWatcher; submit is refused while it
     * is empty.
     */
    private String feedbackContent = "";
    /**
     * Rebuilt from urlList on submit; it is empty when photoList has no entries.
     */
    public String imageUrls = "";

    private PermissionRequester rxPermissions;
    /**
     * Media returned by the picker. onActivityResult replaces the whole list, so the adapter must
     * be handed the new reference each time.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Passed to both the picker and the grid adapter, so the grid and the picker share the same
     * limit.
     */
    private int maxSelectNum = 3;

    /**
     * Image URLs from the last upload reply, each tagged with its grid position; cleared at the
     * start of every upload.
     */
    private ArrayList<PhotoBean> photoList = new ArrayList<>();
    /**
     * Scratch list used only while building imageUrls on submit.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    /**
     * Original file paths of the selected media, in selection order; used as the preview list when
     * a grid item is tapped.
     */
    private ArrayList<String> pathList = new ArrayList<>();


    /**
     * Runs when the grid's add slot is tapped. It asks for storage permission and, if granted,
     * opens the image picker capped at maxSelectNum. selectList is passed in as the preselection,
     * so earlier picks stay checked. Compression is on, which uploadImages relies on when it reads
     * getCompressPath. The result arrives in onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private GridImageAdapter.OnAddClickListener addPicListener = new GridImageAdapter.OnAddClickListener() {

        @Override
        public void onAddClick() {
            // 进入相册
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Boolean granted) {
                            if (granted) {
                                PictureSelector.create(SetFeedbackActivity.this)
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
                                        .selectionMedia(selectList)
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            } else {
                                // A denial only shows a toast; the picker is not opened and the
                                // grid is left unchanged.
                                Toast.makeText(SetFeedbackActivity.this, "读取内存卡权限被拒绝", Toast.LENGTH_SHORT).show();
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
     * Bound to the top bar's right-hand text in initData.
     */
    private void onCustomerServiceClick(View v) {
        launchActivity(SetCustomerServiceActivity.class, null);
    }

    /**
     * Builds a two-button dialog: cancel just dismisses it, and confirm opens this app's details
     * page in the system settings. A failure to start that screen is printed and otherwise
     * ignored.
     */
    private void showPermissionDialog(String message) {
        MessageBox.Builder builder = new MessageBox.Builder(this);
        builder.setMessage(message);
        builder.setNegativeButton(getString(R.string.cancel), new MessageDialog.OnButtonClickListener() {
            @Override
            public void onClick(MessageDialog dialog) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(getString(R.string.confirm), new MessageDialog.OnButtonClickListener() {
            @Override
            public void onClick(MessageDialog dialog) {
                try {
                    Uri packageURI = Uri.parse("package:" + getPackageName());
                    Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                    localIntent.setFlags(268435456);
                    startActivity(localIntent);
                } catch (Exception localException) {
                    localException.printStackTrace();
                }
            }
        });
        builder.create().show();
    }

    /**
     * Opens the screen with no extras, so all state starts empty.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SetFeedbackActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 上传图片
     */
    private void uploadImages() {
        // Both lists are rebuilt from the current selectList, so every upload resends all selected
        // images, not only the newly added ones.
        pathList.clear();
        photoList.clear();

        Map<String, RequestBody> bodyMap = new HashMap<>();
        for (int i = 0; i < selectList.size(); i++) {
            LocalMedia media = selectList.get(i);
            // The upload reads the compressed file, while the preview list gets the original path.
            String compressPath = media.getCompressPath();
            pathList.add(media.getPath());
            File file = new File(compressPath);
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
            // The map key carries both the field name and the file's name. Two images whose
            // compressed files share a name produce the same key, and the later one replaces the
            // earlier in the HashMap.
            bodyMap.put("file\";filename=\"" + file.getName(), fileBody);
        }

        RequestBody type = RequestBody.create(MediaType.parse("text/plain"), FEEDBACK_TYPE);

        ApiClient.getInstance()
                .getApi("https://203.0.113.10:8088/user/upload/")
                .uploadWithTypeAndMap(type, bodyMap)
                .compose(RxSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<Object>(false) {
                    @Override
                    public void onFailure(String errorMsg, String errCode) {
                        // photoList was cleared before the request, so after a failed upload a
                        // submit sends no image URLs.
                        LogUtils.e(TAG, "errorMsg=" + errorMsg + "; errCode=" + errCode);
                        showToast2("图片上传失败，请重新上传");
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // The reply's string form is read as a bracketed list. The first character
                        // and everything from the last "]" onward are cut off, and the rest is
                        // split on commas with the pieces kept untrimmed. For example, "[u1,u2]"
                        // becomes "u1,u2" and gives beans u1 at position 0 and u2 at position 1. A
                        // reply with no comma becomes a single bean at position 0.
                        if (result != null) {
                            String respData = result.toString();
                            String str = respData.substring(1, respData.lastIndexOf("]"));
                            if (str.contains(",")) {
                                String[] urlArray = str.split(",");
                                for (int i = 0; i < urlArray.length; i++) {
                                    PhotoBean photoBean = new PhotoBean();
                                    photoBean.setImageUrl(urlArray[i]);
                                    // The position is the index in the reply, which onDelete
                                    // compares against grid positions.
                                    photoBean.setPosition(i);
                                    photoList.add(photoBean);
                                }
                            } else {
                                PhotoBean photoBean = new PhotoBean();
                                photoBean.setImageUrl(str);
                                photoBean.setPosition(0);
                                photoList.add(photoBean);
                            }

                        }
                    }
                });
    }


    /**
     * Called by the grid adapter when the image at position is removed. The path at that index is
     * dropped, the bean with that position is removed, and every bean after it moves down by one
     * so positions keep matching the remaining slots. For example, beans at 0, 1 and 2 with
     * position 1 deleted leave beans at 0 and 1. The loop runs backwards so that removing an
     * element does not shift the next unchecked one into the current index.
     */
    @Override
    public void onDelete(int position) {
        pathList.remove(position);
        if (photoList != null && photoList.size() > 0) {
            for (int i = photoList.size() - 1; i >= 0; i--) {
                PhotoBean bean = photoList.get(i);
                if (bean.getPosition() == position) {
                    photoList.remove(i);
                } else if (bean.getPosition() > position) {
                    bean.setPosition(bean.getPosition() - 1);
                }
            }
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_set_feedback;
    }

    /**
     * The adapter and rxPermissions are created here, and the grid, add-slot and text callbacks
     * all use them.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        topBarView.setTitle(getString(R.string.set_feedback));
        topBarView.setRightText(getString(R.string.set_complaints), v -> {
            onCustomerServiceClick(v);
        });

        rxPermissions = new PermissionRequester(this);

        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, FullyGridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);

        adapter = new GridImageAdapter(this, addPicListener);
        // The adapter gets the current selectList reference; after each pick, onActivityResult
        // hands it the new list.
        adapter.setMedia(selectList);
        adapter.setMaxSelectNum(maxSelectNum);
        adapter.setDeleteListener(this);
        recyclerView.setAdapter(adapter);

        adapter.setItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The preview opens only when something is selected. The tapped position indexes
                // pathList, which uploadImages fills in the same order as selectList.
                if (selectList != null && selectList.size() > 0) {
                    ImagePagerActivity.launch(SetFeedbackActivity.this, pathList, position);
                }
            }
        });

        etFeedback.addTextChangedListener(new ContentWatcher());
    }

    /**
     * Sends the type, the trimmed content and imageUrls, which onViewClicked fills just before
     * calling this. On success it toasts and closes the screen; on failure it shows the server's
     * message and keeps the input.
     */
    @SuppressLint("AutoDispose")
    private void submitFeedback() {
        ComplaintRequest request = new ComplaintRequest();
        request.type = FEEDBACK_TYPE;
        request.content = feedbackContent;
        request.image = imageUrls;
        ApiClient.getInstance().getApi().saveComplaint(request)
                .compose(RxSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<Object>(false) {
                    @Override
                    public void onFailure(String errorMsg, String errCode) {
                        showToast2(errorMsg);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        showToast2("提交成功");
                        finish();
                    }
                });
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        // Rapid repeat clicks on the same view are dropped by ClickGuard, and the content is
        // checked again here before anything is sent.
        int i = view.getId();
        if (ClickGuard.isFastClick(i)) {
            return;
        }
        if (i == R.id.tv_submit) {
            if (!TextUtils.isEmpty(feedbackContent)) {
                // urlList and imageUrls are reset first, so a second submit never carries URLs
                // from an earlier attempt. Only URLs already returned by an upload reply are
                // included, so images whose upload has not answered yet are left out.
                urlList.clear();
                imageUrls = "";
                if (photoList != null && photoList.size() > 0) {
                    for (int index = 0; index < photoList.size(); index++) {
                        urlList.add(photoList.get(index).getImageUrl());
                    }
                    imageUrls = StringUtils.listToString(urlList);
                }
                submitFeedback();
            } else {
                showToast2("请输入反馈意见！");
            }
        }
    }

    /**
     * Only onTextChanged does any work; it keeps feedbackContent, the submit button and the
     * counter in step with the editor.
     */
    public class ContentWatcher implements TextWatcher {

        private ContentWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The text is trimmed, so input made only of spaces counts as empty and disables the
            // button.
            feedbackContent = s.toString().trim();
            if (!TextUtils.isEmpty(feedbackContent)) {
                tvSubmit.setEnabled(true);
                tvSubmit.setBackground(ContextCompat.getDrawable(SetFeedbackActivity.this, R.drawable.shape_main_color_round_bg));
            } else {
                tvSubmit.setEnabled(false);
                tvSubmit.setBackground(ContextCompat.getDrawable(SetFeedbackActivity.this, R.drawable.shape_login_gray_round_bg));
            }

            // The counter shows the raw length, spaces included, while the enable rule uses the
            // trimmed text. For example, "  ab " shows 5/100 but submits "ab". The 100 is only
            // displayed here and is not enforced.
            int contentNum = s.length();
            tvContentNum.setText(contentNum + "/100");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setMedia(selectList);
                    adapter.notifyDataSetChanged();

                    // The upload starts right after the grid is refreshed, so photoList is
                    // refilled in the background while the user types.
                    uploadImages();
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the MobclickAgent.onResume call in onResume for analytics page tracking.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status bar styling is reapplied on every resume before analytics resumes.
        StatusBarUtils.setStatusBar(this);
        MobclickAgent.onResume(this);
    }


}
