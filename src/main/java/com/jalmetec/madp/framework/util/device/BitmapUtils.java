/*
 * Image helpers: one fetches and decodes a picture over HTTP, the other writes a bitmap as a JPEG
 * to app-specific storage.
 */
package com.jalmetec.madp.framework.util.device;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtils {

    /**
     * Downloads and decodes an image; null when it cannot be fetched or decoded. Call off the main
     * thread.
     */
    public static Bitmap getUrlBitmap(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Ten-second limits on connecting and on each read keep an unresponsive server from
            // blocking the caller indefinitely.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                // decodeStream returns null for data that is not an image, and that null is passed
                // back as it is.
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The connection is released on every path, including the returns above.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Saves the bitmap as a JPEG in the app's external pictures folder and returns its path.
     */
    public static String saveBitmapToLocal(Context context, Bitmap bitmap) throws IOException {
        File dir = context.getExternalFilesDir("Pictures");
        if (dir == null) {
            // getExternalFilesDir returns null when shared storage is unavailable; the internal
            // files folder is used instead.
            dir = new File(context.getFilesDir(), "Pictures");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // Named by the current millisecond; quality 100 is the least lossy JPEG setting.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
