/*
 * Runs the app's module initializers at startup. initialize runs a ScanTask on the calling thread,
 * which scans the code for InitializerInterface implementations, creates one instance of each,
 * sorts them by getPriority and calls init(Application) on each in turn. If the scan yields
 * nothing, initializeByClassName calls init on the fixed class-name list instead. Finally the
 * static initialized flag is set and the finish listener, if any, is notified.
 */
package com.jalmetec.madp.framework.inter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.jalmetec.madp.framework.util.common.LogUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InitializerManager {



    /**
     * Each name needs a public init(Application) and a no-argument constructor; a missing class or
     * failing init is printed and skipped, so later names still run.
     */
    public static  void initializeByClassName(@NonNull final Application application) {
        for (String className:initializerClassNames
             ) {
            try {
                Class classInstance = Class.forName(className);
                Method initMethod = classInstance.getMethod("init", Application.class);
                initMethod.invoke(classInstance.newInstance(), application);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }


    public interface FinishListener {
        public void onFinish();
    }

    /**
     * Package-level state shared with ScanTask; initialized turns true after any run, whether or
     * not an initializer failed.
     */
    static boolean initialized = false;
    static FinishListener finishListener = null;

    /**
     * Classes named here need not be present; an absent one raises ClassNotFoundException, which
     * initializeByClassName catches.
     */
    private static String [] initializerClassNames  =new String[]{
            "com.jalmetec.madp.network.init.RpcInit",
            "com.jalmetec.madp.content.init.ContentManagerInit",
            "com.jalmetec.madp.eeuicontainer.init.EEUIContainerInit",
            ("com.jalmetec.madp.container.init.ContainerInit"),
            ("com.jalmetec.madp.security.init.SecurityInit"),
            "com.jalmetec.madp.upgrade.init.UpgradeInit"
    };
    /**
     * Runs the initializers found in the installed code by priority. Where the code cannot be
     * scanned (no dex file), the registered class names run instead, in array order.
     */
    public static void initialize(@NonNull final Application application) {
        // run is called directly rather than on a new thread, so initialize returns only after
        // every init call and the finish notice.
        ScanTask task = new ScanTask();
        task.application = application;
        task.fallback = true;
        task.run();
    }

    /**
     * One initializer to sort and run: its priority, its init method and the instance that init is
     * called on.
     */
    static final class Entity {
        int priority;
        Method method;
        Object target;

        public Entity(int priority, Method method, Object target) {
            this.priority = priority;
            this.method = method;
            this.target = target;
        }
    }


    /**
     * Finds the InitializerInterface implementations and calls their init methods ordered by priority.
     */
    static final class ScanTask implements Runnable {
        Application application;

        /**
         * How many initializers the scan found; 0 when the installed code could not be scanned.
         */
        int found;

        /**
         * When set and the scan finds nothing, the registered class names run before the finish notice.
         */
        boolean fallback;

        /**
         * Negative when the first priority is lower: with priorities 10 and 3 the result is 10 - 3
         * = 7, which places the entry with priority 3 first.
         */
        private static int comparePriority(Entity entity, Entity entity2) {
            return entity.priority - entity2.priority;
        }

        @Override
        public void run() {
            // Only classes whose names match the com.jalmetec.madp prefix pattern and end in Init
            // are considered.
            ArrayList<Class> classList = ClassUtils.findImplementations(
                    InitializerInterface.class,
                    application.getPackageCodePath(),
                    "com.jalmetec.madp");

            List<Entity> objectList = new ArrayList<>();
            for (Class clazz : classList) {
                try {
                    Method method = clazz.getMethod("init", Application.class);
                    // newInstance needs an accessible no-argument constructor; a class without one
                    // is printed and left out.
                    Object instance = clazz.newInstance();

                    Method getPriorityMethod = clazz.getMethod("getPriority");
                    getPriorityMethod.setAccessible(true);
                    Object priority = getPriorityMethod.invoke(instance);

                    // getPriority returns int, which invoke boxes to Integer, so any class that
                    // got this far is added.
                    if (priority instanceof Integer) {
                        objectList.add(new Entity(((Integer) priority).intValue(), method, instance));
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

            found = objectList.size();
            if (!objectList.isEmpty()) {
                // Collections.sort is stable, so initializers with equal priority keep their scan
                // order.
                Collections.sort(objectList, (entity, entity2) -> comparePriority(entity, entity2));

                for (Entity entity : objectList) {
                    // Each init call has its own try, so an exception thrown by one initializer,
                    // wrapped in InvocationTargetException, is printed and the rest still run.
                    try {
                        LogUtils.d("InitializerManager run：obj = " + String.valueOf(entity.target));
                        Method method = entity.method;
                        method.setAccessible(true);
                        method.invoke(entity.target, application);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (found == 0 && fallback) {
                initializeByClassName(application);
            }
            initialized = true;
            if (finishListener != null) {
                finishListener.onFinish();
            }
        }
}

}
