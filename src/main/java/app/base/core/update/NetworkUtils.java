/*
 * Reports whether the device's active network connection is Wi-Fi, asking ConnectivityManager each
 * time it is called.
 */
package app.base.core.update;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which counts as not
        // Wi-Fi.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
