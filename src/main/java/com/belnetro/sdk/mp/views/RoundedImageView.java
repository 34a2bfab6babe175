/*
 * Clips the image to a rounded rectangle whose corner radius is a fifth of the view's shorter
 * side, and can render the current drawable into a bitmap with the same rounding. onDraw rebuilds
 * the clip from the view's current size on every frame, so a resize needs no extra call.
 * RoundedDrawable is an inner class: it uses the view's size when its drawable has no size of its
 * own.
 */
package com.belnetro.sdk.mp.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView drawn with rounded corners (a fifth of the shorter side). getRoundedDrawable gives
 * the picture as shown, e.g. for a desktop shortcut icon.
 */
public class RoundedImageView extends AppCompatImageView {

    /**
     * Reused across frames so drawing allocates nothing; it is reset before each rebuild.
     */
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shared by onDraw and toBitmap so both round the same way; for example, 200 by 100 gives a
     * radius of 20.
     */
    private float cornerRadius(float w, float h) {
        return Math.min(w, h) / 5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        float r = cornerRadius(getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, r, r, Path.Direction.CW);
        // save and restore keep the clip from applying to anything drawn later on the same canvas.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }

    public RoundedDrawable getRoundedDrawable() {
        // Holds the drawable set at this moment; setting a new image on the view later does not
        // change an existing RoundedDrawable.
        return new RoundedDrawable(getDrawable());
    }

    /**
     * The view's drawable with the same rounded corners.
     */
    public class RoundedDrawable {
        private final Drawable source;

        RoundedDrawable(Drawable source) {
            this.source = source;
        }

        /**
         * The picture at its own size (the view's size when it has none), corners cut round.
         */
        public Bitmap toBitmap() {
            // A null source or a non-positive intrinsic size (a colour drawable reports -1) falls
            // back to the view's size. The result is at least 1, because createBitmap rejects a
            // zero size; an unlaid view gives a 1 by 1 bitmap.
            int w = source != null && source.getIntrinsicWidth() > 0 ? source.getIntrinsicWidth() : Math.max(getWidth(), 1);
            int h = source != null && source.getIntrinsicHeight() > 0 ? source.getIntrinsicHeight() : Math.max(getHeight(), 1);
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Path path = new Path();
            float r = cornerRadius(w, h);
            path.addRoundRect(new RectF(0, 0, w, h), r, r, Path.Direction.CW);
            canvas.clipPath(path);
            // The picture is stretched to fill the whole bitmap; with no source the bitmap stays
            // transparent.
            if (source != null) {
                source.setBounds(0, 0, w, h);
                source.draw(canvas);
            }
            return bitmap;
        }
    }
}
