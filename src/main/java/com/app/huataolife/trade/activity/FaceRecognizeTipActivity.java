/*
 * Runs the face verification flow for the signed-in user. A tap on submit, after the fast-click
 * guard, asks for camera permission. Once granted, the SDK's device meta info is posted to the
 * server to obtain a certify id. That id starts the SDK's face scan, and on success code 1000 the
 * same id is sent back to query the verification result. A successful query refreshes the user
 * heartbeat and shows a result dialog whose confirm choice closes the screen. Each network call is
 * bound to this activity's lifecycle through AutoDispose, and the static start helpers route SDK
 * and network callbacks back into instance methods.
 */
package com.app.huataolife.trade.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.face.api.ZIMCallback;
import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;
import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.pojo.ht.CertifyInfo;
import com.app.huataolife.pojo.ht.VerifyInfo;
import com.app.huataolife.pojo.ht.VerifyResult;
import com.app.huataolife.pojo.ht.request.CertifyRequest;
import com.app.huataolife.pojo.ht.request.VerifyRequest;
import com.app.huataolife.view.TopBarView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.umeng.analytics.MobclickAgent;

import app.core.AppDataModel;
import app.dialog.ConfirmDialog;
import app.dialog.DialogFactory;
import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import app.update.GsonUtils;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import common.base.app.util.ClickGuard;

public class FaceRecognizeTipActivity extends BaseActivity {
    @BindView(R.id.status_bar)
    public View statusBar;
    @BindView(R.id.top_bar_view)
    public TopBarView topBarView;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_face_recognize_tip;
    }


    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FaceRecognizeTipActivity.class));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        topBarView.setTitle(getString(R.string.ht_face_recognize));

        // Installs the face SDK when the screen initialises, before any tap can reach the
        // meta-info or verify calls below.
        ZIMFacade.install(this);

    }

    @OnClick({R.id.tv_submit})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        int id = view.getId();
        // Repeat taps that ClickGuard judges too fast are dropped, so one press starts only one
        // permission request and flow.
        if (ClickGuard.isFastClick(view.getId())) {
            return;
        }
        switch (id) {
            case R.id.tv_submit:
                requestCameraPermission();

                break;
            default:
                break;
        }
    }

    @SuppressLint({"AutoDispose", "CheckResult"})
    public void requestCameraPermission() {
        // Subscribed without a lifecycle binding; the callback receives true only when the camera
        // permission is granted.
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // A refusal only shows a toast; the flow can be retried by tapping again.
                        if (granted) {
                            submitMetaInfo();
                        } else {
                            // 未获取权限
                            Toast.makeText(FaceRecognizeTipActivity.this, getString(R.string.ht_open_camera), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public void submitMetaInfo() {
        // The SDK returns its meta info as a JSON string; an empty result silently stops the flow.
        String zimId = ZIMFacade.getMetaInfos(this);
        if (TextUtils.isEmpty(zimId)) {
            return;
        }
        // Parsed into VerifyInfo, then copied field by field into the request body, which also
        // gets the base client and device fields.
        VerifyInfo info = GsonUtils.fromJson(zimId, VerifyInfo.class);

        VerifyRequest request = new VerifyRequest();
        request.apdidToken = info.getApdidToken();
        request.appName = info.getAppName();
        request.appVersion = info.getAppVersion();
        request.bioMetaInfo = info.getBioMetaInfo();
        request.deviceModel = info.getDeviceModel();
        request.deviceType = info.getDeviceType();
        request.zimVer = info.getZimVer();

        // Runs with the shared schedulers and is disposed with this activity's lifecycle, so a
        // late response is not delivered to a dismissed screen.
        ApiClient.getInstance().getService().initFaceVerify(request)
                .compose(RxSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<CertifyInfo>(false) {
                    @Override
                    public void onFailure(String msg, String code) {
                        showToast2(msg);
                    }

                    @Override
                    public void onSuccess(CertifyInfo result) {
                        // A null result ends the flow without a message; failures show the server
                        // message instead.
                        if (result != null) {
                            startZimFacade(FaceRecognizeTipActivity.this, result.getCertifyId());


                        }
                    }
                });


    }

    /**
     * 启动刷脸流程
     */
    private void launchZimFacade(final String certifyId) {
        // A fresh facade is built for each scan, with one display option passed through configMap.
        ZIMFacade zimFacade = ZIMFacadeBuilder.create(this);
        HashMap<String, String> configMap = new HashMap<>();
        configMap.put("ext_params_key_face_progress_color", "#FF0000");

        // certifyId is final because the callback reuses it to query the result after the scan.
        zimFacade.verify(certifyId, true, configMap, new ZIMCallback() {
            @Override
            public boolean response(ZIMResponse zimResponse) {
                // Only code 1000 proceeds to the result query; every other code shows a failure
                // toast and ends the flow.
                if (1000 == zimResponse.code) {
                    startCertify(FaceRecognizeTipActivity.this, certifyId);

                } else {
                    showToast2("刷脸失败");

                }
                return true;
            }
        });

    }


    /**
     * Static bridge from the network callback into the private scan launcher on the given
     * activity.
     */
    public static void startZimFacade(FaceRecognizeTipActivity activity, String certifyId) {
        activity.launchZimFacade(certifyId);
    }

    /**
     * Static bridge from the SDK callback into the private result query.
     */
    public static void startCertify(FaceRecognizeTipActivity activity, String certifyId) {
        activity.submitCertify(certifyId);
    }


    private void submitCertify(String certifyId) {

        CertifyRequest request = new CertifyRequest();
        // Only the certify id from the server is sent back; the base fields are filled by the
        // constructor.
        request.certifyId = certifyId;

        ApiClient.getInstance().getService().describeFaceVerify(request)
                .compose(RxSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new ApiObserver<VerifyResult>(false) {
                    @Override
                    public void onFailure(String msg, String code) {
                        showToast2(msg);
                    }

                    @Override
                    public void onSuccess(VerifyResult result) {
                        // Refreshes user data from the server, with no callback, so later screens
                        // see the new verification state.
                        AppDataModel.fetchUserHeartbeat(null);
                        showResultDialog();
                    }
                });


    }

    public void showResultDialog() {
        // Skips the dialog when the activity is already finishing, since showing it then would
        // target a closing window.
        if (!isFinishing()) {
            new DialogFactory().showAuthDialog(this, true, new ConfirmDialog.ConfirmCallback() {
                @Override
                public void onResult(int type) {
                    // Only result type 1 closes the screen; any other type leaves it open.
                    if (type == 1) {
                        finish();
                    }
                }
            });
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
        MobclickAgent.onResume(this);
        // Restores the status-bar styling each time the screen returns, for example after the face
        // scan screen closes.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(false).init();
    }


}
