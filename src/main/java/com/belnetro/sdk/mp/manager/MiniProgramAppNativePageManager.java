/*
 * Keeps a list of the native screens a mini program opened, each at most once, and finishes them
 * all on request; removing a screen that isn't listed does nothing.
 */
package com.belnetro.sdk.mp.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The native screens a mini program opened (feedback, about...): kept so they can be closed
 * together with the app.
 */
public class MiniProgramAppNativePageManager {

    private final List<Activity> activities = new ArrayList<>();

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivities() {
        // Iterates over a copy so a removeActivity call during the loop cannot break the
        // iteration. Screens already finishing are skipped, and the list is emptied afterwards.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
