/*
 * Thin JSON wrapper that hands conversion to JsonUtils and can log any object as JSON.
 */
package app.update;

import android.util.Log;

import com.app.common.utils.JsonUtils;

public class GsonUtils {

    public static String toJson(Object object) {
        return JsonUtils.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return JsonUtils.parse(json, cls);
    }

    /**
     * Logs the data as JSON.
     */
    public static void check(Object data) {
        // Logged at debug level under the tag "GsonUtils".
        Log.d("GsonUtils", toJson(data));
    }
}
