// Plain stand-in of the Baidu location SDK (host) for this project. It has no positioning of its own: a started
// client reports a fix only when a test has set one (setLocation), delivered on the main thread to the
// listeners registered then. As in the SDK, a client can be made only after the user agreed to the privacy terms.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {
    private static boolean agreePrivacy;
    private static BDLocation testLocation;

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) throws Exception {
        if (!agreePrivacy) {
            throw new IllegalStateException(
                    "the privacy terms were not agreed: call LocationClient.setAgreePrivacy(true) first");
        }
        this.context = context.getApplicationContext();
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    /** For tests: the fix every started client reports (null: none). */
    public static void setLocation(BDLocation location) {
        testLocation = location;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        // a set fix is reported as it is, whatever the option asks
    }

    public void start() {
        started = true;
        final BDLocation location = testLocation;
        if (location != null) {
            // One post per start; the SDK keeps reporting at each scan span of 1000 ms or more
            // while started.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (started) {
                        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                            listener.onReceiveLocation(location);
                        }
                    }
                }
            });
        }
    }

    public void stop() {
        started = false;
    }
}
