/*
 * Draws watermarks onto Android bitmaps, either a scaled logo bitmap or a line of text, placed by
 * percentages where 0 is the left or top edge and 100 the right or bottom edge. Each drawing
 * method paints onto a new or copied bitmap, recycles the input bitmaps it drew from, and returns
 * the new one, so callers must not use those inputs afterwards. The markText overloads that take a
 * position code turn it into percentages stored in the static x and y fields, then place the text
 * with the same formula as the coordinate overloads.
 */
package com.belnevex.imageloader.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

public class IamgeUtils {


	/**
	 * Written only by the position-code overloads of markText and kept between calls; the logo and
	 * coordinate overloads take their own x and y parameters, which hide these fields.
	 */
	private static int x = 0;// 文字横向坐标，百分比
	private static int y = 0;// 文字纵向坐标，百分比
	
	/**
	 * Position codes 0 to 4; any other code leaves x and y as the previous call left them,
	 * starting at 0 and 0, the top-left placement.
	 */
	public static int PCWatermarkTopLeftPositionType = 0;// 左上
	public static int PCWatermarkTopRightPositionType = 1;// 右上
	public static int PCWatermarkCenterPositionType = 2;// 居中
	public static int PCWatermarkBottomRightPositionType = 3;// 右下
	public static int PCWatermarkBottomLeftPositionType = 4;// 左下
	/**
	 * 判断是否为空，如果为空则返回true
	 * @param src
	 */
	public static boolean isEmptyBitmap(Bitmap src) {
		// A bitmap with zero width or height counts as empty, so markText returns null for it as
		// well as for null.
		return src == null || src.getWidth() == 0 || src.getHeight() == 0;
	}
	/**
	 * 图片添加Logo
	 * 
	 * @param src
	 * @param bm
	 * @param r
	 * @param x
	 *            x坐标,100是右
	 * @param y
	 *            y坐标,100是下
	 */
	public static Bitmap markLogo(Bitmap src, Bitmap bm, float r, int x, int y) {
		// Only src is checked; bm must be non-null or the getWidth call below throws.
		if (src == null) {
			return null;
		}
		// 获取图片的宽和高
		int width = src.getWidth();
		int height = src.getHeight();
		int logoWidth = bm.getWidth();
		int logoHeight = bm.getHeight();
		// 创建一个空白的Bitmap, 宽和高与原始图片一致
		Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(newBitmap);
		// 在空白区画入原始图片
		canvas.drawBitmap(src, 0, 0, null);
		// 设置缩放，对Logo图片进行缩放
		Matrix matrix = new Matrix();
		// Scaling is applied before translating, so the translation is measured in output pixels
		// against the logo's scaled size.
		matrix.postScale(r, r);
		// 如果要设置对齐位置，请按照下面的公式
		matrix.postTranslate((x * (width - logoWidth * r)) / 100,
				(y * (height - logoHeight * r)) / 100);
		// 画入Logo
		canvas.drawBitmap(bm, matrix, null);
		canvas.save();
		canvas.restore();
		// Both inputs are recycled once the logo has been drawn onto the new bitmap.
		if (!src.isRecycled()) {
			src.recycle();
		}
		if (!bm.isRecycled()) {
			bm.recycle();
		}
		return newBitmap;
	}
	/**
	 * 图片添加水印文字
	 * 
	 * @param bmp
	 * @param text
	 * @param textSize
	 * @param textColor
	 * @param x
	 * @param y
	 */
	public static Bitmap markText(Bitmap bmp, String text, int textSize,
			int textColor, float x, float y) {
		if (isEmptyBitmap(bmp) || text == null) {
			return null;
		}
		// The mutable copy keeps the source config, so recycling bmp at the end does not affect
		// the returned bitmap.
		Bitmap mNewBmp = bmp.copy(bmp.getConfig(), true);
		Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Canvas mNewCanvas = new Canvas(mNewBmp);
		mTextPaint.setColor(textColor);
		mTextPaint.setTextSize(textSize);
		
		Rect textBound = new Rect();
		// The bounds are relative to the text baseline, so top is negative and subtracting it adds
		// the ascent back.
		mTextPaint.getTextBounds(text, 0, text.length(), textBound);
		// y表示 多高画一行
		if (y < 50) {
			mNewCanvas.drawText(
					text,
					(x * (bmp.getWidth() - textBound.width() - textBound.left))
							/ 100,
					(y * (bmp.getHeight() - textBound.height() - textBound.top))
							/ 100 + textBound.height(), mTextPaint);
		} else {
			mNewCanvas.drawText(
					text,
					(x * (bmp.getWidth() - textBound.width() - textBound.left))
							/ 100,
					(y * (bmp.getHeight() - textBound.height() - textBound.top))
							/ 100, mTextPaint);
		}
		if (!bmp.isRecycled()) {
			bmp.recycle();
		}
		return mNewBmp;

	}

	/**
	 * 图片添加水印文字
	 * 
	 * @param bmp
	 * @param text
	 * @param textSize
	 * @param textColorString
	 * @param x
	 * @param y
	 */
	public static Bitmap markText(Bitmap bmp, String text, int textSize,
			String textColorString, float x, float y) {
		if (isEmptyBitmap(bmp) || text == null) {
			return null;
		}
		Bitmap mNewBmp = bmp.copy(bmp.getConfig(), true);
		Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Canvas mNewCanvas = new Canvas(mNewBmp);
		try {
			// If Color.parseColor rejects the string, the exception is ignored and the paint keeps
			// its default color.
			mTextPaint.setColor(Color.parseColor(textColorString));
		} catch (Exception e) {
		}
		mTextPaint.setTextSize(textSize);
		Rect textBound = new Rect();
		mTextPaint.getTextBounds(text, 0, text.length(), textBound);
		// y表示 多高画一行
		if (y < 50) {
			mNewCanvas.drawText(
					text,
					(x * (bmp.getWidth() - textBound.width() - textBound.left))
							/ 100,
					(y * (bmp.getHeight() - textBound.height() - textBound.top))
							/ 100 + textBound.height(), mTextPaint);
		} else {
			mNewCanvas.drawText(
					text,
					(x * (bmp.getWidth() - textBound.width() - textBound.left))
							/ 100,
					(y * (bmp.getHeight() - textBound.height() - textBound.top))
							/ 100, mTextPaint);
		}
		if (!bmp.isRecycled()) {
			bmp.recycle();
		}
		return mNewBmp;

	}
	/**
	 * 图片添加水印文字
	 * 
	 * @param bmp
	 * @param text
	 * @param textSize
	 * @param textColor
	 * @param markPositionType
	 */
	public static Bitmap markText(Bitmap bmp, String text, int textSize,
			int textColor, int markPositionType) {
		if (isEmptyBitmap(bmp) || text == null) {
			return null;
		}
		Bitmap mNewBmp = bmp.copy(bmp.getConfig(), true);
		Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Canvas mNewCanvas = new Canvas(mNewBmp);
		mTextPaint.setColor(textColor);
		mTextPaint.setTextSize(textSize);
		
		Rect textBound = new Rect();
		mTextPaint.getTextBounds(text, 0, text.length(), textBound);
		// y表示 多高画一行
		if(markPositionType == PCWatermarkTopLeftPositionType){
			x = 0;
			y = 0;
		}else if(markPositionType == PCWatermarkTopRightPositionType){
			x = 100;
			y = 0;
		}else if(markPositionType == PCWatermarkCenterPositionType){
			x = 50;
			y = 50;
		}else if(markPositionType == PCWatermarkBottomRightPositionType){
			x = 100;
			y = 100;
		}else if(markPositionType == PCWatermarkBottomLeftPositionType){
			x = 0;
			y = 100;
		}
		// Here x and y are ints, so the products are divided with integer division. Example: x 50,
		// width 801, text width 100, left 0 gives 35050/100, which is 350.
		if (y < 50) {
			mNewCanvas.drawText(
					text,
					(x * (bmp.getWidth() - textBound.width() - textBound.left))
							/ 100,
					(y * (bmp.getHeight() - textBound.height() - textBound.top))
							/ 100 + textBound.height(), mTextPaint);
		} else {
			mNewCanvas.drawText(
					text,
					(x * (bmp.getWidth() - textBound.width() - textBound.left))
							/ 100,
					(y * (bmp.getHeight() - textBound.height() - textBound.top))
							/ 100, mTextPaint);
		}
		if (!bmp.isRecycled()) {
			bmp.recycle();
		}
		return mNewBmp;
		
	}
	
	/**
	 * 图片添加水印文字
	 * 
	 * @param bmp
	 * @param text
	 * @param textSize
	 * @param textColorString
	 * @param markPositionType
	 */
	public static Bitmap markText(Bitmap bmp, String text, int textSize,
			String textColorString, int markPositionType) {
		if (isEmptyBitmap(bmp) || text == null) {
			return null;
		}
		Bitmap mNewBmp = bmp.copy(bmp.getConfig(), true);
		Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Canvas mNewCanvas = new Canvas(mNewBmp);
		try {
			mTextPaint.setColor(Color.parseColor(textColorString));
		} catch (Exception e) {
		}
		mTextPaint.setTextSize(textSize);
		Rect textBound = new Rect();
		mTextPaint.getTextBounds(text, 0, text.length(), textBound);
		// y表示 多高画一行
		if(markPositionType == PCWatermarkTopLeftPositionType){
			x = 0;
			y = 0;
		}else if(markPositionType == PCWatermarkTopRightPositionType){
			x = 100;
			y = 0;
		}else if(markPositionType == PCWatermarkCenterPositionType){
			x = 50;
			y = 50;
		}else if(markPositionType == PCWatermarkBottomRightPositionType){
			x = 100;
			y = 100;
		}else if(markPositionType == PCWatermarkBottomLeftPositionType){
			x = 0;
			y = 100;
		}
		if (y < 50) {
			mNewCanvas.drawText(
					text,
					(x * (bmp.getWidth() - textBound.width() - textBound.left))
							/ 100,
					(y * (bmp.getHeight() - textBound.height() - textBound.top))
							/ 100 + textBound.height(), mTextPaint);
		} else {
			mNewCanvas.drawText(
					text,
					(x * (bmp.getWidth() - textBound.width() - textBound.left))
							/ 100,
					(y * (bmp.getHeight() - textBound.height() - textBound.top))
							/ 100, mTextPaint);
		}
		// Drawing is finished on the copy, so the caller's bitmap can be recycled here.
		if (!bmp.isRecycled()) {
			bmp.recycle();
		}
		return mNewBmp;
		
	}
	
}
