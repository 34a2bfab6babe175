/*
 * Draws an ImageSpan's drawable vertically centred on the surrounding line of text, instead of
 * resting it on the baseline.
 */
package com.jalmetec.tezongfu.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

// 自定义ImageSpan类，使ImageSpan的图片和文字对齐

public class VerticalImageSpan extends ImageSpan {
    public VerticalImageSpan(@NonNull Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // The centre of the glyph box is y plus the average of ascent (negative) and descent; for
        // example, y=100, ascent=-30, descent=10 and bounds bottom 40 give (110+70)/2-20=70.
        int transY = (y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2 - drawable.getBounds().bottom / 2;
        canvas.save();
        // 这里y代表基线的位置
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

}
