package app.base.util;

import android.content.Context;
import android.os.Environment;

import com.app.huataolife.HuaTaoApplication;

import java.io.File;

/**
 * Directories (under the app's external files dir, each ending with a separator) where
 * downloaded and generated images are written.
 */
public class StoragePaths {

    public static final String DOWNLOAD_DIR = dir(Environment.DIRECTORY_DOWNLOADS);

    public static final String downloadDir = DOWNLOAD_DIR;

    public static final String imageDir = dir(Environment.DIRECTORY_PICTURES);

    public static final String saveDir = imageDir;

    private static String dir(String type) {
        Context context = HuaTaoApplication.getContext();
        File dir = context.getExternalFilesDir(type);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
