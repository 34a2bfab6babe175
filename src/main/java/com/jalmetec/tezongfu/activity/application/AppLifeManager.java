/*
 * Keeps one app-wide list of activities in the order callers add them, and finishes them one at a
 * time, all at once, all but one class, or all but the newest. The shared instance is built lazily
 * on the first getInstance call, and the list is public, so every caller works on the same
 * entries.
 */
package com.jalmetec.tezongfu.activity.application;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 具体实施Activity的管理器
 */
public class AppLifeManager {
    private static AppLifeManager appLifeManager;
    public List<Activity> activities = new ArrayList<>();

    /**
     * Returns the single shared instance, creating it on first use.
     */
    public static AppLifeManager getInstance() {
        if (appLifeManager == null) {
            appLifeManager = new AppLifeManager();
        }
        return appLifeManager;
    }

    /* 添加Activity */
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /* 销毁指定Activity */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    /* 销毁所有的Activity */
    public void finishAll() {
        if (activities != null){
            // Finishes every listed activity but leaves their entries in the list.
            for (Activity activity : activities) {
                activity.finish();
            }
        }
    }

    /* 遍历所有Activity并finish(除了 MainActivity ) */
    public void finishAllExceptMain(){
        if (activities != null) {
            for (Activity activity : activities) {
                // Compares the exact fully qualified class name, so a subclass of that activity is
                // still finished.
                if (activity.getClass().getName().equals("com.jalmetec.tezongfu.activity.MainActivity")) {
                    continue;
                }
                activity.finish();
            }
        }
    }

    /* 除了最后一个Activity以外全部finish */
    public void  finishAllExceptLast() {
        if (activities != null) {
            // Removes from the front, which is the oldest addition, until one entry remains; for
            // [A, B, C] it finishes A, then B, and keeps C.
            while (activities.size() > 1) {
                Activity activity = activities.get(0);
                activities.remove(activity);
                activity.finish();
            }
        }
    }
}
