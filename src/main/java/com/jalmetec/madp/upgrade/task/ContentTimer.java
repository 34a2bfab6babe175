/*
 * Runs one ContentTask on this timer's thread after a delay in milliseconds, and replaces any task
 * still pending; cancel() stops the current task and then the timer.
 */
package com.jalmetec.madp.upgrade.task;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jalmetec.madp.upgrade.callback.OnContentUpdateCallback;

import java.util.Timer;

public class ContentTimer extends Timer {

    private ContentTask mTask;

    @Override
    public void cancel() {
        if (mTask != null) {
            mTask.cancel();
        }
        super.cancel();
    }

    public void perform(@NonNull Context context,
                        OnContentUpdateCallback callback,
                        int maxTryCount, int delay) {

        if (mTask != null) {
            mTask.cancel();
        }

        // A new task is built on each call because java.util.Timer rejects a TimerTask that was
        // already scheduled or cancelled.
        mTask = new ContentTask(context, callback, maxTryCount);
        schedule(mTask, delay);
    }
    
}
