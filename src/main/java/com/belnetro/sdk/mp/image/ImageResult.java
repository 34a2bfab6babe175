package com.belnetro.sdk.mp.image;

import android.graphics.Bitmap;

/**
 * Holds one Bitmap for a callback; failures from the Glide strategy give a null Bitmap.
 */
public class ImageResult {
    private Bitmap bitmap;

    public ImageResult(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
