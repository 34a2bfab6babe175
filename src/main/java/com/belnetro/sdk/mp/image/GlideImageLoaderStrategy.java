/*
 * Glide-backed strategy that ImageLoader installs by default. loadBitmap decodes the source to a
 * Bitmap and wraps it in an ImageResult for the callback, and downloadFile blocks until Glide has
 * the file. display first drops source types it does not accept, then fills an ImageView without
 * animation. The two nested classes report results to a callback as ImageResult arrays rather than
 * single values.
 */
package com.belnetro.sdk.mp.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * Glide图片加载策略.
 */
public class GlideImageLoaderStrategy implements BaseImageLoaderStrategy<ImageView, ImageResult> {

    @Override
    public <LoadAddress> void loadBitmap(Context context, LoadAddress data, ImageLoaderCallback<ImageResult> callback) {
        // The callback may be null; the load still runs, but its result is dropped.
        Glide.with(context)
            .asBitmap()
            .load(data)
            .into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    if (null != callback) {
                        // A failure still passes one ImageResult, holding a null Bitmap, so
                        // callers must check getBitmap.
                        callback.onFailure(new ImageResult(null));
                    }
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (null != callback) {
                        callback.onSuccess(new ImageResult(resource));
                    }
                }

                // No placeholder is shown and nothing is released here when Glide clears the
                // target.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });

    }

    @Override
    public <LoadAddress> File downloadFile(Context context, LoadAddress data) throws InterruptedException, ExecutionException {
        // Blocks the calling thread until the file is in Glide's cache; load failures arrive as
        // ExecutionException.
        return Glide.with(context).download(data).submit().get();
    }

    @Override
    public <LoadAddress> void display(Context context, LoadAddress data, ImageView view, int... holder) {
        // Unsupported source types, and null, are skipped with no error, so the view keeps
        // whatever it already showed.
        if (!isSupportedSource(data)) {
            return;
        }

        // Placeholders apply only for one or two ids: holder[0] is the placeholder and holder[1],
        // if present, the error image. For example, {a} sets just a placeholder, while {} or {a,
        // b, c} loads with neither.
        if (holder != null && holder.length > 0 && holder.length < 3) {
            RequestOptions options = new RequestOptions().placeholder(holder[0]);
            if (holder.length == 2) {
                options.error(holder[1]);
            }

            Glide.with(context)
                .load(data)
                .apply(options)
                .dontAnimate()
                .into(view);
        } else {
            Glide.with(context)
                .load(data)
                .dontAnimate()
                .into(view);
        }
    }

    /**
     * Accepts only the model types listed here; Glide takes an Integer as a resource id.
     */
    public <LoadAddress> boolean isSupportedSource(LoadAddress source) {
        return source instanceof Bitmap
            || source instanceof Drawable
            || source instanceof String
            || source instanceof Uri
            || source instanceof File
            || source instanceof Integer
            || source instanceof byte[];
    }

    /**
     * Reports an empty ImageResult array on both success and failure, so it only signals which
     * outcome occurred; the callback field must be assigned before the request runs.
     */
    static class EmptyResultArrayListener implements RequestListener<Drawable> {
        ImageLoaderCallback callback;

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            callback.onSuccess(new ImageResult[0]);
            // Returning false lets Glide go on and deliver the drawable or error to the target as
            // usual.
            return false;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            callback.onFailure(new ImageResult[0]);
            return false;
        }
    }

    /**
     * Works like the anonymous target in loadBitmap, but wraps the result in a one-element array;
     * a failure sends an element whose Bitmap is null.
     */
    static class OneResultArrayTarget extends CustomTarget<Bitmap> {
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
}
