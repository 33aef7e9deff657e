/*
 * Factory for AlertDialog-based prompts. Every dialog is shown straight away and returned, so the
 * caller can dismiss it. Most variants are thin overloads that fill in defaults and delegate to
 * showAlert. showAlert attaches positive result 1, an optional negative result 0, and the message
 * gravity. The image, position, menu and update variants build their own dialogs with their own
 * result values. All results go through ConfirmCallback.onResult. Closing a cancelable dialog with
 * back or an outside tap reports nothing.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Plain confirm dialogs. Unless noted, cancel reports 0 and confirm reports 1 to the callback;
 * each returns the dialog already showing.
 */
public class ConfirmDialog {

    /**
     * One result callback under the names the screens use: the dialog calls onResult, and each
     * default passes the result on to the next name, so a caller overrides just the one it uses.
     */
    public interface ConfirmCallback extends DialogHelper.ConfirmCallback {
        /**
         * The dialog always calls onResult. Each default passes the value one step down the chain
         * onResult, onClick, onConfirm, onChoice, onSelect, onProgress, and onProgress does
         * nothing. If a caller overrides one link without forwarding, every later link is cut off.
         */
        @Override
        default void onResult(int which) {
            onClick(which);
        }

        default void onClick(int which) {
            onConfirm(which);
        }

        default void onConfirm(int which) {
            onChoice(which);
        }

        default void onChoice(int which) {
            onSelect(which);
        }

        default void onSelect(int which) {
            onProgress(which);
        }

        default void onProgress(int which) {
        }
    }

    /**
     * The full form. The shorter overloads below fix the title to null, the gravity to CENTER and
     * cancelable to true, and supply the default button texts they leave out.
     */
    public Dialog show(Context context, String title, String content, String cancelText, String confirmText, int gravity, boolean cancelable, ConfirmCallback callback) {
        return showAlert(context, title, content, cancelText, confirmText, gravity, cancelable, callback);
    }

    public Dialog show(Context context, String content, String cancelText, String confirmText, ConfirmCallback callback) {
        return showAlert(context, null, content, cancelText, confirmText, Gravity.CENTER, true, callback);
    }

    public Dialog show(Context context, String content, String confirmText, ConfirmCallback callback) {
        return showAlert(context, null, content, "取消", confirmText, Gravity.CENTER, true, callback);
    }

    public Dialog show(Context context, String content, ConfirmCallback callback) {
        return showAlert(context, null, content, "取消", "确定", Gravity.CENTER, true, callback);
    }

    /**
     * Shows the saved poster; confirm reports 1.
     */
    public Dialog show(Bitmap bitmap, Context context, final ConfirmCallback callback) {
        // adjustViewBounds keeps the poster's aspect ratio when the view is scaled to the dialog
        // width.
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(bitmap);
        return new AlertDialog.Builder(context)
                .setView(imageView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onResult(1);
                    }
                })
                .show();
    }

    /**
     * Picture dialog (e.g. the new-task banner): go reports 1, close reports 0.
     */
    public Dialog show(Context context, String title, int imageRes, final ConfirmCallback callback) {
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setImageResource(imageRes);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(imageView);
        // When the title is empty, no title bar is shown and the image fills the whole dialog.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onResult(0);
                    }
                })
                .setPositiveButton("去完成", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onResult(1);
                    }
                })
                .show();
    }

    /**
     * Tells the user the share task is done; the button reports 1.
     */
    public Dialog showConfirm(Context context, ConfirmCallback callback) {
        // A null cancelText means showAlert adds no negative button, so the only possible result
        // is 1.
        return showAlert(context, "温馨提示", "分享任务已完成", null, "我知道了", Gravity.CENTER, true, callback);
    }

    public Dialog showConfirmDialog(Context context, String content, String confirmText, ConfirmCallback callback) {
        return showAlert(context, null, content, "取消", confirmText, Gravity.CENTER, true, callback);
    }

    public Dialog showConfirmDialog(Context context, String title, String content, String cancelText, String confirmText, int gravity, ConfirmCallback callback) {
        return showAlert(context, title, content, cancelText, confirmText, gravity, true, callback);
    }

    public Dialog showTipDialog(Context context, String title, String content, String cancelText, String confirmText, int gravity, ConfirmCallback callback) {
        return showAlert(context, title, content, cancelText, confirmText, gravity, true, callback);
    }

    /**
     * A choice that must be made: back and outside taps do not close it.
     */
    public Dialog showDialog(Context context, String title, String content, String cancelText, String confirmText, int gravity, ConfirmCallback callback) {
        // Identical to showDialog's sibling showTipDialog except for cancelable=false.
        return showAlert(context, title, content, cancelText, confirmText, gravity, false, callback);
    }

    /**
     * Confirm reports position instead of 1.
     */
    public Dialog showDialog(Context context, final int position, String content, final ConfirmCallback callback) {
        // With a single button, the callback only ever receives position, which lets a list screen
        // tell which row's dialog was confirmed.
        return new AlertDialog.Builder(context)
                .setMessage(content)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onResult(position);
                    }
                })
                .show();
    }

    /**
     * Moment menu. Status 2 (own moment) offers only delete (0); otherwise follow or unfollow
     * by status (0) and complain (1).
     */
    public Dialog showMenuDialog(Context context, int status, final ConfirmCallback callback) {
        // Example: status 1 gives ["取消关注", "投诉"], status 0 gives ["关注", "投诉"], and status 2 gives
        // ["删除"]. In each case which is the item's index.
        String[] items = status == 2 ? new String[]{"删除"} : new String[]{status == 1 ? "取消关注" : "关注", "投诉"};
        return new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onResult(which);
                    }
                })
                .show();
    }

    /**
     * New version notes with one button, update, which reports 0. The caller decides whether the
     * dialog may be dismissed.
     */
    public Dialog showUpdateDialog(Context context, String details, final ConfirmCallback callback) {
        // Passing a null listener here gives a button whose default handler would close the
        // dialog; the listener set below replaces that default.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage(details)
                .setPositiveButton("立即更新", null)
                .show();
        // The button's own listener keeps the dialog up: UpdateManager closes it when the download
        // starts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onResult(0);
            }
        });
        // The dialog is returned so the caller can close it later and choose whether it may be
        // cancelled.
        return dialog;
    }

    /**
     * The positive button always reports 1. A negative button, reporting 0, exists only when
     * cancelText is non-empty.
     */
    private Dialog showAlert(Context context, String title, String content, String cancelText, String confirmText, int gravity, boolean cancelable, final ConfirmCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(content)
                .setCancelable(cancelable)
                .setPositiveButton(TextUtils.isEmpty(confirmText) ? "确定" : confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onResult(1);
                    }
                });
        if (!TextUtils.isEmpty(title)) {
            // The title is trimmed, so padding spaces in a passed title do not show.
            builder.setTitle(title.trim());
        }
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.onResult(0);
                }
            });
        }
        // The message TextView exists only once the dialog is shown, so the gravity can only be
        // set after show().
        AlertDialog dialog = builder.show();
        TextView message = dialog.findViewById(android.R.id.message);
        // The null check covers a dialog that has no message view, for example when content is
        // null.
        if (message != null) {
            message.setGravity(gravity);
        }
        return dialog;
    }
}
