/*
 * Acts as the process-wide last resort for uncaught exceptions. Once register has run, any
 * throwable that escapes a thread has its stack trace printed, and then the process is killed from
 * a separate thread.
 */
package com.jalmetec.madp.framework.application;

import android.os.Process;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;


    /**
     * 单例模式，保证只有一个CrashHandler实例
     */
    public static CrashHandler getInstance() {

        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    /**
     * 杀掉整个进程
     */
    private void killApp(Throwable ex) {
        // uncaughtException returns right after starting this thread, so the kill happens
        // asynchronously.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Process.killProcess(Process.myPid());
                System.exit(0);
            }
        }).start();
    }


    public void register() {
        // Replaces the previous default handler, which is neither kept nor called.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }


    @Override
    public void uncaughtException(Thread t, Throwable e) {
        e.printStackTrace();

        // 结束进程
        killApp(e);
    }


}
