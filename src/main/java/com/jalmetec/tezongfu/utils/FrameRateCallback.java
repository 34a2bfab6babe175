/*
 * Choreographer callback that counts frames in windows of at least one second. It keeps its state
 * in FrameRateMonitor and re-registers itself on every frame.
 */
package com.jalmetec.tezongfu.utils;

import android.os.SystemClock;
import android.view.Choreographer;

class FrameRateCallback implements Choreographer.FrameCallback {
    @Override
    public void doFrame(long frameTimeNanos) {
        if (FrameRateMonitor.getLastFrameTime() != 0) {
            long frameDurationMillis = (frameTimeNanos - FrameRateMonitor.getLastFrameTime()) / 1000000;
            FrameRateMonitor.setFrameCount(FrameRateMonitor.getFrameCount() + 1);

            long elapsedMillis = SystemClock.elapsedRealtime() - FrameRateMonitor.getWindowStart();
            if (elapsedMillis >= 1000) {
                // Example: 75 frames over 1250 ms gives 75 / 1.25 = 60 frames per second.
                float frameRate = FrameRateMonitor.getFrameCount() / (elapsedMillis / 1000.0f);
                FrameRateMonitor.setFrameCount(0); // Reset the frame count for the next window
                FrameRateMonitor.setWindowStart(SystemClock.elapsedRealtime()); // Reset the window
            }
        }

        FrameRateMonitor.setLastFrameTime(frameTimeNanos);

        Choreographer.getInstance().postFrameCallback(this);
    }
}
