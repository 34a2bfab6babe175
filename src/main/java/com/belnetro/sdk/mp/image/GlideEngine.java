/*
 * Singleton adapter that lets the picture-selector library draw images through Glide. Each load
 * method first checks the context with ActivityCompatHelper.assertValidRequest and returns without
 * loading when that check fails. It then builds a Glide request sized for its use: a full image, a
 * bounded preview, a small rounded album cover or a square grid thumbnail. pauseRequests and
 * resumeRequests act on all Glide requests for the given context.
 */
package com.belnetro.sdk.mp.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.belnetro.sdk.mp.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

public class GlideEngine implements ImageEngine {

    /**
     * Private so that the only instance is the one held by InstanceHolder.
     */
    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Pauses every Glide request tied to context until resumeRequests resumes them.
     */
    @Override
    public void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Nothing is loaded when ActivityCompatHelper.assertValidRequest(context) is false; every
        // load opens with this guard.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
            .load(url)
            .into(imageView);
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // The 180x180 target is scaled by sizeMultiplier 0.5, so the bitmap is requested near
        // 90x90 before the center crop and the 8-pixel corner rounding are applied.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(180, 180)
            .sizeMultiplier(0.5f)
            .transform(new CenterCrop(), new RoundedCorners(8))
            .placeholder(R.drawable.ps_image_placeholder)
            .into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Requests the image at maxWidth by maxHeight with no crop or other transformation.
        Glide.with(context)
            .load(url)
            .override(maxWidth, maxHeight)
            .into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid cells get a fixed 200x200 request, center-cropped so each thumbnail fills a square.
        Glide.with(context)
            .load(url)
            .override(200, 200)
            .centerCrop()
            .placeholder(R.drawable.ps_image_placeholder)
            .into(imageView);
    }

    /**
     * Holds the singleton; the JVM creates INSTANCE when getInstance first touches this class, so
     * it is built lazily and once, with no explicit locking.
     */
    private static final class InstanceHolder {
        static final GlideEngine INSTANCE = new GlideEngine();
    }
}
