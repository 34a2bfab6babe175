// Plain stand-in of the AMap location SDK (host) for this project. It has no positioning of its own: a started
// client reports a fix only when a test has set one (setLocation). As in the SDK, each setLocationListener adds a
// listener; the fix goes on the main thread to every listener the client holds then.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private static AMapLocation testLocation;

    private final Context context;
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context参数不能为null");
        }
        this.context = context.getApplicationContext();
    }

    /** For tests: the fix every started client reports (null: none). */
    public static void setLocation(AMapLocation location) {
        testLocation = location;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener参数不能为null");
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Nothing is located in this stub, and each call posts the set fix at most once, even with
     * onceLocation off. The SDK keeps reporting at the set interval until stopped.
     */
    public void startLocation() {
        started = true;
        final AMapLocation location = testLocation;
        if (location != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (started) {
                        for (AMapLocationListener listener : new ArrayList<>(listeners)) {
                            listener.onLocationChanged(location);
                        }
                        if (option.isOnceLocation()) {
                            started = false;
                        }
                    }
                }
            });
        }
    }

    public void stopLocation() {
        started = false;
    }

    /** Stops and forgets every listener; the client is not used again. */
    public void onDestroy() {
        started = false;
        listeners.clear();
    }
}
