/*
 * Burns a watermark into a photo file in place, and opens a zoom view for a file. addWateMark
 * reads the mark settings from the PhotoSelector, decodes the photo, has IamgeUtils draw either
 * text or a logo, and saves the result over the same path.
 */
package com.jalmetec.madp.container.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.belnevex.imageloader.utils.IamgeUtils;
import com.belnevex.imageloader.utils.ZoomUtil;
import com.jalmetec.madp.container.view.IAirspaceFragment;
import com.jalmetec.madp.framework.util.device.PhotoSelector;

import java.io.File;

public class ResultHandle {
    public static String addWateMark(PhotoSelector photoSelector, String mCurrentPhotoPath, IAirspaceFragment airspaceFragment) {

        // Text takes priority: a logo is drawn only when the text content is empty. With no mark
        // model, the file is left untouched.
        if (photoSelector.getMarkModel() != null && !TextUtils.isEmpty(photoSelector.getMarkModel().getContent())) {
            Bitmap originalBitmap = photoSelector.recoverBitmap(mCurrentPhotoPath, BitmapFactory.decodeFile(mCurrentPhotoPath));
            Bitmap markedBitmap = IamgeUtils.markText(originalBitmap, photoSelector.getMarkModel().getContent(), photoSelector.getMarkModel().getTextSize(), photoSelector.getMarkModel().getColorStr(), photoSelector.getMarkModel().getX(), photoSelector.getMarkModel().getY());
            // Writes back to the source path, so the returned path now names the marked image.
            photoSelector.saveBitmap(markedBitmap, 100, mCurrentPhotoPath);
        } else if (photoSelector.getMarkModel() != null && photoSelector.getMarkModel().getLogo() != null) {
            Bitmap originalBitmap = photoSelector.recoverBitmap(mCurrentPhotoPath, BitmapFactory.decodeFile(mCurrentPhotoPath));
            Bitmap markedBitmap = IamgeUtils.markLogo(originalBitmap, photoSelector.getMarkModel().getLogo(), photoSelector.getMarkModel().getP(), photoSelector.getMarkModel().getX(), photoSelector.getMarkModel().getY());
            photoSelector.saveBitmap(markedBitmap, 100, mCurrentPhotoPath);
            // Only the logo branch asks the page to refresh.
            airspaceFragment.getPageControl().refresh();
        }
        return mCurrentPhotoPath;
    }

    public void splice(Context context,String filePath,Fragment airspaceFragment){
        File sourceFile = new File(filePath);
        ZoomUtil.statZoom(context,sourceFile,airspaceFragment);
    }
}
