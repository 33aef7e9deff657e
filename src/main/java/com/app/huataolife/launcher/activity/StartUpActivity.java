/*
 * Decides where the app goes at launch. initData first updates a first-start marker. It then
 * either shows the consent dialog or, once consent is stored, refreshes ShenHeInfo for a logged-in
 * user before checkPermissions. Every permission outcome continues to goToGuideOrHome, which shows
 * GuideActivity until it has opened once and otherwise picks HomeActivity or LoginPhoneActivity
 * depending on whether UserSession holds a user. Consent is kept both in AgreementState and under
 * AgreementDialog.agreementPrefKey in LocalStore.
 */
package com.app.huataolife.launcher.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.app.huataolife.HuaTaoApplication;
import com.app.huataolife.R;
import com.app.huataolife.base.activity.BaseActivity;
import com.app.huataolife.home.HomeActivity;
import com.app.huataolife.login.activity.LoginPhoneActivity;
import com.app.huataolife.pojo.ht.ShenHeInfo;
import com.app.huataolife.pojo.old.PlateBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.core.AppDataModel;
import app.core.UserSession;
import app.dialog.AgreementDialog;
import app.dialog.ConfirmDialog;
import app.common.core.util.AgreementState;
import app.update.LocalStore;
import app.update.PermissionHelper;
import app.core.update.callback.CallbackHolder;
import com.gyf.immersionbar.ImmersionBar;

public class StartUpActivity extends BaseActivity {

    // 供回调中调用的入口
    public static void runPermissionCheck(StartUpActivity activity) {
        // These static entry points let anonymous callbacks reach the private steps through an
        // explicit activity reference; both simply forward.
        activity.checkPermissions();
    }

    public static void runNextStep(StartUpActivity activity) {
        activity.goToGuideOrHome();
    }

    @BindView(R.id.iv_launch_bg)
    public ImageView ivLaunchBg;

    public int startMode = 1;

    /**
     * These runtime permissions are requested together on API 23 and up; the result for each one
     * does not change where the app goes next.
     */
    private String[] permissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };

    /**
     * Only results carrying this request code are handled in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 6;

    private AgreementDialog agreementDialog;

    /**
     * Reads the cached launch plate as JSON from LocalStore under "bannerBeans" and returns null
     * when nothing is stored, so callers fall back to the bundled image.
     */
    private PlateBean loadBannerBean() {
        String bannerJson = LocalStore.getInstance(this).getString("bannerBeans");
        if (TextUtils.isEmpty(bannerJson)) {
            return null;
        }
        return new Gson().fromJson(bannerJson, new TypeToken<PlateBean>() {
        }.getType());
    }

    private void goToGuideOrHome() {
        // GuideActivity.initData sets this flag. On a fresh install the flag is absent, so
        // GuideActivity opens and stores true at once, and every later launch goes to home or
        // login.
        if (LocalStore.getInstance(this).getBoolean("qutao_isShowGuide")) {
            goToHomeOrLogin();
        } else {
            launchActivity(GuideActivity.class, null);
            finish();
        }
    }

    private void goToHomeOrLogin() {
        // A null user from UserSession means there is no saved login, so the login screen is
        // shown. Either way this activity finishes, so Back does not return to the splash.
        if (UserSession.getUserInfo(HuaTaoApplication.getInstance()) == null) {
            startActivity(new Intent(this, LoginPhoneActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

    /**
     * Shows the cached launch image when one is stored and otherwise the bundled background; the
     * same fallback applies when Glide fails.
     */
    private void loadLaunchImage() {
        PlateBean launchPlate = loadBannerBean();
        if (launchPlate == null || TextUtils.isEmpty(launchPlate.getImage())) {
            if (ivLaunchBg != null) {
                ivLaunchBg.setBackgroundResource(R.mipmap.icon_launcher_bg);
            }
            return;
        }
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.icon_launcher_bg);

        // Loading through the application context ties the request to the app rather than this
        // short-lived activity. DiskCacheStrategy.ALL keeps both the original and the resized
        // image on disk.
        Glide.with(HuaTaoApplication.getContext())
                .load(launchPlate.getImage())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                        ImageView v = ivLaunchBg;
                        if (v != null) {
                            v.setBackgroundResource(R.mipmap.icon_launcher_bg);
                        }
                        // Returning false lets Glide still apply the error drawable from options
                        // to the view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        return false;
                    }
                })
                .apply(options)
                .into(ivLaunchBg);
        ivLaunchBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void checkPermissions() {
        // Runtime permission prompts exist only from API 23 (M); older devices get permissions at
        // install, so the flow moves straight on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestRuntimePermissions();
        } else {
            goToGuideOrHome();
        }
    }

    private void requestRuntimePermissions() {
        // All three callbacks continue the same way, so a denied or permanently refused permission
        // never blocks startup.
        PermissionHelper.requestPermissions(this, permissions, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                goToGuideOrHome();
            }

            @Override
            public void onDenied(String... permissions) {
                goToGuideOrHome();
            }

            @Override
            public void onNeverAskAgain(String... permissions) {
                goToGuideOrHome();
            }
        });
    }

    private void showAgreementDialog() {
        agreementDialog = new AgreementDialog(this);
        // Not cancelable, so Back cannot dismiss the dialog without a choice.
        agreementDialog.setCancelable(false);
        agreementDialog.show();
        agreementDialog.setListener(new AgreementDialog.AgreementListener() {
            @Override
            public void onCancel() {
                // Declining opens a second prompt; only index 0 there ends the app, and index 1
                // accepts.
                ConfirmDialog confirmDialog = new ConfirmDialog();
                confirmDialog.showDialog(StartUpActivity.this, getString(R.string.warm_prompt), getString(R.string.app_agree_content_tip),
                        "不同意退出", getString(R.string.agree), 17, new ConfirmDialog.ConfirmCallback() {
                            @Override
                            public void onChoice(int index) {
                                switch (index) {
                                    case 0:
                                        // 不同意退出
                                        HuaTaoApplication.getInstance().finishAllActivities();
                                        android.os.Process.killProcess(android.os.Process.myPid());
                                        System.exit(0);
                                        break;
                                    case 1:
                                        // 同意
                                        AgreementState.markAgreed();
                                        // Accepting here records consent the same way as
                                        // onConfirm, so the next launch goes straight to the
                                        // permission step.
                                        LocalStore.getInstance(StartUpActivity.this).putBoolean(AgreementDialog.agreementPrefKey, true);
                                        runPermissionCheck(StartUpActivity.this);
                                        break;
                                }
                            }
                        });
            }

            @Override
            public void onConfirm() {
                AgreementState.markAgreed();
                LocalStore.getInstance(StartUpActivity.this).putBoolean(AgreementDialog.agreementPrefKey, true);
                runPermissionCheck(StartUpActivity.this);
            }
        });
    }

    /**
     * The positive button runs the given callback, and since the dialog cannot be cancelled, the
     * user must press it.
     */
    private void showPermissionDialog(String[] permissions, DialogInterface.OnClickListener callback) {
        new AlertDialog.Builder(this)
                .setTitle("申请权限")
                .setCancelable(false)
                .setMessage("APP需要相关的权限才能正常运行")
                .setPositiveButton("确定", callback)
                .show();
    }

    private void showPermissionSettingsDialog() {
        new AlertDialog.Builder(this)
                .setTitle("需要权限")
                .setCancelable(false)
                .setMessage("我们需要相关权限，才能实现功能，点击前往，将转到应用的设置界面，请开启应用的相关权限。")
                .setPositiveButton("前往", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionHelper.openAppSettings(StartUpActivity.this);
                        // The activity finishes 2000 ms after the settings screen is requested;
                        // the Handler posts on this thread's looper.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 2000);// 2秒后
                    }
                }).setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        })
                .show();
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_launcher;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The marker moves from unset to "true" on the first start and from "true" to "false" on
        // the second, then stays "false", so "true" marks the first start.
        String isFirstStart = LocalStore.getInstance(this).getString("qutao_isFirstStart");
        if (TextUtils.isEmpty(isFirstStart)) {
            LocalStore.getInstance(this).putString("qutao_isFirstStart", "true");
        } else if (isFirstStart.equals("true")) {
            LocalStore.getInstance(this).putString("qutao_isFirstStart", "false");
        }
        // Without stored consent nothing else runs here; the dialog's callbacks start the
        // permission step.
        if (!LocalStore.getInstance(this).getBoolean(AgreementDialog.agreementPrefKey)) {
            showAgreementDialog();
        } else {
            if (UserSession.getUserInfo(HuaTaoApplication.getContext()) != null) {
                // Waits for the ShenHeInfo fetch callback before checking permissions; the
                // returned object itself is not read here.
                AppDataModel.fetchShenHeInfo(new CallbackHolder.Callback<ShenHeInfo>() {
                    @Override
                    public void onResult(ShenHeInfo obj) {
                        checkPermissions();
                    }
                });
            } else {
                checkPermissions();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from any started activity, unless it is already finishing, this skips the
        // guide check and goes straight to home or login.
        if (!isFinishing()) {
            goToHomeOrLogin();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The launcher theme is set before super.onCreate so that it applies when the window is
        // created.
        setTheme(R.style.AppTheme_Launcher);
        super.onCreate(savedInstanceState);
        // 防止系统重启程序，并且打开多个main activity
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                // Only a launcher MAIN intent is finished here; other intents reaching a non-root
                // instance keep it open.
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (agreementDialog != null) {
            // Dismissing here keeps the dialog from outliving its window when the activity is
            // destroyed while the dialog is showing.
            agreementDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Every outcome, including never-ask-again through runNextStep, leads to
                // goToGuideOrHome.
                PermissionHelper.handlePermissionResult(this, permissions, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        goToGuideOrHome();
                    }

                    @Override
                    public void onDenied(String... permissions) {
                        goToGuideOrHome();
                    }

                    @Override
                    public void onNeverAskAgain(String... permissions) {
                        runNextStep(StartUpActivity.this);
                    }
                });
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dark status-bar icons on the launcher screen.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }
}
