/*
 * Shows one of two pages, chosen by the "type" extra: a beginner-task page when it is 1, and a
 * member invitation page for any other value. Both pages load share captions into a list and copy
 * the first or tapped caption to the clipboard. Once a QR bitmap of the register link exists, both
 * load poster images into a banner. The share button opens a platform dialog, and every choice
 * goes through a storage permission request. After permission is granted, a poster is built from
 * the current banner image and a register QR code, then shared to WeChat through the UMeng share
 * API or saved to the gallery through the handler. Task events set two flags that onResume reads
 * to show a task popup after the user comes back from WeChat.
 */
package com.app.huataolife.home.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.common.utils.ToastUtils;
import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.home.adapter.NewTaskBannerAdapter;
import com.app.huataolife.home.adapter.NewTaskTxtAdapter;
import com.app.huataolife.pojo.ht.PostersTitle;
import com.app.huataolife.pojo.ht.UserInfo;
import com.app.huataolife.pojo.ht.request.TypeRequest;
import com.app.huataolife.pojo.old.AppDataResponse;
import com.app.huataolife.pojo.old.PlateBean;
import com.app.huataolife.pojo.old.request.RequestBaseBean;
import com.app.huataolife.view.XLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import app.core.AppDataModel;
import app.core.UserSession;
import app.base.util.StoragePaths;
import app.dialog.ConfirmDialog;
import app.dialog.DialogFactory;
import app.core.event.TaskEvent;
import app.core.net.ApiClient;
import app.core.net.BitmapObserver;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import app.base.core.util.QrCodeUtils;
import app.update.ClickThrottle;
import app.update.DeviceBrand;
import app.update.ImageLoader;
import app.update.MessageUtils;
import app.base.core.util.TaskStateChecker;
import app.core.update.callback.CallbackHolder;
import app.base.core.util.image.ImageSaver;
import app.share.poster.GoodsPosterGenerator;
import app.update.task.DoTaskUtil;
import app.base.core.widget.toast.ToastUtils2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import common.base.app.util.ClickGuard;

/**
 * @Description:新手任务、邀请会员
 */
public class NewTaskActivity extends BaseActivity {
    @BindView(R.id.imgBtn_back)
    public ImageView imgBtnBack;
    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.mListView)
    public RecyclerView mReUseListView;
    @BindView(R.id.banner1)
    public Banner banner;
    @BindView(R.id.rl_invite)
    public RelativeLayout rlInvite;
    @BindView(R.id.tv_invite)
    public TextView tvInvite;
    @BindView(R.id.tv_share)
    public TextView tvShare;
    @BindView(R.id.ll_top)
    public LinearLayout llTop;
    @BindView(R.id.iv_bot)
    public ImageView ivBot;
    @BindView(R.id.status_bar)
    public View statusBar;
    /**
     * Holds the poster image URLs in server order. requestStoragePermission indexes into this list
     * to pick the image for the poster.
     */
    public List<String> imageUrls = new ArrayList<>();
    /**
     * Created only on the first successful poster load, and it is given imageUrls and
     * registerBitmap at that time. Later loads refill imageUrls but do not create or attach a new
     * adapter.
     */
    private NewTaskBannerAdapter bannerAdapter;
    private NewTaskTxtAdapter txtAdapter;
    /**
     * The same list object is handed to the caption adapter each time. Selection is kept as a flag
     * on each item, so the item at index i is what row i shows as selected.
     */
    private List<PostersTitle> titles = new ArrayList<>();
    /**
     * The caption most recently copied to the clipboard. The share helpers also pass it along as
     * the share text.
     */
    private String copyText;
    //邀请类型，1为新手任务类型
    private int type;
    //由注册链接生成的图片
    private Bitmap registerBitmap;
    /**
     * Set to "<current millis>.jpg" by saveBitmapToFile and by both share helpers. Handler message
     * 2 reads it together with imageFile.
     */
    private String imageFileName;
    private File imageFile;
    /**
     * The finished poster, decoded from the saved path in requestStoragePermission. Both
     * shareToWeChat and the share helpers read it, so it must be set before they run.
     */
    private Bitmap shareBitmap;
    // 是否等待从微信返回后检查任务
    private boolean awaitingWeChatReturn = false;
    // 微信回来后执行何种动作：0=无，1=检查任务
    private int resumeAction = 0;

    /**
     * Every message here comes from saveBitmapToFile, which posts its own type argument as the
     * message code, or posts 4 on failure. Codes 1 and 3 both share to Moments. Code 2 relies on
     * imageFile and imageFileName having just been written.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {//分享到微信
                shareToWeChat(1);
            } else if (msg.what == 1) {//分享到朋友圈
                shareToWeChat(2);
            } else if (msg.what == 2) {//保存图片
                ImageSaver.saveToGallery(NewTaskActivity.this, imageFile, imageFileName);
                ToastUtils2.makeText(NewTaskActivity.this, "图片保存成功", Toast.LENGTH_LONG)
                        .show();
            } else if (msg.what == 3) {//任务分享
                shareToWeChat(2);
            } else if (msg.what == 4) {//保存失败
                ToastUtils2.makeText(NewTaskActivity.this, "图片保存失败", Toast.LENGTH_LONG).show();
            }
        }
    };
    /**
     * 分享回调
     */
    public UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e(">>>>>>>>>>>>>>>>>Share", "分享成功啦" + platform);
            // A successful share counts toward the task only on the beginner-task page. The check
            // reads the activity's type field, not the share code.
            if (type == 1) {//新手分享
                DoTaskUtil.doTask(0);
            }
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.e(">>>>>>>>>>>>>>>>>Share", "分享失败啦");
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.e(">>>>>>>>>>>>>>>>>Share", "取消分享啦");
        }
    };

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_new_task;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * 按原图比例（1065x669）设置底图尺寸
     */
    private void resizeBottomImage() {
        // Worked example: on a 1080 px wide screen where dp2px returns 60 for 20 dp, the target
        // width is 1020 and the height is 1020 * 669 / 1065. Integer division truncates 640.7 to
        // 640.
        int screenWidth = DeviceBrand.getScreenWidth(this);
        int padding = DeviceBrand.dp2px(this, 10f * 2);
        int targetWidth = screenWidth - padding;
        int targetHeight = targetWidth * 669 / 1065; // 保持原图比例
        // The cast assumes ivBot sits directly inside a LinearLayout. Any other parent type makes
        // it throw ClassCastException.
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) ivBot.getLayoutParams();
        llp.width = targetWidth;
        llp.height = targetHeight;
        ivBot.setLayoutParams(llp);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        DeviceBrand.setViewSize(imgBtnBack, DeviceBrand.dp2px(this, 44), DeviceBrand.dp2px(this, 50));
        // A missing extra defaults to 0, which gives the invitation page.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            txtTitle.setText("新手任务");
            tvShare.setText("一键分享朋友圈");
            // The invite-code row is hidden on the task page. Only the invitation page fills it,
            // from the logged-in user's info, and it stays blank when no user info is stored.
            rlInvite.setVisibility(View.GONE);
            llTop.setVisibility(View.VISIBLE);
            setupTxtList();
            ivBot.setImageResource(R.mipmap.icon_ht_new_task_tip);
        } else {
            txtTitle.setText("邀请会员");
            tvShare.setText("一键分享");
            rlInvite.setVisibility(View.VISIBLE);
            llTop.setVisibility(View.VISIBLE);
            setupTxtList();
            ivBot.setImageResource(R.mipmap.icon_ht_invite_vip_tip);
            UserInfo userInfo = UserSession.getUserInfo(this);
            if (userInfo != null) {
                tvInvite.setText(userInfo.getInviteCode());
            }
        }
        //加载轮播图
        AppDataResponse appDataResponse = AppDataModel.getAppData();
        // The banner loads only after registerBitmap exists, because the adapter is built with it.
        // Cached app data is used when it has a register URL; otherwise the data is fetched. If
        // the fetch returns null or an empty URL, the banner never loads.
        if (appDataResponse != null && !TextUtils.isEmpty(appDataResponse.registerUrl)) {
            registerBitmap = decodeBitmap(appDataResponse.registerUrl);
            loadBannerImages();
        } else {
            AppDataModel.fetchAppData(new CallbackHolder.Callback<AppDataResponse>() {
                @Override
                public void onResult(AppDataResponse result) {
                    if (result != null && !TextUtils.isEmpty(result.registerUrl)) {
                        registerBitmap = decodeBitmap(result.registerUrl);
                        loadBannerImages();
                    }
                }
            });
        }
        // Runs at once, without waiting for the asynchronous app-data fetch above.
        resizeBottomImage();
    }

    /**
     * 由链接生成尺寸为 500 的图片
     */
    private Bitmap decodeBitmap(String url) {
        // The link is encoded as a 500 x 500 QR code.
        return QrCodeUtils.createQrCode(url, 500);
    }

    /**
     * 加载轮播图
     */
    @SuppressLint("AutoDispose")
    private void loadBannerImages() {
        // Asks the server for poster list type 2.
        TypeRequest request = new TypeRequest();
        request.setType(2);
        ApiClient.getInstance().apiService().getPosterList(request)
                .compose(RxSchedulers.ioToMain())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<List<PlateBean>>(false) {
                    @Override
                    public void onFailure(String errorMsg, String errCode) {
                    }

                    @Override
                    public void onSuccess(List<PlateBean> data) {
                        // A null or empty response leaves the banner and the URL list unchanged.
                        if (data == null || data.size() <= 0) {
                            return;
                        }
                        // The list is cleared and refilled in place, so the adapter, which was
                        // given this same list object, is never replaced.
                        imageUrls.clear();
                        for (int i = 0; i < data.size(); i++) {
                            imageUrls.add(data.get(i).getImage());
                        }
                        // 创建并设置轮播图适配器
                        if (bannerAdapter == null) {
                            bannerAdapter = new NewTaskBannerAdapter(NewTaskActivity.this, imageUrls, registerBitmap);
                            // The adapter is assigned before this check. If the banner view is
                            // null, the adapter stays set while nothing is attached, and later
                            // loads skip this block.
                            if (banner == null) return;
                            banner.setAdapter(bannerAdapter);
                            banner.setBannerGalleryEffect(80, 10);
                            setBannerListener();
                        }
                    }
                });
    }

    /**
     * 设置轮播图监听
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setBannerListener() {
        // Tapping a banner item only logs the position and the number of URLs.
        banner.setOnBannerListener(new OnBannerListener() {
            //点击轮播图回调
            @Override
            public void OnBannerClick(Object data, int position) {
                Log.e(simpleName, "OnBannerClick: +++++++++++++++++++++++" + position + "++" + imageUrls.size());
            }
        });
    }

    /**
     * 设置文案列表
     */
    @SuppressLint("AutoDispose")
    private void setupTxtList() {
        // Both page types call this. It builds the caption list and starts the caption request
        // right away.
        txtAdapter = new NewTaskTxtAdapter(this);
        XLinearLayoutManager layoutManager = new XLinearLayoutManager(this);
        mReUseListView.setLayoutManager(layoutManager);
        mReUseListView.setAdapter(txtAdapter);
        txtAdapter.setOnItemClickListener(new NewTaskTxtAdapter.NewTaskItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // On a tap, the code clears every flag, marks the tapped row, refreshes the list
                // and copies that row's caption. The position is assumed to be a valid index into
                // titles.
                if (titles != null && titles.size() > 0) {
                    for (int i = 0; i < titles.size(); i++) {
                        titles.get(i).setSelect(false);
                    }
                    titles.get(position).setSelect(true);
                    txtAdapter.setTxtList(titles);
                    copyText = titles.get(position).getTitle();
                    ClickThrottle.copyText(NewTaskActivity.this, copyText);
                    MessageUtils.showToast(NewTaskActivity.this, "文案已复制");
                }
            }
        });
        // 获取分享文案
        RequestBaseBean request = new RequestBaseBean();
        ApiClient.getInstance().apiService().getPosterTextList(request)
                .compose(RxSchedulers.ioToMain())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<List<PostersTitle>>(false) {
                    @Override
                    public void onFailure(String errorMsg, String errCode) {
                    }

                    @Override
                    public void onSuccess(List<PostersTitle> data) {
                        if (data == null || data.size() <= 0) {
                            return;
                        }
                        // The first caption is marked and copied as soon as the list loads, so the
                        // clipboard holds a caption even if the user never taps a row.
                        data.get(0).setSelect(true);
                        copyText = data.get(0).getTitle();
                        ClickThrottle.copyText(NewTaskActivity.this, copyText);
                        MessageUtils.showToast(NewTaskActivity.this, "文案已复制");
                        titles.clear();
                        titles.addAll(data);
                        txtAdapter.setTxtList(titles);
                    }
                });
    }

    @OnClick({R.id.imgBtn_back, R.id.tv_copy, R.id.tv_share})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        // Repeated taps on the same view id within ClickGuard's window are ignored.
        if (ClickGuard.isRapidClick(viewId)) return;

        if (viewId == R.id.imgBtn_back) {
            finish();
        } else if (viewId == R.id.tv_copy) {
            // Copies the user's invite code. Nothing happens when no user info is stored.
            UserInfo userInfo = UserSession.getUserInfo(this);
            if (userInfo != null) {
                ClickThrottle.copyText(NewTaskActivity.this, userInfo.getInviteCode());
                MessageUtils.showToast(NewTaskActivity.this, "已复制到粘贴版");
            }
        } else if (viewId == R.id.tv_share) {
            // The task page passes false for includeSaveOption, and the invitation page passes
            // true.
            boolean includeMoments = type == 1;
            showSharePlatformDialog(!includeMoments);
        }
    }

    private void showSharePlatformDialog(boolean includeSaveOption) {
        DialogFactory factory = new DialogFactory();
        factory.showShareDialog(this, includeSaveOption, true, new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onResult(int which) {
                // Choice 2 (save) is handled before the WeChat install check, so saving works
                // without WeChat.
                if (which == 2) {
                    requestStoragePermission(2);
                    return;
                }
                if (!ClickThrottle.isAppInstalled(NewTaskActivity.this, "com.tencent.mm")) {
                    ToastUtils.showToastShort(NewTaskActivity.this, "请先下载微信再操作");
                    return;
                }
                if (which == 0) {
                    requestStoragePermission(0);
                } else if (which == 1) {
                    // On the task page, Moments uses code 3 instead of 1. Both codes end in
                    // shareToWeChat(2), and the share listener checks the page type field to
                    // decide on the task call.
                    if (type == 1) {
                        requestStoragePermission(3);
                    } else {
                        requestStoragePermission(1);
                    }
                }
            }
        });
    }

    /**
     * @param bitmap 要保存的图片
     * @param type   0 分享到微信 1 分享到朋友圈 2 保存图片到相册 3 任务分享到朋友圈
     * @descrption 保存分享图片
     */
    public void saveBitmapToFile(Bitmap bitmap, int type) {
        // Returns without posting any message when external storage is not mounted, so no toast
        // appears.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        try {
            // The name is the current time in milliseconds, so two saves in the same millisecond
            // write to the same file.
            imageFileName = System.currentTimeMillis() + ".jpg";
            imageFile = new File(StoragePaths.DOWNLOAD_DIR + imageFileName);
            // The file is created only when absent. getParentFile() is used as-is, so the download
            // path must include a directory.
            if (!imageFile.exists()) {
                imageFile.getParentFile().mkdirs();
                imageFile.createNewFile();
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(imageFile);
                // Writes the bitmap as JPEG at quality 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                // Posts the caller's code only after the file is fully written, so the gallery
                // save reads complete data. Any exception posts 4 instead.
                handler.sendEmptyMessage(type);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(4);
            } catch (IOException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(4);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(4);
        }
    }

    public void shareToWeChat(int type) {
        //分享图片到微信
        if (shareBitmap != null) {
            UMImage image = new UMImage(this, shareBitmap);
            ShareAction shareAction = new ShareAction(this);
            // The same bitmap is used as its own thumbnail, with SCALE compression.
            image.setThumb(new UMImage(this, shareBitmap));
            image.compressStyle = UMImage.CompressStyle.SCALE;
            // Code 1 targets WeChat friends and code 2 targets Moments. Any other code is ignored.
            if (type == 1) {
                //分享到微信好友
                shareAction.withMedia(image).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
            } else if (type == 2) {
                //分享到朋友圈
                shareAction.withMedia(image).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
            }
        }
    }

    /**
     * @param context     上下文
     * @param description 图片描述
     * @param mFile       图片文件
     * @descrption 分享图片到朋友圈
     */
    public void shareImageToMoments(Context context, String description, File mFile) {
        // Starts WeChat's timeline share screen directly by component name. startActivity throws
        // ActivityNotFoundException if that activity does not exist.
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The image stream is attached only when the file exists and is a regular file. Otherwise
        // the intent is sent without one.
        if (mFile != null && mFile.isFile() && mFile.exists()) {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android N on, a FileProvider URI is required. The authority string must
                // match a provider declared in the manifest.
                uri = FileProvider.getUriForFile(context, "com.app.huataolife.fileprovider", mFile);
            } else {
                uri = Uri.fromFile(mFile);
            }
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        }
        // The description goes in the "Kdescription" extra, with an empty string in place of null
        // or empty input.
        intent.putExtra("Kdescription", TextUtils.isEmpty(description) ? "" : description);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        context.startActivity(intent);
    }

    private void shareImage(int type) {
        // Below Android Q, the poster is written to a file and shared as a file list. From Q on, a
        // content URI is created for the bitmap instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            shareWithFileUri(type);
        } else {
            shareWithContentUri(type);
        }
    }

    /**
     * Exceptions are only printed, so a failed share gives the user no feedback.
     */
    private void shareWithContentUri(int type) {
        try {
            imageFileName = System.currentTimeMillis() + ".jpg";
            Uri uri = ImageSaver.createContentUri(this, shareBitmap, imageFileName);
            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(uri);
            ImageSaver.shareUris(this, uris, type, copyText);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void shareWithFileUri(int type) {
        try {
            imageFileName = System.currentTimeMillis() + ".jpg";
            imageFile = ImageSaver.saveBitmapFile(this, shareBitmap, imageFileName);
            ArrayList<File> files = new ArrayList<>();
            files.add(imageFile);
            ImageSaver.shareFiles(this, files, type, copyText);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaskEvent event) {
        // Only events with code 0 are handled. Each one marks that a return from WeChat is
        // expected. For type 1, the task state is checked right away, and if the check passes the
        // popup is shown and the flag is cleared so onResume does not show it again.
        if (event != null && event.code == 0) {
            awaitingWeChatReturn = true;
            if (event.type == 1) {
                resumeAction = 1;
                if (TaskStateChecker.check(this)) {
                    if (!isFinishing()) showPopup();
                    awaitingWeChatReturn = false;
                }
            } else {
                // Other event types set resumeAction to 0, so onResume will not check or show a
                // popup.
                resumeAction = 0;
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
        com.gyf.immersionbar.ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBar(statusBar)
                .init();
        // The UMeng onResume/onPause calls are paired across these two lifecycle methods.
        MobclickAgent.onResume(this);
        // 分享完成或未完成点击分享按钮后，回到App时检查
        if (resumeAction == 1 && TaskStateChecker.check(this) && awaitingWeChatReturn) {
            showPopup();
            awaitingWeChatReturn = false;
        }
    }

    /**
     * 弹出任务提示框
     */
    private void showPopup() {
        ConfirmDialog dialog = new ConfirmDialog();
        // The callback ignores the selected button; the dialog is informational only.
        dialog.showConfirm(this, new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onResult(int selectedIndex) {

            }
        });
    }

    /**
     * Stores the page type as the "type" extra, which initData reads.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, NewTaskActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * @param type 0 分享到微信 1 分享到朋友圈 2 保存图片到相册 3 任务分享到朋友圈
     * @descrption 请求存储权限
     */
    @SuppressLint({"AutoDispose", "CheckResult"})
    public void requestStoragePermission(final int type) {
        // Only WRITE_EXTERNAL_STORAGE is requested. The poster is built only after it is granted.
        com.tbruyelle.rxpermissions2.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean permission) throws Exception {
                        if (permission) {
                            // With one URL, the banner's current item is used as the index. With
                            // several, the current item is treated as one past the URL index, so
                            // current item 3 picks imageUrls.get(2). The index falls back to 0
                            // when the adapter or that card view is missing.
                            int position = 0;
                            if (imageUrls.size() == 1) {
                                if (bannerAdapter != null && bannerAdapter.getCardView(banner.getCurrentItem()) != null) {
                                    position = banner.getCurrentItem();
                                }
                            } else {
                                if (bannerAdapter != null && bannerAdapter.getCardView(banner.getCurrentItem() - 1) != null) {
                                    position = banner.getCurrentItem() - 1;
                                }
                            }
                            // zip waits for both the banner image and the register QR bitmap. It
                            // then combines them into a poster file and emits the file's path, or
                            // null if the image is null or saving throws.
                            Observable.zip(ImageLoader.loadBitmap(NewTaskActivity.this, imageUrls.get(position)),
                                    GoodsPosterGenerator.getInstance().getRegisterQrObservable(NewTaskActivity.this),
                                    new BiFunction<Bitmap, Bitmap, String>() {
                                        @Override
                                        public String apply(Bitmap bitmap, Bitmap bitmap2) {
                                            if (bitmap == null) return null;
                                            String shareImgPath = null;
                                            try {
                                                shareImgPath = GoodsPosterGenerator.getInstance().saveSharePoster(NewTaskActivity.this, bitmap, bitmap2, "");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            return shareImgPath;
                                        }
                                    }).observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(new BitmapObserver<String>() {
                                        @Override
                                        public void onNext(String shareImgPath) {
                                            // The poster is decoded only if the saved file exists.
                                            // Code 0 goes to friends, codes 1 and 3 go to Moments,
                                            // and any other code is saved to a file.
                                            if (new File(shareImgPath).exists()) {
                                                shareBitmap = BitmapFactory.decodeFile(shareImgPath);
                                                if (type == 0) {//分享到微信
                                                    shareToWeChat(1);
                                                } else if (type == 1 || type == 3) {//分享到朋友圈
                                                    shareToWeChat(2);
                                                } else {//保存图片
                                                    saveBitmapToFile(shareBitmap, type);
                                                }
                                            }
                                        }
                                    });
                        } else {
                            // A denied permission only shows the storage prompt string, and
                            // nothing else runs.
                            Toast.makeText(NewTaskActivity.this, getString(R.string.ht_open_storage), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
