package app.core.base.util.file;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

public class FileUtils {

    /**
     * The last path segment of an image URL, query dropped, ".jpg" added when it has no
     * extension; "" for an empty URL.
     */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        if (name.length() > 0 && !name.contains(".")) {
            name = name + ".jpg";
        }
        return name;
    }

    public static String buildFileName(String url) {
        return getFileName(url);
    }

    /**
     * The scale at which the image at path fills the screen width.
     */
    public static float getImageScale(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0) {
            return 1f;
        }
        return context.getResources().getDisplayMetrics().widthPixels / (float) options.outWidth;
    }
}
