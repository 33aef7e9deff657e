/*
 * Static helpers that act through the given context's system services: the clipboard, the package
 * manager and the storage state. The class also shows the storage permission toast. None of them
 * keeps state between calls.
 */
package app.update;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.app.common.utils.SystemUtils;
import com.app.huataolife.R;

import common.base.app.util.ClickGuard;

/**
 * Clipboard, installed-app, version and storage helpers.
 */
public class ClickThrottle {

    public static boolean isFastClick(int id) {
        return ClickGuard.isFastClick(id);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the current clipboard content with plain text labelled "text".
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void copyText(Context context, String text) {
        copyToClipboard(context, text);
    }

    public static String getVersionCode(Context context) {
        return String.valueOf(SystemUtils.getVersionCode(context));
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // A lookup that succeeds means the package is installed; NameNotFoundException means
            // it is not.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Whether some installed app can open a market:// link.
     */
    public static boolean isMarketAvailable(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // Counts the apps that can open this app's own store page; an empty result means no store
        // app is present.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static boolean isSdCardAvailable() {
        // Only the fully mounted state counts; read-only or removed storage gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void showPermissionDenied(Activity activity) {
        // Short toast telling the user to turn on storage access.
        Toast.makeText(activity, activity.getString(R.string.ht_open_storage), Toast.LENGTH_SHORT).show();
    }
}
