/*
 * Fills the view's whole area with either one solid colour or a linear gradient whose direction
 * comes from a stored angle in degrees. Callers set the colour array and the angle through the
 * setters. onDraw reads both on every draw, so a change shows on the next redraw.
 */
package com.jalmetec.madp.container.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class LinearGradientView extends View {
    int[] colors;
    /**
     * Degrees, turning counter-clockwise as seen on screen: 0 runs left to right, 90 bottom to
     * top, 180 right to left and 270 top to bottom.
     */
    int angle = 0;

    public LinearGradientView(Context context) {
        this(context, null);
    }

    public LinearGradientView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearGradientView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param canvas 画布
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        Paint paint = new Paint();
        if (colors.length > 1) {
            LinearGradient linearGradient = null;
            // Open quadrants snap to corner-to-corner diagonals rather than true angles: any value
            // strictly between 0 and 90, such as 10 or 45, runs from bottom-left (0, height) to
            // top-right (width, 0).
            if (angle == 0) {

                linearGradient = new LinearGradient(0, 0, width, 0, colors, null, Shader.TileMode.CLAMP);
            } else if (angle > 0 && angle < 90) {

                linearGradient = new LinearGradient(0, height, width, 0, colors, null, Shader.TileMode.CLAMP);
            } else if (angle == 90) {

                linearGradient = new LinearGradient(0, height, 0, 0, colors, null, Shader.TileMode.CLAMP);
            } else if (angle > 90 && angle < 180) {

                linearGradient = new LinearGradient(width, height, 0, 0, colors, null, Shader.TileMode.CLAMP);
            } else if (angle == 180) {

                linearGradient = new LinearGradient(width, 0, 0, 0, colors, null, Shader.TileMode.CLAMP);
            } else if (angle > 180 && angle < 270) {

                linearGradient = new LinearGradient(width, 0, 0, height, colors, null, Shader.TileMode.CLAMP);
            } else if (angle == 270) {

                linearGradient = new LinearGradient(0, 0, 0, height, colors, null, Shader.TileMode.CLAMP);
            } else if (angle > 270 && angle < 360) {

                linearGradient = new LinearGradient(0, 0, width, height, colors, null, Shader.TileMode.CLAMP);
            } else if (angle == 360) {

                linearGradient = new LinearGradient(0, 0, width, 0, colors, null, Shader.TileMode.CLAMP);
            }
            // An angle below 0 or above 360 matches no branch, so the shader stays null and the
            // rectangle is painted with the Paint's default colour.
            paint.setShader(linearGradient);
        } else if (colors.length == 1) {
            paint.setColor(colors[0]);
        }
        // With an empty array, neither branch sets a colour or a shader, so the fill also uses the
        // default Paint.
        canvas.drawRect(0, 0, width, height, paint);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setgradient(int gradient) {
        this.angle = gradient;
    }

}
