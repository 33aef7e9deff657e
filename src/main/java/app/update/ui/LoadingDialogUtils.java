/*
 * Keeps one shared loading dialog in a static field. showLoadingDialog dismisses any visible
 * dialog before it creates and shows a new one. closeLoading dismisses the dialog and clears the
 * field, and setDialogCancelable acts on whatever dialog is current.
 */
package app.update.ui;

import android.content.Context;

import com.app.huataolife.R;

import app.dialog.LoadingDialog;

import java.lang.ref.SoftReference;

public class LoadingDialogUtils {
    /**
     * Holds the current dialog; it is null before the first show and after closeLoading.
     */
    public static LoadingDialog loadingDialog;

    /**
     * 显示加载对话框
     *
     * @param mContext
     */
    public static void showLoading(Context mContext) {
        showLoadingDialog(mContext, "请求中...");
    }

    /**
     * 显示加载对话框
     *
     * @param mContext
     * @param message
     */
    public static void showLoadingDialog(Context mContext, String message) {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            // get() returns mContext here because the caller still holds a strong reference to it.
            SoftReference<Context> reference = new SoftReference<>(mContext);
            loadingDialog = new LoadingDialog(reference.get(), R.style.dialog, message);
            loadingDialog.show();
        } catch (Exception ex) {
            // Errors while creating or showing the dialog are printed and not rethrown, so the
            // caller sees no failure.
            ex.printStackTrace();
        }
    }

    /**
     * 关闭加载对话框
     */
    public static void closeLoading() {
        dismissDialog();
        // dismissDialog alone keeps the reference, so clearing it here makes later
        // setDialogCancelable calls do nothing.
        loadingDialog = null;
    }

    /**
     * 销毁加载窗
     */
    public static void dismissDialog() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 设置是否可取消
     *
     * @param cancelable
     */
    public static void setDialogCancelable(boolean cancelable) {
        if (loadingDialog != null) {
            loadingDialog.setCancelable(cancelable);
        }
    }
}
