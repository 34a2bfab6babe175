/*
 * ThreadFactory that gives every new thread the priority passed to the constructor.
 */
package com.belnetro.sdk.mp.threadpool.factory;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

public class DefaultThreadFactory implements ThreadFactory {

    /**
     * This value goes unchecked to setPriority, so a value outside 1 to 10 makes newThread throw
     * IllegalArgumentException.
     */
    private int priority;

    public DefaultThreadFactory(int priority) {
        this.priority = priority;
    }

    @Override
    public Thread newThread(@NonNull Runnable r) {
        Thread thread = new Thread(r);
        thread.setPriority(priority);
        return thread;
    }
}
