/*
 * Lazily creates one background-priority HandlerThread and a Handler bound to its looper, both
 * kept in static fields. getInstance and getHandler start them under the class lock on first use.
 * post forwards runnables to that shared handler, drops null, and logs anything thrown while
 * posting.
 */
package com.baidu.xclient.gdid.background;

import android.os.Handler;
import android.os.HandlerThread;

public class BackgroundThread extends HandlerThread {
    public static BackgroundThread instance;
    public static Handler handler;


    public BackgroundThread() {
        super("BackgroundThread", android.os.Process.THREAD_PRIORITY_BACKGROUND);
    }

    public static void ensureStarted() {
        if (instance == null) {
            instance = new BackgroundThread();
            instance.start();
            // getLooper waits until the started thread has prepared its looper, so start must come
            // before building the handler.
            handler = new Handler(instance.getLooper());
        }
    }

    public static BackgroundThread getInstance() {
        synchronized (BackgroundThread.class) {
            ensureStarted();
            return instance;
        }
    }

    public static Handler getHandler() {
        synchronized (BackgroundThread.class) {
            ensureStarted();
            return handler;
        }
    }

    /**
     * 加一层保护，只post runnable，捕捉所有异常
     */
    public void post(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        try {
            getHandler().post(runnable);
        } catch (Throwable ee) {
            ExceptionLogger.log(ee);
        }
    }

}
