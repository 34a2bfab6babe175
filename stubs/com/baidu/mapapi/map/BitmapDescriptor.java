// Plain stand-in of the Baidu map SDK (host) for this project: a marker icon (a resource id or a drawn bitmap).
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final int resourceId;
    final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /** The drawable resource the icon was made from, 0 when it was drawn from a view. */
    public int getResourceId() {
        return resourceId;
    }

    /** The drawn icon, null for an icon made from a resource. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
