/*
 * Image view that clips its drawing to a rectangle whose four corners can each have their own
 * radius, read from the RadiusImageView styleable attributes. onLayout records the size, and
 * onDraw builds a path of straight edges joined by quadratic curves whose control points sit on
 * the view's corners, then clips to that path before the image is drawn.
 */
package com.jalmetec.tezongfu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.jalmetec.tezongfu.R;

public class RadiusImageView extends AppCompatImageView {
    private float viewWidth;
    private float viewHeight;
    private float radiusTopLeft = 0.0f;
    private float radiusTopRight = 0.0f;
    private float radiusBottomLeft = 0.0f;
    private float radiusBottomRight = 0.0f;

    /**
     * This constructor skips init, so all radii stay 0 and the image keeps square corners.
     */
    public RadiusImageView(Context context) {
        super(context);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init(context, attrs);
    }

    public RadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadiusImageView);
        // getDimensionPixelOffset truncates each dimension to whole pixels; a missing attribute
        // gives 0.
        radiusTopLeft = typedArray.getDimensionPixelOffset(R.styleable.RadiusImageView_iv_topLeftRadius,0);
        radiusTopRight = typedArray.getDimensionPixelOffset(R.styleable.RadiusImageView_iv_topRightRadius,0);
        radiusBottomLeft = typedArray.getDimensionPixelOffset(R.styleable.RadiusImageView_iv_bottomLeftRadius,0);
        radiusBottomRight = typedArray.getDimensionPixelOffset(R.styleable.RadiusImageView_iv_bottomRightRadius,0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The larger left radius plus the larger right radius must fit the width, and the larger
        // top radius plus the larger bottom radius the height; otherwise drawing falls back to no
        // clipping. With all radii 10, a 20 by 20 view passes the width test but fails the height
        // test, which uses <=.
        float maxRadiusWidth = Math.max(radiusTopLeft,radiusBottomLeft);
        maxRadiusWidth += Math.max(radiusTopRight,radiusBottomRight);

        float maxRadiusHeight = Math.max(radiusTopLeft,radiusTopRight);
        maxRadiusHeight += Math.max(radiusBottomLeft,radiusBottomRight);

        if(viewWidth < maxRadiusWidth || viewHeight <= maxRadiusHeight){
            super.onDraw(canvas);
            return;
        }
        // The path runs clockwise from the end of the top-left curve; each quadTo bends around one
        // corner with its control point exactly on that corner.
        Path path = new Path();
        path.moveTo(radiusTopLeft,0);
        path.lineTo(viewWidth - radiusTopRight,0);
        path.quadTo(viewWidth,0,viewWidth,radiusTopRight);
        path.lineTo(viewWidth,viewHeight - radiusBottomRight);
        path.quadTo(viewWidth,viewHeight,viewWidth - radiusBottomRight,viewHeight);
        path.lineTo(radiusBottomLeft,viewHeight);
        path.quadTo(0,viewHeight,0,viewHeight - radiusBottomLeft);
        path.lineTo(0,radiusTopLeft);
        path.quadTo(0,0,radiusTopLeft,0);

        canvas.clipPath(path);

        super.onDraw(canvas);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Sizes are captured after layout so onDraw uses the current bounds; before the first
        // layout both are 0.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
