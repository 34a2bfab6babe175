/*
 * Prepares the upgrade tests' environment around a StandInServer. startGateway starts the server,
 * points RpcConfig's gateway and app credentials at it, turns the domain whitelist off, sets
 * MadpManager up on the Robolectric application, registers free disk space and makes sure an
 * OkDownload singleton exists. await then polls a condition while draining the main looper, so
 * posted callbacks get to run. startGateway must run before the code under test reads RpcConfig.
 */
package com.jalmetec.madp.upgrade;

import static org.junit.Assert.fail;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.jalmetec.madp.framework.manager.MadpManager;
import com.jalmetec.madp.network.config.RpcConfig;
import com.jalmetec.madp.network.domain.RpcDomainConfigHelper;
import com.liulishuo.okdownload.OkDownload;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.function.BooleanSupplier;

import server.StandInServer;

/** Starts the stand-in server as the gateway and waits on the main looper for background jobs. */
final class UpgradeTestSupport {

    /** The app id and secret the stand-in server holds (stubs/server/data/upgrade.json). */
    static final String APP_ID = "madp0123456789ab";
    static final String APP_SECRET = "secret0123456789";

    private UpgradeTestSupport() {
    }

    static StandInServer startGateway() throws Exception {
        StandInServer server = new StandInServer();
        // start() returns the server's base URL, and the gateway calls made from here on go to it.
        RpcConfig.RPC_GW = server.start();
        RpcConfig.appId = APP_ID;
        RpcConfig.appSecret = APP_SECRET;
        // a content check earlier in this JVM may have left its domain whitelist on
        RpcDomainConfigHelper.getInstance().setDomainState(false);
        Application app = RuntimeEnvironment.getApplication();
        MadpManager.getInstance().setup(app);
        // the downloader checks free space before it writes
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
        // OkDownload.with() throws while no singleton exists, and the catch then builds one from
        // the application; an instance left by an earlier test in this JVM is kept as it is.
        try {
            OkDownload.with();
        } catch (RuntimeException notYet) {
            OkDownload.setSingletonInstance(new OkDownload.Builder(app).build());
        }
        return server;
    }

    static void await(String what, BooleanSupplier done) throws InterruptedException {
        // The condition gets 20 seconds of wall time. Each round idles the main looper and then
        // sleeps 20 ms so background threads can progress.
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // A last idle runs the callbacks posted in the round that made the condition true.
        ShadowLooper.idleMainLooper();
    }
}
