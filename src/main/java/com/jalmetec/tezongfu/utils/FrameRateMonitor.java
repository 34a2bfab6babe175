/*
 * Shared static state for FrameRateCallback: the window start in elapsedRealtime milliseconds, the
 * previous frame time in Choreographer nanoseconds (0 means no frame seen yet), and the number of
 * frames counted in the current window.
 */
package com.jalmetec.tezongfu.utils;

public class FrameRateMonitor {
    private static long windowStartMillis;
    private static long lastFrameTimeNanos = 0;
    private static long frameCount = 0;

    static long getFrameCount() {
        return frameCount;
    }

    static long getLastFrameTime() {
        return lastFrameTimeNanos;
    }

    static long getWindowStart() {
        return windowStartMillis;
    }

    static void setFrameCount(long count) {
        frameCount = count;
    }

    static void setLastFrameTime(long time) {
        lastFrameTimeNanos = time;
    }

    static void setWindowStart(long start) {
        windowStartMillis = start;
    }
}
