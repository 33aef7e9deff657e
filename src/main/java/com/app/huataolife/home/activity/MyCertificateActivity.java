/*
 * Shows the user's certificate. It requests the certificate details, fills the text fields, loads
 * the certificate image into the icon view and lets the user share that image. initData calls
 * loadCertificate. On a non-null response, callAssignCertificate stores the result in
 * certificateInfo, and only then does callLoadQrCode run loadQrCode, which depends on that stored
 * value. The share button does nothing until certificateInfo is set.
 */
package com.app.huataolife.home.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.pojo.ht.UserInfo;
import com.app.huataolife.pojo.ht.ZhengInfo;
import com.app.huataolife.pojo.old.request.RequestBaseBean;
import com.app.huataolife.view.TopBarView;
import com.umeng.analytics.MobclickAgent;

import app.core.UserSession;
import app.core.net.ApiClient;
import app.core.net.BitmapObserver;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import app.update.ImageLoader;
import app.core.update.share.ShareUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.annotations.NonNull;
import common.base.app.util.ClickGuard;

public class MyCertificateActivity extends BaseActivity {
    @BindView(R.id.iv_icon)
    public ImageView ivIcon;
    @BindView(R.id.user_name)
    public TextView userName;
    @BindView(R.id.tv_invite)
    public TextView tvInvite;
    @BindView(R.id.tv_organ)
    public TextView tvOrgan;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.top_bar_view)
    public TopBarView topBarView;

    /**
     * Null until the first successful non-null response; loadQrCode and the share handler both
     * read it.
     */
    private ZhengInfo certificateInfo;
    /**
     * Set when the bitmap loaded from the certificate's image URL arrives.
     */
    private Bitmap qrBitmap;

    @SuppressLint("AutoDispose")
    private void loadCertificate() {
        // The response is delivered on the main thread and disposed with the activity's lifecycle.
        // An error or a null body leaves the screen unfilled and sharing disabled.
        ApiClient.getInstance().getApiService().selectCertificate(new RequestBaseBean())
                .compose(RxSchedulers.ioToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<ZhengInfo>(false) {
                    @Override
                    public void onSuccess(ZhengInfo certificateInfo) {
                        if (certificateInfo != null) {
                            // Order matters: the certificate must be stored before loadQrCode
                            // runs, because that method reads certificateInfo rather than taking
                            // it as an argument.
                            callAssignCertificate(MyCertificateActivity.this, certificateInfo);
                            callLoadQrCode(MyCertificateActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, String errCode) {
                    }
                });
    }

    @SuppressLint("AutoDispose")
    private void loadQrCode() {
        // The bitmap arrives through its own subscription, and the text fields below are set
        // without waiting for it. A failed load leaves the icon view unchanged.
        ImageLoader.loadBitmap(this, certificateInfo.getImageUrl())
                .subscribe(new BitmapObserver<Bitmap>() {
                    @Override
                    public void onNext(@NonNull Bitmap bitmap) {
                        qrBitmap = bitmap;
                        ivIcon.setImageBitmap(qrBitmap);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
        // The displayed name comes from the stored session, not from the certificate. Without a
        // session user, the name field keeps its layout text.
        UserInfo userInfo = UserSession.getUserInfo(this);
        if (userInfo != null) {
            userName.setText(userInfo.getRealName());
        }
        tvInvite.setText(certificateInfo.getInviteCode());
        tvOrgan.setText(certificateInfo.getIssuingAuthority());
        tvName.setText(certificateInfo.getName());
        tvTime.setText(certificateInfo.getCreateTimeString());
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_certificate;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        topBarView.setTitle(getString(R.string.ht_certificate));
        loadCertificate();
    }

    // Accessors used from the anonymous callbacks.
    public static ZhengInfo callAssignCertificate(final MyCertificateActivity That, ZhengInfo certificateInfo) {
        // Returns its argument so the assignment can be used as an expression.
        That.certificateInfo = certificateInfo;
        return certificateInfo;
    }

    public static Bitmap callGetQrBitmap(final MyCertificateActivity That) {
        return That.qrBitmap;
    }

    public static Bitmap callAssignQrBitmap(final MyCertificateActivity That, Bitmap qrBitmap) {
        That.qrBitmap = qrBitmap;
        return qrBitmap;
    }

    public static void callLoadQrCode(final MyCertificateActivity That) {
        That.loadQrCode();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        int id = view.getId();
        // Ignore repeated clicks on the same view.
        if (ClickGuard.isFastClick(id)) return;

        switch (view.getId()) {
            case R.id.tv_submit:
                // Guards against a tap before the certificate has loaded. What gets shared is the
                // image at the certificate's URL, not the loaded qrBitmap.
                if (certificateInfo == null) {
                    return;
                }
                ShareUtils.shareImage(MyCertificateActivity.this, certificateInfo.getImageUrl());
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the resume call below so Umeng counts time only while this page is in the
        // foreground.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dark status bar icons are reapplied on each resume, with a 0.2 alpha darkening as the
        // fallback where dark icons aren't supported.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        MobclickAgent.onResume(this);
    }
}
