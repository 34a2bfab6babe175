/*
 * Application entry point that initialises MadpFramework in onCreate. It keeps text at the default
 * font scale by resetting the resource configuration whenever that configuration reports a scale
 * other than 1.0.
 */
package com.jalmetec.madp.framework.application;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.jalmetec.madp.framework.manager.MadpFramework;

public class MadpApplication extends FrameworkApplication {

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources.getConfiguration().fontScale != 1.0F) {
            android.content.res.Configuration configuration = new android.content.res.Configuration();
            // setToDefaults resets every field, so the whole configuration is replaced by
            // defaults, not only fontScale.
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        // 非默认值
        if (newConfig.fontScale != 1)
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MadpFramework.init(this);
    }

}
