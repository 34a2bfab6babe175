/*
 * General file helpers: recursive delete, copying streams to files, reading and writing text,
 * formatting sizes, splitting names from paths, and opening a file in another app. copyFile and
 * toString close the streams they are given, so writeToLocal, copyFileFromAss2Dir and readFile
 * hand their streams over and never close them themselves. getFileType builds on getFileName, and
 * openFile and getImgByFileName both choose by that extension. Failures either throw IOException
 * or turn into a neutral result ("" or false), depending on the method.
 */
package com.jalmetec.madp.framework.util.io;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.jalmetec.madp.framework.R;
import com.jalmetec.madp.framework.util.tool.RxFileTool;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.Locale;

public class FileUtil {

    /**
     * Deletes a file, or a folder with everything in it. True when nothing is left.
     */
    public static boolean deleteFile(File file) {
        // A missing file or a null counts as already deleted.
        if (file == null || !file.exists()) {
            return true;
        }
        // A plain file gives a null list, so only folders go down the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // The children's results are ignored; if a child stays, the folder's own delete
                // below fails and returns false.
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /**
     * Copies the stream into dirPath/fileName, creating the folder; closes the stream.
     */
    public static void writeToLocal(String dirPath, String fileName, InputStream in) throws IOException {
        File dir = new File(dirPath);
        // Throws only if the folder is missing and cannot be created; an existing folder is used
        // as it is.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dirPath);
        }
        // An existing file of that name is overwritten.
        copyFile(in, new FileOutputStream(new File(dir, fileName)));
    }

    /**
     * Copies and closes both streams.
     */
    public static void copyFile(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } finally {
            // Both streams are closed even when reading or writing fails; the IOException still
            // reaches the caller.
            IOUtil.closeStream(in);
            IOUtil.closeStream(out);
        }
    }

    public static void copyFileFromAss2Dir(Context context, String assetName, String targetPath) throws IOException {
        AssetManager assets = context.getAssets();
        File target = new File(targetPath);
        File parent = target.getParentFile();
        // Creates missing parent folders first, so that FileOutputStream can open the target.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // A missing asset throws IOException before any output file is created.
        copyFile(assets.open(assetName), new FileOutputStream(target));
    }

    public static void byte2file(byte[] bytes, String filePath) throws IOException {
        // Replaces any existing content; the parent folder must already exist.
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            out.write(bytes);
        }
    }

    /**
     * Reads the whole stream as text and closes it.
     */
    public static String toString(InputStream in, String charset) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // An unknown charset name throws UnsupportedEncodingException, which is an
            // IOException.
            return out.toString(charset);
        } finally {
            IOUtil.closeStream(in);
        }
    }

    /**
     * Writes the text as UTF-8, creating the folders. False when it cannot be written.
     */
    public static boolean string2File(String value, File file) {
        File parent = file.getParentFile();
        // Gives up only when the missing parent folders cannot be created.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A null value writes an empty file.
            out.write((value == null ? "" : value).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The file's text, or "" when it cannot be read.
     */
    public static String readFile(String fileName) {
        try {
            // A missing file throws FileNotFoundException in the constructor, which is caught and
            // turned into "".
            return toString(new FileInputStream(fileName), "utf-8");
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * "12B", "1.50KB", "2.00MB" or "1.00GB".
     */
    public static String formetFileSize(long size) {
        // Two decimals always: 1536 bytes is 1536/1024 = "1.50KB" and 3145728 bytes is "3.00MB";
        // sizes under 1024 skip the formatter.
        DecimalFormat df = new DecimalFormat("#.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1048576) {
            return df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            return df.format((double) size / 1048576) + "MB";
        }
        return df.format((double) size / 1073741824) + "GB";
    }

    /**
     * The size and MD5 digest of a file, as JSON text.
     */
    public static String getFileData(String filePath) {
        File file = new File(filePath);
        JSONObject json = new JSONObject();
        try {
            // length() gives 0 for a missing file, so a bad path still yields valid JSON.
            json.put("size", file.length());
            // Folders and missing paths get an empty digest.
            json.put("digest", file.isFile() ? RxFileTool.getFileMD5LowerCaseHexString(file) : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * The last path segment of a url or path, without its query.
     */
    public static String getFileName(String url) {
        String path = url;
        // Cuts off the query first, so "a/b.pdf?x=1" gives "b.pdf".
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        // Without a "/" lastIndexOf gives -1, so the whole string is the name.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The extension in lower case without the dot; "" when there is none.
     */
    public static String getFileType(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        // Only the last dot counts: "a.tar.gz" gives "gz", and "README" gives "".
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static String createCachePath(Context context) {
        // A "reader" folder inside the app cache, created on first use.
        File dir = new File(context.getCacheDir(), "reader");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Opens the file in an app that views its type, through the framework's file provider.
     */
    public static void openFile(Activity activity, File file) {
        // The lookup gets a lower-case extension, since getFileType lowercases it.
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileType(file.getName()));
        // The file must lie under a path the manifest provider shares, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mime == null ? "*/*" : mime);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The list icon for a file by its extension: a picture or a document.
     */
    public static Bitmap getImgByFileName(Context context, String fileName) {
        String type = getFileType(fileName);
        int res;
        // Matches case-blind because getFileType lowercases, so "PHOTO.JPG" gets the picture icon.
        if (type.equals("png") || type.equals("jpg") || type.equals("jpeg")) {
            res = R.mipmap.img_fc_image;
        } else {
            res = R.mipmap.img_fc_doc;
        }
        return BitmapFactory.decodeResource(context.getResources(), res);
    }
}
