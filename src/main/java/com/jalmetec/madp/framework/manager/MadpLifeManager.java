/*
 * Tracks the app's activities and foreground state through lifecycle callbacks registered in
 * setup, and holds the Application for getFrameworkApplication.
 */
package com.jalmetec.madp.framework.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

abstract class MadpLifeManager implements IMadpManager {

    private Application application;

    /**
     * Holds every activity created and not yet destroyed, in creation order.
     */
    public List<Activity> activityList = new ArrayList<>();


    /**
     * A weak reference to the last resumed activity, so holding it does not keep a finished
     * activity in memory; get returns null once it is collected.
     */
    private WeakReference<Activity> sCurrentActivityWeakRef;

    public Activity getCurrentActivity() {
        if (sCurrentActivityWeakRef != null) return sCurrentActivityWeakRef.get();
        return null;
    }

    public Application getFrameworkApplication() {
        if (null == application) {
            // Thrown until setup has stored the Application.
            throw new IllegalStateException("Madp framework SDK not initialization,please extends MadpAppliction or MadpFramework.init()");
        }
        return application;
    }

    /**
     * Started minus stopped activities: with A and B started it is 2, and after both stop it is 0,
     * so the app is marked inactive and the time is recorded.
     */
    private int mFinalCount;

    /**
     * 应用是否活动
     */
    private static boolean isActive = true;


    /**
     * 后台最后一次活动时间
     */
    private long lastActiveTime;

    /**
     * Each call registers another callback object, so calling it twice would count every event
     * twice.
     */
    public void setup(Application app) {
        this.application = app;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityList.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                mFinalCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                sCurrentActivityWeakRef = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                mFinalCount--;
                if (mFinalCount == 0) {
                    isActive = false;
                    //记录后台最后一次活动时间
                    lastActiveTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityList.remove(activity);
            }
        });
    }
}
