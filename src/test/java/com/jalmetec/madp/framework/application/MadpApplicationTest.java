/*
 * Checks that an application class extending MadpApplication starts the framework in its onCreate.
 * That start-up gives MadpManager the application, makes CrashHandler the default
 * uncaught-exception handler, tracks activities as they are created and runs the module
 * initializers. The handler captured when the test is built is put back after each test, so later
 * tests keep the JVM's own handler.
 */
package com.jalmetec.madp.framework.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jalmetec.madp.framework.manager.MadpManager;
import com.jalmetec.madp.network.config.RpcConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Start-up as the app runs it: an Application extending MadpApplication starts the framework.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MadpApplicationTest.App.class)
public class MadpApplicationTest {

    public static class App extends MadpApplication {
    }

    /**
     * Captured when the test instance is constructed so that restoreHandler can reinstate it.
     */
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restoreHandler() {
        // CrashHandler ends the process on any uncaught exception; the test JVM keeps its own.
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }

    @Test
    public void onCreateSetsUpManagerTracksActivitiesAndRegistersCrashHandler() {
        // The cast only succeeds because @Config installs App as the application.
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, MadpManager.getInstance().getFrameworkApplication());
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

        // setup() takes the activity through create, start and resume, so any lifecycle callbacks
        // registered during onCreate see it as the current activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(activity, MadpManager.getInstance().getCurrentActivity());
        assertTrue(MadpManager.getInstance().activityList.contains(activity));
        // The initializers of the parts in the build ran: RpcInit read the gateway from the assets.
        assertEquals("http://127.0.0.1:8080", RpcConfig.RPC_GW);
    }
}
