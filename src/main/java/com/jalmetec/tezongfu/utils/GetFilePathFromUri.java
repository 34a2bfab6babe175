/*
 * Turns a content or file Uri into a filesystem path and picks the method by SDK level. Before 4.4
 * it reads the Uri path or the _data column. From 4.4 to 9 it decodes document Uris by provider
 * authority and queries _data. From 10 on it copies the content into the app's appFiles directory
 * and returns the path of the copy. On 7 to 9, other content Uris are also copied when they have
 * no _data path. Each copy target passes through isInDir, so a name cannot place the file outside
 * that directory. Null means the Uri could not be resolved.
 */
package com.jalmetec.tezongfu.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GetFilePathFromUri {


    /**
     * 复制Uri 位置下的文件到内部目录的某个文件
     */
    private static void copyUriToFile(Context context, Uri uri, File file) {
        // A null stream returns without creating the file. A failed copy deletes the file; other
        // errors are only printed.
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream == null) return;
            OutputStream outputStream = new FileOutputStream(file);
            // An empty source copies 0 bytes and keeps an empty file; only a result of -1 deletes
            // it.
            if (copyStream(inputStream, outputStream) < 0) file.delete();
            inputStream.close();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //将输入流内容写入到输出流里
    private static int copyStream(InputStream input, OutputStream output) {

        // Copies in 2048-byte chunks and returns the number of bytes copied. A read or write error
        // stops the loop and gives -1. Both streams are closed here.
        byte[] buffer = new byte[2048];
        BufferedInputStream in = new BufferedInputStream(input, 2048);
        BufferedOutputStream out = new BufferedOutputStream(output, 2048);
        int count = 0, n;

        try {
            while ((n = in.read(buffer, 0, 2048)) != -1) {
                out.write(buffer, 0, n);
                count += n;
            }
            out.flush();
        } catch (Exception e) {
            count = -1;
        } finally {
            try {
                out.close();
                in.close();
            } catch (Exception e) {

            }
        }

        return count;
    }

    /**
     * uri转为文件路径
     *
     * @param context 上下文
     * @param uri     Uri
     * @return Path path
     */
    public static String getFilePath(Context context, Uri uri) {
        // A null context or Uri returns null at once.
        if (context == null || uri == null) return null;
        int sdkVersion = Build.VERSION.SDK_INT;

        // 小于19的是4.4版本以下的
        if (sdkVersion < Build.VERSION_CODES.KITKAT) {
            return getDataPath(context, uri);
        } else if (sdkVersion >= Build.VERSION_CODES.KITKAT && sdkVersion < Build.VERSION_CODES.Q && DocumentsContract.isDocumentUri(context, uri)) {
            // 4.4及以上系统使用这个方法处理照片
            if (isExternalStorageDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");
                String type = split[0];
                if ("primary".equalsIgnoreCase(type)) {
                    // Example: document id "primary:DCIM/a.jpg" gives the external storage root
                    // plus "/DCIM/a.jpg". Ids on other volumes fall through to the final null.
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                String id = DocumentsContract.getDocumentId(uri);
                if (!TextUtils.isEmpty(id)) {
                    // A "raw:" id already holds a path, which is returned with the prefix removed.
                    if (id.startsWith("raw:")) {
                        return id.replaceFirst("raw:", "");
                    }
                }
                // Any other id is parsed as a number and appended to the public downloads Uri,
                // whose _data column gives the path.
                Uri contentUri = ContentUris
                        .withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                return queryDataColumn(context, contentUri, null, null);
            } else if (isMediaDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");
                String type = split[0];
                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {  //audio
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // Example: "image:42" queries the images table for _id 42. A type other than
                // image, video or audio leaves the Uri null.
                return queryDataColumn(context, contentUri, "_id=?",
                        new String[]{split[1]});
            }
        } else if (sdkVersion >= Build.VERSION_CODES.Q) {
            // From Android 10 on, every Uri goes through this copy, whether or not it is a
            // document Uri.
            return getPathForAndroidQ(context, uri);
        } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            // Reached only on 4.4 to 9 for content Uris that are not document Uris. For Google
            // Photos the last path segment is returned as the path.
            if (isGooglePhotosUri(uri)) {   // Google Photos
                return uri.getLastPathSegment();
            } else if (sdkVersion >= Build.VERSION_CODES.N) {   // android 7 后才有
                //拷贝到本地的目录
                return copyToAppFiles(context, uri);
            }
            // Reached only on 4.4 to 6, where the _data column is queried directly.
            return queryDataColumn(context, uri, null, null);
        } else if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            // Reached only on 4.4 to 9, and the file Uri's path is used as it is. Any other scheme
            // ends in null.
            return uri.getPath();
        }
        return null;
    }

    public static String getAppFilesDir(Context context, String dirName) {
        // Uses the external app directory when storage is mounted and internal files otherwise.
        // The directory is created if missing, and a failed mkdirs is not reported.
        String state = Environment.getExternalStorageState();
        String path = null;
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            //返回值类似于 /storage/sdcard1/package_name/files/dirName/
            File file = context.getExternalFilesDir(dirName);
            path = file.getAbsolutePath();
        } else {
            //返回值类似于 /data/data/packagename/files/dirName/
            path = context.getFilesDir() + File.separator + dirName;
        }

        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }

    public static String appFilesDirName = "appFiles";

    /**
     * Example: path "/document/123" gives "123". A path without '/' gives null, and one ending in
     * '/' gives an empty name.
     */
    private static String getFileName(Uri uri) {
        if (uri == null) return null;
        String path = uri.getPath();
        String fileName = null;

        int start = path.lastIndexOf('/');
        if (start != -1) {
            fileName = path.substring(start + 1);
        }
        return fileName;
    }

    private static String copyToAppFiles(Context context, Uri uri) {
        // A path from the _data column wins; copying happens only when there is none.
        String path = getDataPath(context, uri);
        if (!TextUtils.isEmpty(path)) {
            return path;
        }

        String dirPath = getAppFilesDir(context, appFilesDirName);
        String newFileName = getFileName(uri);
        if (!TextUtils.isEmpty(newFileName)) {
            File file = new File(dirPath + File.separator + newFileName);
            // Rejects a name that resolves outside the directory, such as "..".
            if (!isInDir(new File(dirPath), file)) {
                return null;
            }
            // The copy overwrites any earlier file of the same name. If no file exists afterwards,
            // the copy failed or the stream was null.
            copyUriToFile(context, uri, file);
            return file.exists() ? file.getAbsolutePath() : null;
        }
        return null;
    }

    private static String getDataPath(Context context, Uri uri) {
        if (uri == null) return null;

        String path = null;
        String scheme = uri.getScheme();

        // A Uri with no scheme is treated as a bare path. Content Uris read the _data column and
        // give null when that column is absent or the cursor is empty. Any other scheme gives
        // null.
        if (scheme == null)
            path = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }


    /**
     * @param context       上下文
     * @param uri           Uri
     * @param selection     sql筛选语句
     * @param selectionArgs sql筛选参数
     * @return path  以 _data 列,返回 Uri对应的文件地址
     */
    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String path = null;
        String column = "_data";//数据
        String[] projection = {column};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {//将光标移动至开头 ,判断游标是否为空
                    // Unlike getDataPath, a missing _data column throws here. The finally block
                    // still closes the cursor, and the exception reaches the caller.
                    int index = cursor.getColumnIndexOrThrow(column);
                    path = cursor.getString(index);//根据index返回column值
                }
            }

        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return path;
    }


    private static boolean isInDir(File dir, File file) {
        try {
            // The trailing separator stops a sibling such as ".../appFiles2/x" from matching
            // ".../appFiles", and keeps the directory itself from counting as inside it. A
            // canonicalization error counts as outside.
            return file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    // external 外部存储提供者
    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    // 下载的文件
    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    // 多媒体文件
    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    // Google Photos
    private static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    /*
     *   查找路径
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static String getPathForAndroidQ(Context context, Uri uri) {
        File file = null;
        // A file Uri is returned as its path without checking that the file exists.
        if (uri.getScheme().equals(ContentResolver.SCHEME_FILE)) {
            file = new File(uri.getPath());
        } else if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            if (cursor.moveToFirst()) {
                // 在相应的返回数据上获取名称
                String fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                try {
                    File dir = new File(getAppFilesDir(context, appFilesDirName));
                    // getName() strips any directory part of the display name, so "a/b.pdf" is
                    // stored as "b.pdf" in appFiles.
                    File cache = new File(dir, new File(fileName).getName());
                    if (isInDir(dir, cache)) {
                        InputStream is = contentResolver.openInputStream(uri);
                        FileOutputStream fos = new FileOutputStream(cache);
                        // file is set only after the copy finishes. An IOException leaves it null,
                        // and the method then returns null.
                        FileUtils.copy(is, fos);
                        file = cache;
                        fos.close();
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file == null ? null : file.getAbsolutePath();
    }
}
