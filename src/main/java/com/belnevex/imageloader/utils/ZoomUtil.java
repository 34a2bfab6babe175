/*
 * Builds a crop intent for an image file and shares the file as a FileProvider content URI with
 * read and write grants. The intent is started from a fragment, so the result arrives in that
 * fragment's onActivityResult. The same URI is passed as "output", so a crop app that honours it
 * writes the result over the source file.
 */
package com.belnevex.imageloader.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * Opens the system crop screen on a picture; the cropped result comes back to the fragment under
 * ZOOM_REQUEST_CODE.
 */
public class ZoomUtil {

    /**
     * Match this code in the fragment's onActivityResult to recognise the crop result.
     */
    public static final int ZOOM_REQUEST_CODE = 0x3001;

    public static void statZoom(Context context, File sourceFile, Fragment fragment) {
        // The authority must match a provider declared as the package name plus ".fileprovider"
        // whose paths cover this file; otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", sourceFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        // With return-data false the picture is not in the result intent; read it from the output
        // file.
        intent.putExtra("return-data", false);
        intent.putExtra("output", uri);
        fragment.startActivityForResult(intent, ZOOM_REQUEST_CODE);
    }
}
