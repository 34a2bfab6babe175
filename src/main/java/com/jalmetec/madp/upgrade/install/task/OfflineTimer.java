/*
 * A Timer that keeps at most one OfflineTask scheduled, running it every minInterval ms with the
 * first run aligned to a wall-clock multiple of minInterval. Its cancel stops the task and its
 * download before stopping the timer thread.
 */
package com.jalmetec.madp.upgrade.install.task;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jalmetec.madp.framework.util.common.LogUtils;

import java.util.Timer;

public class OfflineTimer extends Timer {
    private OfflineTask mTask;

    @Override
    public void cancel() {
        if (mTask != null) mTask.cancel();
        super.cancel();
    }

    public void perform(@NonNull Context context, int maxTryCount, int minInterval) {
        // The previous task is cancelled before a new one is scheduled, so repeated calls leave
        // only one task running.
        if (mTask != null) mTask.cancel();
        long currentTimeMillis = System.currentTimeMillis();
        // Example: minInterval 600000 and now % 600000 = 150000 give a delay of 450000, the next
        // 10-minute boundary. Exactly on a boundary, the delay is a full interval. A minInterval
        // of 0 throws ArithmeticException.
        long delay = minInterval - currentTimeMillis % minInterval;
        LogUtils.d("OfflineManager startLoopTask：delay = "
                + delay / (1000 * 60) + "m" + delay % (1000 * 60) / 1000 + "s");
        mTask = new OfflineTask(context, maxTryCount, null, false);
        // Fixed-delay scheduling: each run starts minInterval after the previous one.
        schedule(mTask, delay, minInterval);
    }
}
