/*
 * Renders a string as a black-on-white QR bitmap. ZXing's MultiFormatWriter encodes it at 300×300
 * with zero margin, trimMatrix crops the result to the code's enclosing rectangle, and the cropped
 * bits become ARGB pixels one row at a time. Empty input or any exception yields null.
 */
package com.jalmetec.tezongfu.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public class ZxingUtils {


    /**
     * zxing生成二维码(白底黑色二维码)
     *
     * @param content 文本
     */
    public static Bitmap encodeQrCode(String content) {
        try {
            if (TextUtils.isEmpty(content)) {
                return null;
            }
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.MARGIN, 0);//设置二维码边的空度，非负数

            MultiFormatWriter writer = new MultiFormatWriter();
            // 300 is the requested size; because the matrix is trimmed afterwards, the final
            // bitmap may be smaller, and its size depends on the content.
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, 300, 300, hints);
            //压缩去白的那个边
            bitMatrix = trimMatrix(bitMatrix);

            //获得高和宽
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // 二维矩阵转为二维像素数组,也就是一直横着排了
            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    // Set bits become opaque black and clear bits opaque white, stored row by row
                    // at index y*width + x.
                    pixels[offset + x] = bitMatrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * 压缩去白的那个边
     * <p>
     * 按二维码的包围矩形裁掉白边
     */
    private static BitMatrix trimMatrix(BitMatrix original) {
        // The rectangle is {left, top, width, height}; copying bit (left+x, top+y) to (x, y) moves
        // the code to the origin.
        int[] rect = original.getEnclosingRectangle();

        int resWidth = rect[2];
        int resHeight = rect[3];

        BitMatrix res = new BitMatrix(resWidth, resHeight);
        res.clear();
        for (int y = 0; y < resHeight; y++) {
            for (int x = 0; x < resWidth; x++) {
                if (original.get(rect[0] + x, rect[1] + y))
                    res.set(x, y);
            }
        }

        return res;
    }


}
