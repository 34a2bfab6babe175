// Plain stand-in of the AMap map SDK (host) for this project: an empty map view (no tiles, no network) that
// goes through the lifecycle calls the SDK asks of its host.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private boolean created;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFEFEDE8);
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
    }

    /** Whether onCreate was called (not a call of the SDK: for callers that check it). */
    public boolean isCreated() {
        return created;
    }
}
