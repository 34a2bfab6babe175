package com.jalmetec.madp.framework.inter;

import android.app.Application;

import com.jalmetec.madp.framework.util.common.LogUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Finds the InitializerInterface implementations and calls their init methods ordered by priority.
 */
class InitializerManager$1 implements Runnable {
    /**
     * Must be assigned before run is called; run dereferences it first thing.
     */
    Application application;

    /**
     * Ascending order, lower values first: priorities 1 and 5 give 1 - 5 = -4, so 1 runs first.
     */
    private static int comparePriority(InitializerManager.Entity entity, InitializerManager.Entity entity2) {
        return entity.priority - entity2.priority;
    }

    @Override
    public void run() {
        ArrayList<Class> classList = ClassUtils.findImplementations(
                InitializerInterface.class,
                application.getPackageCodePath(),
                "com.jalmetec.madp");

        List<InitializerManager.Entity> objectList = new ArrayList<>();
        for (Class clazz : classList) {
            try {
                Method method = clazz.getMethod("init", Application.class);
                Object obj = clazz.newInstance();

                // A class needs a public no-arg constructor, init(Application) and getPriority();
                // lacking any, it is printed and skipped.
                Method getPriorityMethod = clazz.getMethod("getPriority");
                getPriorityMethod.setAccessible(true);
                Object priority = getPriorityMethod.invoke(obj);

                // An int return arrives boxed as Integer; any other return type leaves the class
                // out silently.
                if (priority instanceof Integer) {
                    objectList.add(new InitializerManager.Entity(((Integer) priority).intValue(), method, obj));
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        if (!objectList.isEmpty()) {
            // Collections.sort is stable, so equal priorities keep the scan order.
            Collections.sort(objectList, (entity, entity2) -> comparePriority(entity, entity2));

            for (InitializerManager.Entity series : objectList) {
                try {
                    LogUtils.d("InitializerManager run：obj = " + String.valueOf(series.target));
                    Method method = series.method;
                    method.setAccessible(true);
                    method.invoke(series.target, application);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
        // Set, and the listener called, even when nothing ran or some init calls threw.
        InitializerManager.initialized = true;
        if (InitializerManager.finishListener != null) {
            InitializerManager.finishListener.onFinish();
        }
    }
}
