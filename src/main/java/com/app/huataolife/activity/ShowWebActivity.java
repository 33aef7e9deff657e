/*
 * Hosts a ShowWebFragment that loads a web page, framed by a TitleBar and a toolbar whose colour
 * and title EventBus events can change. onCreate reads url, title and open type from the Intent
 * extras, attaches the fragment, and wires the title bar's close, back and refresh actions to the
 * fragment's WebView. A SelectPicEvent triggers a storage-permission request and then the gallery
 * picker; the picked image comes back in onActivityResult, is uploaded, and the returned URL is
 * handed to the fragment through callbackImageUrl. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy, and a share message kept in LocalStore is shown once on
 * resume.
 */
package com.app.huataolife.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.common.utils.StringUtils;
import com.app.common.utils.ToastUtils;
import com.app.huataolife.HuaTaoApplication;
import com.app.huataolife.R;
import com.app.huataolife.base.activity.SwipeBaseActivity;
import com.app.huataolife.fragment.ShowWebFragment;
import com.app.huataolife.pojo.old.request.mall.MallPayResultRequest;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;

import app.core.event.MallPayResultEvent;
import app.support.core.event.SelectPicEvent;
import app.support.core.event.TitleEvent;
import app.support.core.event.ToolbarColorEvent;
import com.app.huataolife.utils.GlideEngine;
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import app.support.core.widget.title.TitleBar;
import app.update.LocalStore;
import app.update.MessageUtils;
import app.core.base.util.permission.PermissionRequester;
import app.update.ui.FragmentUtils;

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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * WebView页面
 */

public class ShowWebActivity extends SwipeBaseActivity {

    /**
     * Created in onCreate and reached by the navigation handlers, the refresh action and the
     * upload callback.
     */
    private ShowWebFragment webFragment;
    @BindView(R.id.iv_back)
    public ImageView mIvBack;
    /**
     * 标题title
     */
    private TitleBar titleBar;
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTtle;
    /**
     * url and title stay empty when the Intent carries no extras.
     */
    private String url = "";
    private String title = "";
    /**
     * 打开类型
     */
    private int openType;
    private Bundle extras;
    @BindView(R.id.view_line)
    public View mViewLine;
    @BindView(R.id.iv_refresh)
    public ImageView mIvRefresh;
    @BindView(R.id.iv_off)
    public ImageView mIvOff;
    @BindView(R.id.ll_toolbar)
    public RelativeLayout mRlToolbar;
    @BindView(R.id.view_bar)
    public View mViewBar;
    private boolean enabled;
    public static final int REQUEST_PREVIEW = 100;
    public static final int REQUEST_PICK_IMAGE = 101;

    /**
     * Results of the last picker run, replaced on each successful return in onActivityResult.
     */
    private List<LocalMedia> selected = new ArrayList<>();

    private boolean initialized;

    /**
     * 读取参数
     */
    private void readArguments() {
        extras = getIntent().getExtras();
        if (extras != null) {
            url = extras.getString("url");
            openType = extras.getInt("open", 0);
            // Open type 6 skips the title extra, so such pages start with an empty title.
            if (openType != 6) {
                title = extras.getString("title");
            }
        }
    }

    private void startImagePicker() {
        // Opens the gallery for a single image (maxSelectNum 1) with compression on; the result
        // arrives in onActivityResult under REQUEST_PICK_IMAGE.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .isCamera(false)
                .previewImage(true)
                .imageFormat(".png")
                .enableCrop(false)
                .compress(true)
                .minimumCompressSize(100)
                .rotateEnabled(false)
                .isGif(true)
                .forResult(REQUEST_PICK_IMAGE);
    }

    /**
     * An empty or null URL returns without starting anything; type is stored under "open" for
     * readArguments to read back.
     */
    public static void launchWithOpenType(Activity activity, int type, String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, ShowWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putInt("open", type);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    /**
     * Like launchWithOpenType but with no "open" extra, so the page gets open type 0.
     */
    public static void launch(Activity context, String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, ShowWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showweb);
        ButterKnife.bind(this);

        // Paired with unregister in onDestroy; the @Subscribe methods below get events only
        // between the two calls.
        EventBus.getDefault().register(this);

        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_white)
                .keyboardEnable(true)
                .init();
        readArguments();
        // The field is null on a new instance, so this branch runs on each onCreate and
        // FragmentUtils.replaceFragment places the fragment in fl_course.
        if (webFragment == null) {
            webFragment = ShowWebFragment.newInstance(url, title);
            FragmentUtils.replaceFragment(getSupportFragmentManager(), webFragment, R.id.fl_course);
            webFragment.setOnVisibleChangeListener(new ShowWebFragment.OnVisibleChangeListener() {
                @Override
                public void onVisibilityChanged(boolean isVisible) {
                    // Bar visibility follows the fragment's flag: an empty title or an ordinary
                    // title shows the bar when the flag is true, while the one fixed title checked
                    // below inverts it. titleBar is assigned just after this block and is read
                    // when the listener fires.
                    if (TextUtils.isEmpty(title)) {
                        titleBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                    } else {
                        if (title.equals("常见问题")) {
                            titleBar.setVisibility(isVisible ? View.GONE : View.VISIBLE);
                        } else {
                            titleBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                        }
                    }
                }
            });
        }
        // The left button closes the screen at once, the back button steps back through WebView
        // history before closing, and the right button reloads the page.
        titleBar = new TitleBar(this).setTitle(title).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webFragment.webview != null) {
                    if (webFragment.webview.canGoBack()) {
                        // After a step back in history the close button is shown, so the page can
                        // be closed directly while history remains.
                        if (mIvOff != null) {
                            mIvOff.setVisibility(View.VISIBLE);
                        }
                        webFragment.webview.goBack();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        }).setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webFragment != null)
                    webFragment.refresh();
            }
        });
    }

    /**
     * System back steps back in WebView history when possible and otherwise finishes; unlike the
     * title bar's back button it leaves mIvOff unchanged.
     */
    public void onBackPressed() {
        if (webFragment.webview != null) {
            if (webFragment.webview.canGoBack()) {
                webFragment.webview.goBack();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Subscribe
    public void onEventMainThread(ToolbarColorEvent event) {
        // Bound views and a non-empty colour string that StringUtils.checkColor accepts after
        // trimming are all required; otherwise the event is ignored.
        if (mRlToolbar != null && mViewLine != null && mViewBar != null) {
            if (event != null && !TextUtils.isEmpty(event.getColor()) && StringUtils.checkColor(event.getColor().trim())) {
                // For example " #FF3366 " is trimmed, parsed and painted on mRlToolbar, mViewBar
                // and mViewLine alike.
                int color = Color.parseColor(event.getColor().trim());
                mRlToolbar.setBackgroundColor(color);
                mViewBar.setBackgroundColor(color);
                mViewLine.setBackgroundColor(color);
                if (mIvOff != null && mIvRefresh != null && mIvBack != null && mToolbarTtle != null) {
                    // Style 0 pairs the new background with white title text and white icons; any
                    // other style uses the dark text colour and the default icons.
                    if (event.getStyle() == 0) {
                        mToolbarTtle.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                        mIvBack.setImageResource(R.drawable.btn_title_return_icon_white);
                        mIvRefresh.setImageResource(R.drawable.web_refresh_icon_white);
                        mIvOff.setImageResource(R.drawable.icon_guanbi_off_white);
                    } else {
                        mToolbarTtle.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                        mIvBack.setImageResource(R.drawable.btn_title_return_icon);
                        mIvRefresh.setImageResource(R.drawable.web_refresh_icon);
                        mIvOff.setImageResource(R.drawable.icon_guanbi_off);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTitle(TitleEvent event) {
        // Empty titles are dropped here, and updateTitleText filters further.
        if (!TextUtils.isEmpty(event.title)) {
            updateTitleText(event.title);
        }
    }

    public int getOpenType() {
        return openType;
    }

    /**
     * 如果传过来的title是个url，就不允许显示
     */
    public void updateTitleText(@Nullable String text) {
        // A title beginning with "https" is skipped, but "Http..." is applied, because the check
        // is case-sensitive.
        if (TextUtils.isEmpty(text) || text.startsWith("http")) {
            return;
        }
        titleBar.setTitle(text);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the LocalStore key that onResume reads for a share message.
        LocalStore.getInstance(HuaTaoApplication.getContext()).putString("qutao_shareActivity", "");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @SuppressLint("AutoDispose")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSelectPic(SelectPicEvent event) {
        if (event != null) {
            // Only a TRUE permission result opens the picker; a denial or an error is ignored.
            new PermissionRequester(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Boolean aBoolean) {
                    if (Boolean.TRUE.equals(aBoolean)) {
                        ShowWebActivity.openImagePicker(ShowWebActivity.this);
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
    }

    /**
     * Static bridge so the permission observer can call the private startImagePicker on the given
     * activity.
     */
    private static void openImagePicker(ShowWebActivity activity) {
        activity.startImagePicker();
    }

    @SuppressLint("AutoDispose")
    public void submitTradeNo(String tradeNo) {
        MallPayResultRequest request = new MallPayResultRequest();
        request.tradeNo = tradeNo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mallPayResult(MallPayResultEvent event) {
        // Empty trade numbers are ignored; others go to submitTradeNo.
        if (event != null) {
            String tradeNo = event.tradeNo;
            if (!TextUtils.isEmpty(tradeNo))
                submitTradeNo(tradeNo);
        }
    }

    private void uploadImage(String path, int position) {
        // Picker entries with no compressed path are skipped.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        // Sent as multipart: the file under the form field "file" with its own name, plus a
        // "category" text part set to "chat".
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RequestBody category = RequestBody.create(MediaType.parse("text/plain"), "chat");
        // RxSchedulers.applySchedulers sets the threads the call runs and reports on, and
        // AutoDispose ties the subscription to this activity's lifecycle.
        ApiClient.getInstance().create("https://203.0.113.10:9023/api/user/base/upload/").uploadFileWithType(body, category).compose(RxSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(ShowWebActivity.this))).subscribe(new ApiObserver<Object>(false) {
            @Override
            public void onSuccess(Object votingBean) {
                if (votingBean != null) {
                    // The response's string form loses its first character and everything from the
                    // last ']': "[a.png]" becomes "a.png", which is passed to the web page.
                    String url = votingBean.toString();
                    int end = url.lastIndexOf("]");
                    String string = url.substring(1, end);
                    webFragment.callbackImageUrl(string);
                }
            }

            @Override
            public void onFailure(String errorMsg, String errCode) {
                // Shows the failure message, not the code.
                ToastUtils.showToastShort(ShowWebActivity.this, errorMsg);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // A non-empty value under qutao_shareActivity is shown and then cleared, so the same
        // message does not appear on the next resume.
        String sharesuccess = LocalStore.getInstance(HuaTaoApplication.getContext()).getString("qutao_shareActivity");
        if (!TextUtils.isEmpty(sharesuccess)) {
            MessageUtils.showMessage(this, sharesuccess);
            LocalStore.getInstance(HuaTaoApplication.getContext()).putString("qutao_shareActivity", "");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker returns are handled; each selected entry's compressed path is
        // uploaded along with its index.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PICK_IMAGE) {
                selected = PictureSelector.obtainMultipleResult(data);
                for (int i = 0; i < selected.size(); i++) {
                    uploadImage(selected.get(i).getCompressPath(), i);
                }
            }
        }
    }
}
