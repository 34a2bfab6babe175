/*
 * Callback through which an asynchronously loaded Bitmap is delivered to the caller.
 */
package com.jalmetec.tezongfu.listener;

import android.graphics.Bitmap;

public interface LoadBitmapCallback {
    void onBitmapLoaded(Bitmap resource);
}
