/*
 * Glide bitmap transformation that first fits or crops the image to the requested size according
 * to an ImageView scale type, then rounds each corner by its own radius. Only CENTER_CROP,
 * FIT_CENTER and CENTER_INSIDE change the size. Any other scale type, or null, leaves the bitmap's
 * size as it is before rounding, as FIT_XY would.
 */
package com.belnetro.sdk.mp.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {

    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;
    /**
     * May be null; then no resize step runs.
     */
    private ImageView.ScaleType scaleType;

    public GlideRoundTransform(float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius, ImageView.ScaleType scaleType) {
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.bottomRightRadius = bottomRightRadius;
        this.scaleType = scaleType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        if (null != scaleType){
            switch (scaleType){
                case CENTER_CROP:
                    toTransform = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
                    break;
                case FIT_CENTER:
                    toTransform = TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
                    break;
                case CENTER_INSIDE:
                    toTransform = TransformationUtils.centerInside(pool, toTransform, outWidth, outHeight);
                    break;
            }
        }
        // Bottom-right is passed before bottom-left to match the parameter order of
        // TransformationUtils.roundedCorners.
        return TransformationUtils.roundedCorners(pool, toTransform, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }
}
