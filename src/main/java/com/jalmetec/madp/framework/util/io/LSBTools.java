package com.jalmetec.madp.framework.util.io;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads text carried in the least significant bits of an image: the low bit of red, green and
 * blue of each pixel in row order, eight bits a byte (high bit first). The first four bytes give
 * the length of the UTF-8 text that follows (big-endian).
 */
public class LSBTools {

    /**
     * The carried text, or "" when the stream is no image or carries none.
     */
    public static String readDataFromImage(InputStream inputStream) {
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        if (bitmap == null) {
            return "";
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int capacity = pixels.length * 3 / 8;
        if (capacity < 4) {
            return "";
        }
        byte[] head = readBytes(pixels, 0, 4);
        int length = ((head[0] & 0xff) << 24) | ((head[1] & 0xff) << 16) | ((head[2] & 0xff) << 8) | (head[3] & 0xff);
        if (length <= 0 || length > capacity - 4) {
            return "";
        }
        return new String(readBytes(pixels, 4, length), StandardCharsets.UTF_8);
    }

    private static byte[] readBytes(int[] pixels, int offset, int count) {
        byte[] out = new byte[count];
        for (int i = 0; i < count * 8; i++) {
            int bit = (offset + i / 8) * 8 + i % 8;
            int pixel = pixels[bit / 3];
            int shift = 16 - 8 * (bit % 3);
            out[i / 8] = (byte) ((out[i / 8] << 1) | ((pixel >> shift) & 1));
        }
        return out;
    }
}
