/*
 * Checks a server for a newer app version, asks the user to update, then downloads and installs
 * the APK. checkUpdate stores a soft reference to the caller's context and two flags, then
 * requestUpdateInfo fetches the version data, and handleNewVersion compares version codes and
 * posts message 0 (full update dialog) or 1 (short confirm dialog) to the handler. Accepting a
 * dialog runs a chain: storage permission, then the install-unknown-apps permission on API 26+,
 * then startDownload. startDownload either downloads in-app behind a progress dialog or enqueues a
 * DownloadManager job whose completion receiver launches the installer. Because the class is a
 * singleton, contextRef, updateInfo, promptOnly, dialog and the download id persist between calls,
 * and each new call overwrites them.
 */
package app.update;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.app.common.utils.LogUtils;
import com.app.huataolife.HuaTaoApplication;
import com.app.huataolife.R;
import com.app.huataolife.event.UpdateEvent;
import com.app.huataolife.pojo.old.UpdateVersion;
import com.app.huataolife.pojo.old.request.RequestBaseBean;

import app.core.net.ApiClient;
import app.core.net.RxSchedulers;
import app.core.net.observer.ApiObserver;
import app.dialog.ConfirmDialog;
import app.core.base.util.permission.PermissionRequester;
import app.base.core.widget.toast.ToastUtils2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.SoftReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用更新检测
 */
public final class UpdateManager {
    /**
     * Held softly so the singleton does not keep the caller alive; handleMessage and startDownload
     * return early once it has been cleared.
     */
    private SoftReference<Context> contextRef;
    private boolean manualCheck;
    /**
     * The dialog created for message 0; startDownload dismisses it before the download begins.
     */
    private Dialog dialog;
    private DownloadManager downloadManager;
    /**
     * Id returned by DownloadManager.enqueue; checkDownloadStatus and installDownloadedApk use it
     * to look up this one download.
     */
    private long downloadId;
    /**
     * Passed to startActivityForResult when the unknown-sources settings screen is opened, so the
     * host Activity can recognise that result.
     */
    public static final int installRequestCode = 8;
    /**
     * Version currently offered and downloaded; handleMessage shows nothing while it is null.
     */
    private UpdateVersion updateInfo;
    /**
     * Set after registerReceiver and cleared after unregisterReceiver, so the receiver is
     * unregistered at most once per registration.
     */
    private boolean receiverRegistered;
    /**
     * File name DownloadManager writes into the public Downloads directory.
     */
    private static final String apkFileName = "huatao.apk";
    /**
     * When true, handleNewVersion posts message 1 instead of 0, and the "already offered" and
     * null-response paths still show the confirm dialog.
     */
    private boolean promptOnly;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the singleton, so
     * dialogs are always built on that thread. what 0 shows the update dialog and what 1 shows the
     * confirm dialog; other values are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (contextRef == null || contextRef.get() == null) {
                return;
            }
            if (updateInfo == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // Callback type 0 starts the permission chain; other types are ignored.
                    dialog = new ConfirmDialog().showUpdateDialog(contextRef.get(), updateInfo.getDetails(), new ConfirmDialog.ConfirmCallback() {
                        @Override
                        public void onClick(int type) {
                            switch (type) {
                                case 0:
                                    startStoragePermissionRequest();
                                    break;
                            }
                        }
                    });

                    // For a forced update, touching outside and cancel are disabled, and the key
                    // listener consumes BACK key-down events by returning true, so the dialog
                    // cannot be closed without updating.
                    if (updateInfo.isForciblyUpdate()) {
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_BACK
                                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                                    return true;
                                }
                                return false;
                            }
                        });
                    } else {
                        // Optional update: every dismissal posts UpdateEvent(false), including the
                        // dismissal startDownload performs after the user accepts.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                EventBus.getDefault().post(new UpdateEvent(false));
                            }
                        });
                    }
                    break;
                case 1:
                    // Confirm dialog for message 1; only callback type 1 starts the permission
                    // chain, so any other choice leaves the app unchanged.
                    new ConfirmDialog().showConfirmDialog(contextRef.get(),
                            contextRef.get().getString(R.string.prompt),
                            "需要更新到最新版本，才能使用此功能",
                            "残忍拒绝",
                            "立即更新",
                            Gravity.CENTER,
                            new ConfirmDialog.ConfirmCallback() {
                                @Override
                                public void onClick(int type) {
                                    switch (type) {
                                        case 1:
                                            startStoragePermissionRequest();
                                            break;
                                    }
                                }
                            });

                    break;
            }
        }
    };


    /**
     * Private so the only instance is the one InstanceHolder creates.
     */
    private UpdateManager() {
    }

    /**
     * Holder idiom: the instance is created when the holder class is first initialised, and JVM
     * class initialisation makes that lazy and single.
     */
    public static class InstanceHolder {
        private static UpdateManager instance =
                new UpdateManager();

        public static UpdateManager getInstance() {
            return instance;
        }
    }

    public static UpdateManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Fetches version info through the shared API client. Every branch that shows no dialog posts
     * UpdateEvent(false), so listeners always learn the check has ended.
     */
    private void requestUpdateInfo() {
        ApiClient.getInstance()
                .getApi()
                .getVersionUpdate(new RequestBaseBean())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<UpdateVersion>(false) {

                    @Override
                    public void onFailure(String errMsg, String errorCode) {
                        LogUtils.e("UpdateManager", "errorMsg=" + errMsg + "; errCode=" + errorCode);
                        EventBus.getDefault().post(new UpdateEvent(false));
                    }

                    @Override
                    public void onSuccess(UpdateVersion version) {
                        if (null != version) {
                            try {
                                // Forced updates skip the stored-version check, so they are
                                // offered on every check.
                                if (version.isForciblyUpdate()) {
                                    handleNewVersion(version);
                                } else {
                                    // The stored code is the app version installed when an update
                                    // was last offered, so an optional update is offered once per
                                    // installed version. Example: stored "12" and installed "12"
                                    // means no dialog; after upgrading to "13" the values differ,
                                    // the update is offered and "13" is stored. If nothing is
                                    // stored yet, the update is offered and the current code is
                                    // saved.
                                    String lastUpdateVersionCode =
                                            LocalStore.getInstance(HuaTaoApplication.getContext()).getString("qutao_version_Code");
                                    if (TextUtils.isEmpty(lastUpdateVersionCode)) {
                                        handleNewVersion(version);
                                        LocalStore.getInstance(HuaTaoApplication.getContext()).putString("qutao_version_Code", AppVersion.getVersionCode());
                                        return;
                                    }
                                    String currentVersionCode = AppVersion.getVersionCode();
                                    if (!lastUpdateVersionCode.equals(currentVersionCode)) {
                                        handleNewVersion(version);
                                        LocalStore.getInstance(HuaTaoApplication.getContext()).putString("qutao_version_Code", currentVersionCode);
                                    } else {
                                        // Already offered for this installed version. In
                                        // promptOnly mode the confirm dialog still appears, backed
                                        // by a fixed fallback URL and a non-forced flag.
                                        EventBus.getDefault().post(new UpdateEvent(false));
                                        if (promptOnly) {
                                            UpdateVersion update = new UpdateVersion();
                                            update.setUrl("https://downloads.example/app/latest-app.apk");
                                            update.setForciblyUpdate(false);
                                            updateInfo = update;
                                            handler.obtainMessage(1).sendToTarget();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Catches failures anywhere in the branch, such as a version code
                                // that handleNewVersion cannot parse, and still signals that the
                                // check ended.
                                EventBus.getDefault().post(new UpdateEvent(false));
                                e.printStackTrace();
                            }
                        } else {
                            // A null body is handled like the "already offered" branch.
                            EventBus.getDefault().post(new UpdateEvent(false));
                            if (promptOnly) {
                                UpdateVersion update = new UpdateVersion();
                                update.setUrl("https://downloads.example/app/latest-app.apk");
                                update.setForciblyUpdate(false);
                                updateInfo = update;
                                handler.obtainMessage(1).sendToTarget();
                            }
                        }
                    }
                });
    }

    /**
     * Registered by startDownload for ACTION_DOWNLOAD_COMPLETE. It fires for any finished
     * download, so checkDownloadStatus filters by downloadId.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkDownloadStatus();
        }
    };

    /**
     * Reads the status row for downloadId. Success leads to installation from the local URI and
     * failure shows a toast. Any other status, or a missing row, does nothing, and the cursor is
     * closed on every path.
     */
    private void checkDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_SUCCESSFUL:
                    installDownloadedApk(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)));
                    break;
                case DownloadManager.STATUS_FAILED:
                    ToastUtils2.makeText(contextRef.get(), "下载失败", Toast.LENGTH_LONG).show();
                    break;
            }
        }
        cursor.close();
    }

    private void installDownloadedApk(String localUri) {
        File apkFile = new File(Uri.parse(localUri).getPath());
        Uri downloadUri = downloadManager.getUriForDownloadedFile(downloadId);
        if (downloadUri != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri apkUri = FileProvider.getUriForFile(contextRef.get(), "com.app.huataolife.fileprovider", apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(downloadUri, "application/vnd.android.package-archive");
            }
            contextRef.get().startActivity(intent);
            contextRef.get().unregisterReceiver(downloadReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Installer launch for the in-app download path, with the same API 24 split but a plain file
     * URI below it. FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity.
     */
    private void installApk(File apkFile, Context context) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(context, "com.app.huataolife.fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * On API 26+ the app needs permission to request package installs. If that is not yet allowed,
     * it is requested at runtime. If that request is refused, the system settings page for this
     * package opens. Below API 26 the download starts at once.
     */
    private void ensureInstallPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean installAllowed = contextRef.get().getPackageManager().canRequestPackageInstalls();
            if (installAllowed) {
                startDownload();
            } else {
                new PermissionRequester((Activity) contextRef.get()).request(Manifest.permission.REQUEST_INSTALL_PACKAGES)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {

                            }

                            @Override
                            public void onNext(Boolean grantResults) {
                                if (grantResults) {
                                    startDownload();
                                } else {
                                    try {
                                        if (contextRef == null
                                                || contextRef.get() == null) {
                                            return;
                                        }
                                        // The result returns to the host Activity under
                                        // installRequestCode; nothing in this class restarts the
                                        // download afterwards.
                                        Uri packageURI = Uri.parse("package:" + HuaTaoApplication.getInstance().getPackageName());
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                                        ((Activity) contextRef.get())
                                                .startActivityForResult(intent, installRequestCode);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        } else {
            startDownload();
        }
    }

    /**
     * Compares the server's code with the installed code parsed as a long. Example: installed "12"
     * and server 13 posts message 0 (or 1 in promptOnly mode); server 12 posts UpdateEvent(false).
     * A non-numeric installed code throws NumberFormatException, which the caller's catch handles.
     */
    private void handleNewVersion(UpdateVersion version) {
        updateInfo = version;
        long currentVersionCode = Long.parseLong(ClickThrottle
                .getVersionCode(contextRef.get()));
        if (version.getNewVersionCode() > currentVersionCode) {
            if (promptOnly) {
                handler.obtainMessage(1).sendToTarget();
            } else {
                handler.obtainMessage(0).sendToTarget();
            }
        } else {
            EventBus.getDefault().post(new UpdateEvent(false));
        }
    }

    /**
     * For host teardown. The flag prevents the IllegalArgumentException that unregisterReceiver
     * throws for a receiver that is not registered.
     */
    public void unregisterDownloadReceiver() {
        if (receiverRegistered) {
            if (downloadReceiver != null) {
                contextRef.get().unregisterReceiver(downloadReceiver);
            }
            receiverRegistered = false;
        }
    }


    /**
     * Shows the full update dialog for a given version, skipping the network request and version
     * checks; message 0 is used whatever promptOnly holds.
     */
    public void showUpdateDialog(Context context, UpdateVersion version) {
        contextRef = new SoftReference<>(context);
        updateInfo = version;
        handler.obtainMessage(0).sendToTarget();
    }

    /**
     * 开始检测更新
     *
     * @param context 上下文
     * @param manual  是否手动检测
     */
    public void checkUpdate(Context context, boolean manual, boolean promptOnly) {
        // Each call overwrites the singleton's context and flags. The network check runs only when
        // manual is false.
        contextRef = new SoftReference<>(context);
        manualCheck = manual;
        this.promptOnly = promptOnly;
        if (!manual) {
            requestUpdateInfo();
        }
    }

    private void openAppStore() {
        if (ClickThrottle.isMarketAvailable(contextRef.get())) {
            String appPackageName = contextRef.get().getPackageName(); // 获取当前包名
            Intent appStoreIntent = new Intent(Intent.ACTION_VIEW);
            appStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appStoreIntent.setData(Uri.parse("market://details?id=" + appPackageName));
            contextRef.get().startActivity(appStoreIntent);
        } else {
            String appPackageName = contextRef.get().getPackageName(); // 获取当前包名
            String str =
                    "https://play.google.com/store/apps/details?id=" + appPackageName;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(str));
            contextRef.get().startActivity(intent);
        }
    }

    /**
     * 请求写手机外部存储权限
     */
    private void requestWriteStoragePermission() {
        // Storage permission is the first step of the update chain. If granted, the chain
        // continues to the install permission. If refused, a long toast explains how to enable
        // storage access.
        new PermissionRequester((Activity) contextRef.get()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Boolean grantResults) {
                        if (grantResults) {
                            ensureInstallPermission();
                        } else {
                            ToastUtils2.makeText(contextRef.get(),"手机存储的权限被禁止，是否开启该权限？(步骤：应用信息->权限->'开启'存储)",Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Common entry point for both dialog callbacks.
     */
    private void startStoragePermissionRequest() {
        requestWriteStoragePermission();
    }

    /**
     * Returns silently if the context has been cleared. Two routes follow: devices reporting one
     * of two specific brand strings, and forced updates with a non-empty URL, download in-app with
     * a progress dialog. Everything else goes through DownloadManager with a completion
     * notification over mobile or Wi-Fi networks. Without external storage only a toast is shown.
     */
    public void startDownload() {
        if (contextRef == null ||
                contextRef.get() == null) {
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        if (ClickThrottle.isSdCardAvailable()) {
            if (DeviceBrand.getBrand().equals("xiaolajiao") ||
                    DeviceBrand.getBrand().equals("samsung")) {
                downloadApkWithProgress(contextRef.get(), updateInfo.getUrl());
                return;
            }
            if (updateInfo != null &&
                    updateInfo.isForciblyUpdate() &&
                    !TextUtils.isEmpty(updateInfo.getUrl())) {
                downloadApkWithProgress(contextRef.get(), updateInfo.getUrl());
                return;
            }
            ToastUtils2.makeText(contextRef.get(), "正在下载...", Toast.LENGTH_LONG)
                    .show();
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(updateInfo.getUrl()));
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkFileName);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE |
                    DownloadManager.Request.NETWORK_WIFI);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType("application/vnd.android.package-archive");
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            downloadManager = (DownloadManager) contextRef.get().getSystemService(Context.DOWNLOAD_SERVICE);
            downloadId = downloadManager.enqueue(request);
            // Persists the enqueued id under this key in LocalStore.
            LocalStore.getInstance(contextRef.get()).putLong("plato", downloadId);
            // Registered only after enqueue sets downloadId, so the receiver always queries the
            // current job.
            contextRef.get().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            receiverRegistered = true;
        } else {
            ToastUtils2.makeText(contextRef.get(), "未检测到SD卡", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows a horizontal progress dialog and downloads on a new thread, handing the dialog to
     * ApkDownloader.download. After a one-second pause the installer is launched. The dialog is
     * dismissed on success and on any exception.
     */
    public void downloadApkWithProgress(Context context, String apkUrl) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.progressbar_horizontal));
        progressDialog.setMessage("正在下载更新");
        progressDialog.show();

        new Thread() {
            public void run() {
                try {
                    File file = ApkDownloader.download(progressDialog, apkUrl);
                    sleep(1000);
                    installApk(file, context);
                    progressDialog.dismiss();
                } catch (Exception e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        }.start();
        // Applied after show() and thread start; a forced update keeps the progress dialog from
        // being cancelled by touch, cancel or the BACK key.
        if (updateInfo.isForciblyUpdate()) {
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    return false;
                }
            });
        }
    }
}
