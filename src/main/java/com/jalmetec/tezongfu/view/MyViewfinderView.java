/*
 * Draws a custom barcode-scanner overlay from the ZXing ViewfinderView state: a gradient scan line
 * that slides down the framing rectangle, the candidate result points, a mask outside the frame,
 * and a thin outline around it. Each onDraw pass moves scanOffset on and schedules the next pass,
 * for the frame area only, about 16 ms later, which keeps the line moving. When resultBitmap is
 * set, that bitmap is drawn into the frame in place of the scan line and points, and no further
 * redraw is scheduled here.
 */
package com.jalmetec.tezongfu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.ViewfinderView;

import java.util.ArrayList;
import java.util.List;

public class MyViewfinderView extends ViewfinderView {


    public float scanRatio = 0.1f;
    public LinearGradient scanShader;

    public float cornerLength =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                    getResources().getDisplayMetrics());

    /**
     * Width in pixels of each outline bar drawn by drawCorners: 2 dp converted with the current
     * display density.
     */
    public float cornerThickness =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                    getResources().getDisplayMetrics());

    //扫描框边框颜色
    public int cornerColor = Color.WHITE;
    //绘制扫描线的时候的偏移量值
    public int scanOffset = 0;

    /**
     * Height in pixels of the scan line band (4 dp); the band runs down from frame.top +
     * scanOffset by this amount.
     */
    public float scanLineHeight =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                    getResources().getDisplayMetrics());

    //扫描速度
    public float scanSpeed =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                    getResources().getDisplayMetrics());

    /**
     * Positions 0, 0.5 and 1 pair with the three entries of colors, placing them at the scan
     * line's left edge, centre and right edge; LinearGradient needs both arrays to have the same
     * length.
     */
    public float gradientPositions[] = new float[]{0f, 0.5f, 1.0f};
    public int colors[] = new int[]{0x00ffffff, 0xffffffff, 0x00ffffff};
    public MyViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);


    }


    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        // refreshSizes from the parent view updates framingRect, so it has to run before
        // framingRect is read below.
        refreshSizes();

        Rect frame = framingRect;
        // Nothing is drawn until both the frame and the preview rectangle exist, which also keeps
        // the scale division in drawScannerAndPoints off a null preview.
        if(frame==null||previewFramingRect()==null){
            return;
        }
        // Layers are painted in order: scan line and points first, then the mask outside the
        // frame, then the outline last so it sits on top of the frame edge.
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        //绘制扫描线和光点
        drawScannerAndPoints(canvas, frame);

        //绘制遮罩层
        drawMask(canvas,frame,width,height);

        //绘制边框
        drawCorners(canvas,frame);
    }

    /**
     * 绘制扫描框边框
     */
    private void drawCorners(Canvas canvas,Rect frame) {
        // Draws a full outline as four filled bars of cornerThickness, one along each edge and
        // each lying inside the frame.
        paint.setColor(cornerColor);
        paint.setStrokeWidth(8);
        //顶边
        canvas.drawRect(frame.left, frame.top,
                frame.right, frame.top + cornerThickness, paint);
        //左边
        canvas.drawRect(frame.left, frame.top, frame.left + cornerThickness,
                frame.bottom, paint);
        //右边
        canvas.drawRect(frame.right - cornerThickness, frame.top, frame.right,
                frame.bottom, paint);
        //底边
        canvas.drawRect(frame.left, frame.bottom - cornerThickness,
                frame.right, frame.bottom, paint);

    }

    /**
     * 绘制遮罩层
     */
    private void drawMask(Canvas canvas, Rect frame, int width, int height) {
        //设置遮罩层颜色
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        //绘制 扫描框顶部的遮罩
        canvas.drawRect(0, 0, width, frame.top, paint);
        //绘制 扫描框左边的遮罩
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        //绘制 扫描框右边的遮罩
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1,
                paint);
        //绘制 扫描框底部的遮罩
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);
    }

    /**
     * 绘制扫描线和光点
     * @param canvas
     * @param frame
     */
    private void drawScannerAndPoints(Canvas canvas, Rect frame) {
        Rect previewFrame = previewFramingRect();

        // A result bitmap replaces the live scan line. Alpha 160 out of 255 leaves it partly
        // see-through, and because this branch schedules no redraw, the animation stops until
        // resultBitmap is cleared.
        if (resultBitmap != null) {//绘制带透明度的
            // drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint)
            // 第二个参数为null表示绘制整张位图
            // 第三个参数决定位图在屏幕上的显示区域
            // 最后一个参数是画笔
            paint.setAlpha(160);
            canvas.drawBitmap(resultBitmap, null, frame, paint);
        }else{

            scanOffset += scanSpeed;
            // Once the offset passes the frame height, the line jumps back to the top, so it
            // sweeps downward over and over.
            if(scanOffset>frame.height()){
                scanOffset = 0;
            }

            //新建一个线性渐变扫描材质，并赋值到画笔
            scanShader = new LinearGradient(frame.left, frame.top + scanOffset,
                    frame.right, frame.top + scanOffset, colors, gradientPositions, Shader.TileMode.CLAMP);
            // The gradient is rebuilt each frame at the new offset and cleared right after the
            // line is drawn, so it does not tint the mask and outline painted later with the same
            // paint.
            paint.setShader(scanShader);
            //绘制扫描线
            canvas.drawRect(frame.left, frame.top + scanOffset, frame.right,
                    frame.top + scanOffset + scanLineHeight, paint);
            //取消材质
            paint.setShader(null);


            //计算扫描框与预览框的缩放大小
            float scaleX = frame.width() / (float) previewFrame.width();
            // Result points are in preview coordinates and these ratios map them into the frame.
            // For example, a 600 px frame over a 300 px preview gives scaleX 2, so a point at x 50
            // lands 100 px right of frame.left.
            float scaleY = frame.height() / (float) previewFrame.height();

            //绘制扫描框的点
            List<ResultPoint> currentPossible = possibleResultPoints;
            List<ResultPoint> currentLast = lastPossibleResultPoints;
            int frameLeft = frame.left;
            int frameTop = frame.top;
            // Points found since the last pass are drawn at POINT_SIZE, then become
            // lastPossibleResultPoints and are drawn once more with radius 3 on the next pass; a
            // pass with no new points clears that trailing set.
            if (currentPossible.isEmpty()) {
                lastPossibleResultPoints = null;
            } else {
                // Points added from here on go into a fresh list, while the old one is drawn now
                // and kept as the trailing set.
                possibleResultPoints = new ArrayList<ResultPoint>(5);
                lastPossibleResultPoints = currentPossible;
                paint.setAlpha(CURRENT_POINT_OPACITY);
                paint.setColor(resultPointColor);
                for (ResultPoint point : currentPossible) {
                    canvas.drawCircle(
                            frameLeft + (int) (point.getX() * scaleX),
                            frameTop + (int) (point.getY() * scaleY), POINT_SIZE, paint);
                }
            }
            if (currentLast != null) {
                paint.setAlpha(80);
                paint.setColor(resultPointColor);
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(
                            frameLeft + (int) (point.getX() * scaleX),
                            frameTop + (int) (point.getY() * scaleY), 3.0f, paint);
                }
            }


            //只刷新扫描框的内容，其他地方不刷新
            postInvalidateDelayed(16, frame.left, frame.top, frame.right,
                    frame.bottom);
        }
    }

    private DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }


    /** The part of the camera preview inside the frame, null until the preview is sized. */
    private Rect previewFramingRect() {
        return cameraPreview == null ? null : cameraPreview.getPreviewFramingRect();
    }
}
