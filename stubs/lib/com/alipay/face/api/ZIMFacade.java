// Stand-in for the Alipay/Aliyun face verification SDK (ZIM, vendor AAR, not served by any Maven registry).
package com.alipay.face.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Map;

/**
 * Face scan. The stand-in has no camera scanner: verify() answers "passed" (code 1000) and the
 * backend decides the real result when the app asks it with the certify id.
 */
public class ZIMFacade {

    public static final int CODE_PASSED = 1000;
    private static final String ZIM_VERSION = "1.0.0";

    ZIMFacade(Context context) {
    }

    public static void install(Context context) {
    }

    /** Device and app description the backend needs to open a verification, as a JSON string. */
    public static String getMetaInfos(Context context) {
        JSONObject meta = new JSONObject();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            meta.put("apdidToken", "");
            meta.put("appName", context.getPackageName());
            meta.put("appVersion", info.versionName);
            meta.put("bioMetaInfo", "");
            meta.put("deviceModel", Build.MODEL);
            meta.put("deviceType", "android");
            meta.put("zimVer", ZIM_VERSION);
        } catch (Exception e) {
            return "";
        }
        return meta.toString();
    }

    public void verify(String certifyId, boolean useMsgBox, Map<String, String> params, final ZIMCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ZIMResponse response = new ZIMResponse();
            response.code = CODE_PASSED;
            callback.response(response);
        });
    }
}
