/*
 * A two-item dialog starts either the gallery picker or the camera for a result on the given
 * activity. The activity's onActivityResult must tell the two apart by REQUEST_ALBUM and
 * REQUEST_CAMERA. For the camera, the result's data carries no picture, so the host reads the
 * photo from photoUri, which openCamera sets before it launches the camera.
 */
package com.jalmetec.tezongfu.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Asks whether to pick a picture from the album (request 102, the picture in the result's data)
 * or take one with the camera (request 103, the picture written to photoUri).
 */
public class OpenCameraUtil {
    public static final int REQUEST_ALBUM = 102;
    public static final int REQUEST_CAMERA = 103;
    private final Activity activity;
    /**
     * Written only by openCamera and replaced on each camera launch, so it holds the file of the
     * latest capture.
     */
    public Uri photoUri;

    public OpenCameraUtil(Activity activity) {
        this.activity = activity;
    }

    public void showPictureDialog() {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"相册", "拍照"}, (dialog, which) -> {
                    // Item 0 is the album; any other choice opens the camera.
                    if (which == 0) {
                        openAlbum();
                    } else {
                        openCamera();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    private void openCamera() {
        // The timestamp in the name gives each capture its own file in the app's external cache
        // directory.
        File file = new File(activity.getExternalCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        // The authority must match a FileProvider the app declares, or getUriForFile throws.
        photoUri = androidx.core.content.FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Grants the camera app write access to the content URI, so it can save the picture there.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }
}
