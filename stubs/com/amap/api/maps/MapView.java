// Plain stand-in of the AMap map SDK (host) for this project: an empty map view (no tiles, no network) that
// goes through the lifecycle calls the SDK asks of its host.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFEFEDE8);
    }

    /**
     * The SDK's MapView builds its map here, while this view shows only its background.
     */
    public void onCreate(Bundle savedInstanceState) {
        // no map to create: the view stays empty
    }

    public void onDestroy() {
        // no map to release
    }
}
