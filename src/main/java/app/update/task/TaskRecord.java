/*
 * Stores per-key task counters in LocalStore as "version-count", so a count from another app
 * version reads as 0.
 */
package app.update.task;

import android.text.TextUtils;

import com.app.huataolife.HuaTaoApplication;

import app.update.AppVersion;
import app.update.LocalStore;

public class TaskRecord {
    public static int getTaskCount(String key) {
        String sign_in=LocalStore.getInstance(HuaTaoApplication.getContext()).getString(key);
        if(TextUtils.isEmpty(sign_in)){
            return 0;
        }
        String[] vnAndCount=sign_in.split("-");
        String versionName= AppVersion.getVersionName();
        // For example, a stored "2.1-3" with current version "2.1" returns 3, and with "2.2"
        // returns 0.
        if(vnAndCount[0].equals(versionName)){
            return Integer.parseInt(vnAndCount[1]);
        }
        return 0;
    }

    /**
     * The value is saved as given, so callers must write the version-count form that getTaskCount
     * parses.
     */
    public static void saveTaskRecord(String key,String value){
        LocalStore.getInstance(HuaTaoApplication.getContext()).saveString(key,value);
    }
}
