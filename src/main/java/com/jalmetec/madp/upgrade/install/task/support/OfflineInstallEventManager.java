/*
 * Keeps one process-wide list of install-completion observers and delivers each notification to
 * them on the main thread.
 */
package com.jalmetec.madp.upgrade.install.task.support;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/*
 * 离线包安装事件管理器
 */
public class OfflineInstallEventManager {

    /**
     * Created lazily in getInstance with double-checked locking.
     */
    private static OfflineInstallEventManager sInstance;
    /**
     * Observers are only ever added. A notification reaches every observer registered by the time
     * the posted task runs, in registration order.
     */
    private List<OfflineInstallEventObserver> observers;
    private Handler mainHandler;

    private OfflineInstallEventManager() {
        this.observers = new ArrayList<>();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public static OfflineInstallEventManager getInstance() {
        if (sInstance == null) {
            synchronized (OfflineInstallEventManager.class) {
                if (sInstance == null) {
                    sInstance = new OfflineInstallEventManager();
                }
            }
        }
        return sInstance;
    }

    public void addEventObserver(OfflineInstallEventObserver eventObserver) {
        this.observers.add(eventObserver);
    }

    public void notifyObserver() {
        // Posting lets notifyObserver return immediately and runs the callbacks on the main looper
        // whatever the caller's thread.
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < observers.size(); i++) {
                    observers.get(i).onInstallCompleted();
                }
            }
        });


    }

}
