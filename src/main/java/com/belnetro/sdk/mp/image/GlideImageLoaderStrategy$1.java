package com.belnetro.sdk.mp.image;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Reports to callback with an empty ImageResult array, so the callback never receives the drawable
 * or the error.
 */
class GlideImageLoaderStrategy$1 implements RequestListener<Drawable> {
    ImageLoaderCallback callback;

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        callback.onSuccess(new ImageResult[0]);
        // Returning false lets Glide still set the resource on the target.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        callback.onFailure(new ImageResult[0]);
        return false;
    }
}
