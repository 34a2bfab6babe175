/*
 * Builds a shareable Uri for a file. On Android N and later it is a content Uri under the
 * "<package>.fileprovider" authority; before that it is a file Uri. In both cases one fixed
 * external package is then granted read access to it.
 */
package com.jalmetec.tezongfu.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.io.File;

public class FileProvider {
    public static Uri getShareUri(Context context, File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = getContentUri(context, file);
        } else {
            uri = Uri.fromFile(file);
        }
        context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return uri;
    }

    private static Uri getContentUri(Context context, File file) {
        String packageName = context.getPackageName();

        return androidx.core.content.FileProvider.getUriForFile(context, packageName + ".fileprovider", file);
    }
}
