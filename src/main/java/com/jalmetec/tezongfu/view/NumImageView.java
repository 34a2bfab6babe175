/*
 * Image view that paints a red circular badge with a white count in its top-right corner whenever
 * num is above zero; setNum stores the count and triggers a redraw.
 */
package com.jalmetec.tezongfu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NumImageView extends ImageView {

    private int num = 0;
    private float radius , textSize;
    private int paddingRight , paddingTop;
    public NumImageView(Context context ) {
        super(context );
    }

    public NumImageView(Context context , AttributeSet attrs) {
        super(context , attrs );
    }

    public NumImageView(Context context , AttributeSet attrs , int defStyleAttr) {
        super(context , attrs , defStyleAttr );
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super .onDraw(canvas);
        if (num > 0) {
            // Integer division: a 60 px wide view gives radius 10, so one-digit counts use text
            // size 15 and larger counts use 10.
            radius = getWidth() / 6; // 圆形半径
            if (num < 10) {
                textSize = radius + 5; //文字大小
            } else {
                textSize = radius;
            }
            paddingRight = getPaddingRight(); //右边补白
            paddingTop = getPaddingTop();
            Paint paint = new Paint();
            paint.setAntiAlias(true); //抗锯齿
            paint.setColor(0xFFFF4444); //颜色
            paint.setStyle(Paint.Style.FILL); //实心
            //画圆 为适应不同手机 补白后圆心需减 1/2补白
            canvas.drawCircle(getWidth() - radius - paddingRight / 2 , radius + paddingTop / 2 , radius , paint);
            paint.setColor(Color.WHITE); //颜色
            paint.setTextSize(textSize);
            String numText;
            // Counts of 99 and above all display as 99, so the text never exceeds two digits.
            if (num < 99 ) {
                numText = num + "" ;
            } else {
                numText = 99 + "" ;
            }
            // The text's left edge moves left by a quarter of the text size for one digit and by
            // half for two, roughly centring it on the circle; adding textSize / 3 below the
            // centre approximates vertical middle.
            if (num < 10) {
                canvas.drawText(numText,getWidth() - radius - textSize / 4 - paddingRight / 2 , radius + textSize / 3
                        + paddingTop / 2 , paint);
            } else {
                canvas.drawText(numText,getWidth() - radius - textSize / 2 - paddingRight / 2 , radius + textSize / 3
                        + paddingTop / 2 , paint);
            }
        }
    }

    /**
     * Zero or a negative value hides the badge on the next draw.
     */
    public void setNum(int num) {
        this.num = num;
        invalidate();
    }
}
