/*
 * Fetches the update package over HTTP and writes it into the download directory, updating the
 * progress dialog as the bytes arrive. It blocks until the whole body is written, so it must not
 * be called on the main thread.
 */
package app.update;

import android.app.ProgressDialog;

import app.base.util.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update package on the calling (background) thread.
 */
public class ApkDownloader {

    /**
     * Saves the file at url into StoragePaths.DOWNLOAD_DIR, showing progress in KB on the dialog.
     */
    public static File download(ProgressDialog progressDialog, String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Progress is counted in KB; an unknown length (-1) gives -1 / 1024 = 0.
        progressDialog.setMax(conn.getContentLength() / 1024);
        String name = url.substring(url.lastIndexOf('/') + 1);
        // ".../files/app-2.apk" keeps "app-2.apk"; a last segment without ".apk", such as
        // "get?id=3", is saved as "update.apk".
        File file = new File(StoragePaths.DOWNLOAD_DIR, name.endsWith(".apk") ? name : "update.apk");
        file.getParentFile().mkdirs();
        InputStream in = conn.getInputStream();
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[4096];
                int total = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    total += len;
                    progressDialog.setProgress(total / 1024);
                }
            } finally {
                // Closes the file first, then the stream, then the connection, even when a read or
                // write throws.
                out.close();
            }
        } finally {
            try {
                in.close();
            } finally {
                conn.disconnect();
            }
        }
        return file;
    }
}
