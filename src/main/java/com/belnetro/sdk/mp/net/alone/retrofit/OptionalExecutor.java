/*
 * Process-wide helper for running work on the Android main thread, built once as INSTANCE with a
 * Handler on the main looper. runOnMainThread runs inline when already on the main thread and
 * posts otherwise. postToMainThread always posts, and execute runs the task on the calling thread.
 */
package com.belnetro.sdk.mp.net.alone.retrofit;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 主线程执行器
 */
public final class OptionalExecutor implements Executor {
    private final ExecutorService diskExecutor;
    private final Handler mainHandler;
    
    private OptionalExecutor() {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.diskExecutor = Executors.newFixedThreadPool(2, new ThreadFactory() {
            private final AtomicInteger threadCounter = new AtomicInteger(0);
            
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r);
                thread.setName(String.format(Locale.getDefault(), "optional_disk_io_%d", threadCounter.getAndIncrement()));
                return thread;
            }
        });
    }
    
    public static OptionalExecutor getInstance() {
        return INSTANCE;
    }
    
    private static final OptionalExecutor INSTANCE = new OptionalExecutor();
    
    /**
     * Returns {@code true} if the current thread is the main thread.
     */
    public static boolean isMainThread() {
        // Compares the main looper's thread with the current one, so it works from any thread,
        // even one without a Looper of its own.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
    
    public void runOnMainThread(@NonNull Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
    
    public void postToMainThread(@NonNull Runnable runnable) {
        // Always queued, even from the main thread, so the task runs after the current main-thread
        // work returns.
        mainHandler.post(runnable);
    }
    
    /**
     * 同步线程
     * */
    @Override
    public void execute(@NonNull Runnable command) {
        command.run();
    }
    
}
