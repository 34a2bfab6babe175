package com.belnetro.sdk.mp.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Passes a one-element array: the loaded bitmap on success, or an ImageResult with a null bitmap
 * on failure. A null callback drops the result.
 */
class GlideImageLoaderStrategy$3 extends CustomTarget<Bitmap> {
    ImageLoaderCallback callback;

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        if (null != callback) {
            callback.onFailure(new ImageResult[]{new ImageResult(null)});
        }
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        if (null != callback) {
            callback.onSuccess(new ImageResult[]{new ImageResult(resource)});
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
