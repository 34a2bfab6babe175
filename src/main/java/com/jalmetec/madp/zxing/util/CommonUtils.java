/*
 * Converts dp to pixels, rounding to the nearest pixel: 10 dp at density 2.75 gives 27.5, and
 * adding 0.5 then truncating gives 28.
 */
package com.jalmetec.madp.zxing.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class CommonUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
