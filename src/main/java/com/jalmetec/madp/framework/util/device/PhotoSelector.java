/*
 * Launches the system camera so it writes a full-size photo into a new file, then turns bitmaps
 * decoded from such files upright and saves them as JPEG. requestSysCamera records the target path
 * in currentPhotoPath before the camera starts, so the host's result handler reads that field to
 * find the image. recoverBitmap then rotates the decoded bitmap by its EXIF tag, and saveBitmap
 * writes it back. The quality, width, splice and mark settings are only stored and returned here;
 * callers apply them.
 */
package com.jalmetec.madp.framework.util.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;

import com.belnevex.imageloader.model.MarkModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a photo with the system camera into a file of its own, and holds the settings the result
 * is handled with: width, JPEG quality, splicing and the watermark.
 */
public class PhotoSelector {

    /**
     * Default JPEG quality of 70; nothing in this class passes it to saveBitmap, so callers hand
     * it over themselves.
     */
    private int dQuality = 70;
    private int width = 720;
    private boolean splice;
    private MarkModel markModel;
    private String currentPhotoPath;

    public void setdQuality(int dQuality) {
        this.dQuality = dQuality;
    }

    public int getdQuality() {
        return dQuality;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setSplice(boolean splice) {
        this.splice = splice;
    }

    public boolean isSplice() {
        return splice;
    }

    public void setMarkModel(MarkModel markModel) {
        this.markModel = markModel;
    }

    public MarkModel getMarkModel() {
        return markModel;
    }

    /**
     * The file the last requestSysCamera asked the camera to write.
     */
    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }

    /**
     * Starts the camera for a result on the host (a Fragment or an Activity); the photo goes to a
     * new file under the app's pictures folder, shared through the framework's file provider.
     */
    public void requestSysCamera(Object host, int requestCode) {
        // A Fragment host must be attached, because getActivity() gives null otherwise and the
        // next line then throws.
        Context context = host instanceof Fragment ? ((Fragment) host).getActivity() : (Context) host;
        File dir = context.getExternalFilesDir("Pictures");
        if (dir == null) {
            // Falls back to internal storage when external storage is unavailable, so a file
            // location always exists.
            dir = new File(context.getFilesDir(), "Pictures");
        }
        dir.mkdirs();
        // The millisecond timestamp gives each capture its own name, so an earlier photo is never
        // overwritten.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // Set before the intent is sent and overwritten by every call, so two requests before one
        // result leave only the newer path.
        currentPhotoPath = file.getAbsolutePath();
        // The authority is the package name plus ".fileprovider", which must match a provider
        // declared in the manifest; getUriForFile throws IllegalArgumentException if it does not.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write the output URI it gets through EXTRA_OUTPUT.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A host that is neither a Fragment nor an Activity starts nothing, although the file path
        // has already been recorded.
        if (host instanceof Fragment) {
            ((Fragment) host).startActivityForResult(intent, requestCode);
        } else if (host instanceof Activity) {
            ((Activity) host).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The bitmap turned upright by the EXIF orientation of the file it was read from.
     */
    public Bitmap recoverBitmap(String path, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        try {
            // A missing or unreadable file throws IOException; degrees then stays 0 and the bitmap
            // comes back unchanged.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An upright photo returns the same bitmap object, with no copy made.
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Builds a new rotated bitmap with filtering and leaves the input untouched; rotating a
        // 720x1280 bitmap by 90 degrees gives 1280x720.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap as a JPEG of that quality to path; false when it cannot be written.
     */
    public boolean saveBitmap(Bitmap bitmap, int quality, String path) {
        if (bitmap == null) {
            return false;
        }
        // Overwrites any existing file and closes the stream on every path; compress returning
        // false is passed on as the result.
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
