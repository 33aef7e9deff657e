package app.update;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.core.base.util.permission.PermissionRequester;
import app.core.update.callback.CallbackHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests. requestPermissions asks with REQUEST_CODE; the activity passes the
 * answer on to handlePermissionResult from onRequestPermissionsResult.
 */
public class PermissionHelper {

    public static final int REQUEST_CODE = 6;

    public interface PermissionCallback {
        void onGranted();

        void onDenied(String... permissions);

        void onNeverAskAgain(String... permissions);
    }

    /**
     * Calls onGranted at once when every permission is already granted; otherwise asks for the
     * missing ones.
     */
    public static void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /**
     * Reports the permissions still refused: those the system will no longer ask for go to
     * onNeverAskAgain, other refused ones to onDenied, none refused to onGranted.
     */
    public static void handlePermissionResult(Activity activity, String[] permissions, PermissionCallback callback) {
        List<String> denied = new ArrayList<>();
        List<String> neverAsk = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    denied.add(permission);
                } else {
                    neverAsk.add(permission);
                }
            }
        }
        if (!neverAsk.isEmpty()) {
            callback.onNeverAskAgain(neverAsk.toArray(new String[0]));
        } else if (!denied.isEmpty()) {
            callback.onDenied(denied.toArray(new String[0]));
        } else {
            callback.onGranted();
        }
    }

    /**
     * Opens this app's page in the system settings.
     */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * Asks for one permission; the callback gets onGranted(permission) or onDenied().
     */
    public static void requestPermission(Activity activity, final CallbackHolder.PermissionCallback<String> callback,
                                         final String permission) {
        new PermissionRequester(activity).request(permission).subscribe(granted -> {
            if (granted) {
                callback.onGranted(permission);
            } else {
                callback.onDenied();
            }
        });
    }
}
