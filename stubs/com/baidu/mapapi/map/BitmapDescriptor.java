// Plain stand-in of the Baidu map SDK (host) for this project: a marker icon (a drawn bitmap;
// none for one made from a resource, which the stand-in map does not draw).
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
