/*
 * Finds the app's own process in the running-process list and reports whether the system ranks it
 * as foreground.
 */
package app.base.core.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class TaskStateChecker {

    /**
     * Whether the app is in the foreground, e.g. back from the WeChat share it opened.
     */
    public static boolean check(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // getRunningAppProcesses can return null, which counts as not foreground.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // The first process whose name equals the package name decides the result.
            if (process.processName.equals(activity.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        // No process with the package name was found, so the app counts as not foreground.
        return false;
    }
}
