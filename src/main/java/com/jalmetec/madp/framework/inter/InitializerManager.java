package com.jalmetec.madp.framework.inter;

import android.app.Application;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class InitializerManager {



    /**
     * Each listed class is loaded, built with its no-arg constructor and passed the application
     * through a public init(Application). A class that is missing or lacks that method is printed
     * and skipped, so the rest still run in array order.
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
     * Read and set by the scanning Runnable in this package once its initializers have run.
     */
    static boolean initialized = false;
    static FinishListener finishListener = null;

    /**
     * The order of this array is the order in which the init methods run.
     */
    private static String [] initializerClassNames  =new String[]{
            "com.jalmetec.madp.network.init.RpcInit",
            "com.jalmetec.madp.content.init.ContentManagerInit",
            "com.jalmetec.madp.eeuicontainer.init.EEUIContainerInit",
            ("com.jalmetec.madp.container.init.ContainerInit"),
            ("com.jalmetec.madp.security.init.SecurityInit"),
            "com.jalmetec.madp.upgrade.init.UpgradeInit"
    };
    public static void initialize(@NonNull final Application application) {
        initializeByClassName(application);

    }

    /**
     * Pairs an initializer instance with its init method and the priority it is sorted by.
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

}
