/*
 * Resolves resource ids by name at runtime through the application context, for resources the code
 * cannot refer to through R.
 */
package com.jalmetec.madp.framework.util.reflect;

import android.content.Context;

import com.jalmetec.madp.framework.util.app.AppUtil;

/**
 * Looks resources up by name in the application's package; 0 when there is none.
 */
public class ResManager {

    public static int getIdInt(String name) {
        return getResId(name, "id");
    }

    public static int getDrawableInt(String name) {
        int id = getResId(name, "drawable");
        // Drawables are searched first; when none has that name, the mipmap type is tried.
        return id != 0 ? id : getResId(name, "mipmap");
    }

    public static int getColorInt(String name) {
        return getResId(name, "color");
    }

    private static int getResId(String name, String type) {
        Context context = AppUtil.getApplicationContext();
        // getIdentifier returns 0 when nothing matches, and every lookup above passes that 0 on.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
