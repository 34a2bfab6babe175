package com.belnetro.sdk.mp.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.belnetro.sdk.mp.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * Single shared Glide-backed ImageEngine; the private constructor leaves getInstance as the only
 * way to obtain it.
 */
public class GlideEngine implements ImageEngine {

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Pauses every Glide request tied to context until c resumes them.
     */
    @Override
    public void a(Context context) {
        Glide.with(context).pauseRequests();
    }

    @Override
    public void b(Context context, String url, ImageView imageView) {
        // Nothing is loaded when ActivityCompatHelper.a(context) is false; b, d, e and f all open
        // with this guard.
        if (!ActivityCompatHelper.a(context)) {
            return;
        }
        Glide.with(context)
            .load(url)
            .into(imageView);
    }

    @Override
    public void c(Context context) {
        Glide.with(context).resumeRequests();
    }

    @Override
    public void d(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.a(context)) {
            return;
        }
        // Decodes for 180x180 scaled by 0.5, so about 90x90 pixels, then center-crops and rounds
        // the corners by 8 pixels.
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
    public void e(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.a(context)) {
            return;
        }
        // The target size is maxWidth by maxHeight pixels, whatever size the view has.
        Glide.with(context)
            .load(url)
            .override(maxWidth, maxHeight)
            .into(imageView);
    }

    @Override
    public void f(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.a(context)) {
            return;
        }
        // Fixed 200x200 center-cropped decode; the placeholder shows until the image arrives.
        Glide.with(context)
            .load(url)
            .override(200, 200)
            .centerCrop()
            .placeholder(R.drawable.ps_image_placeholder)
            .into(imageView);
    }

    /**
     * INSTANCE is built only when getInstance first runs, and class initialization makes that
     * thread-safe.
     */
    private static final class InstanceHolder {
        static final GlideEngine INSTANCE = new GlideEngine();
    }
}
