/*
 * Tests of the SDK's screens share this base, which gives each test a running StandInServer and an
 * SDK initialised against it with the gray user u-screens, and closes the server afterwards.
 * openDemo packs a pages.json and index.html into a zip, opens it as a local mini program from a
 * throwaway host activity, and builds the MiniProgramActivity that the host starts. waitFor is the
 * single way tests wait: it alternates idling the main looper with short sleeps, so work done on
 * pool threads can post back and run. row, count and toastText read lists and the SDK's toast
 * dialog in ways that stay safe before the views are ready.
 */
package com.belnetro.sdk.mp.component;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnetro.sdk.mp.R;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.belnetro.sdk.mp.core.AnoleInternalClient;
import com.belnetro.sdk.mp.core.MiniProgramSDKProxy;
import com.belnetro.sdk.mp.page.MiniProgramActivity;
import com.belnetro.sdk.mp.sdk.AnoleAppInfo;
import com.belnetro.sdk.mp.sdk.MiniProgramSDKInitConfig;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import server.StandInServer;

/**
 * Common set-up of the SDK tests (screens and core): the stand-in server, the SDK initialised against it
 * with a gray user, and waiting for pool-thread work to come back to the main thread.
 */
public abstract class ScreenTestSupport {

    /**
     * Built anew for every test in startSdk and stopped in stopServer, so routes a test adds never
     * reach the next one.
     */
    protected StandInServer server;
    protected Application app;

    @Before
    public void startSdk() throws Exception {
        // start() supplies the API server address, so the server must exist before the config is
        // filled.
        server = new StandInServer();
        MiniProgramSDKInitConfig config = new MiniProgramSDKInitConfig();
        config.setApiServer(server.start());
        config.setSdkKey("mp-sdk-key");
        config.setSdkSecret("mp-sdk-secret-0001");
        app = RuntimeEnvironment.getApplication();
        // The package info gets version name 1.0.0 before initialize runs, so anything the SDK
        // reads from it at start-up is already set.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.0";
        AnoleInternalClient.getInstance().initialize(app, config);
        // each test's app has fresh files: its database too (the SDK keeps one open per process)
        org.robolectric.util.ReflectionHelpers.setStaticField(com.belnetro.sdk.mp.storage.database.MiniProgramDBInstance.class, "instance", null);
        // Every test asserts against this id: in server confirmations, feedback bodies and
        // database queries keyed by user.
        AnoleInternalClient.getInstance().getSessionStorage().setAnoleGrayUserId("u-screens");
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** Installs the "demo" mini program from a zip with these pages and starts the screen the install opens. */
    protected MiniProgramActivity openDemo(String pagesJson) throws Exception {
        // The zip goes in the app's cache dir, and its absolute path is what the app info carries.
        File pkg = new File(app.getCacheDir(), "demo.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(pkg))) {
            out.putNextEntry(new ZipEntry("pages.json"));
            out.write(pagesJson.getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("index.html"));
            out.write("<html><body>demo</body></html>".getBytes(StandardCharsets.UTF_8));
        }
        // appKey holds the zip's path and appSecret the string 1.0.0; SupportNonPublicField lets
        // fastjson fill AnoleAppInfo fields that have no public setter.
        String info = "{\"appId\":\"demo\",\"appKey\":\"" + pkg.getAbsolutePath() + "\",\"appSecret\":\"1.0.0\"}";
        // The host needs setup() so it can start activities; Robolectric only records those starts
        // and never launches them.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new MiniProgramSDKProxy().openLocalMiniProgram(host, JSON.parseObject(info, AnoleAppInfo.class, Feature.SupportNonPublicField));
        AtomicReference<Intent> started = new AtomicReference<>();
        // getNextStartedActivity takes the intent off the queue, so a later poll would return
        // null; the reference keeps the intent once it has been seen.
        waitFor(() -> {
            Intent next = shadowOf(host).getNextStartedActivity();
            if (next != null) {
                started.set(next);
            }
            return started.get() != null;
        });
        // The recorded intent is built by hand, because nothing else would create the screen.
        MiniProgramActivity activity = Robolectric.buildActivity(MiniProgramActivity.class, started.get()).setup().get();
        // Returns only after the app exists, has a current page, and reports the title Demo, so
        // callers can touch the menu and page right away.
        waitFor(() -> activity.getApp() != null && activity.getApp().getCurrentPage() != null
                && "Demo".equals(activity.getApp().getAppInfo().getAppTitle()));
        return activity;
    }

    /**
     * Each round idles the main looper and then sleeps 20 ms. After at most 500 rounds, roughly 10
     * s of sleep, there is one last idle before the assert, so a condition that turns true on the
     * last round still passes. Otherwise the test fails with "timed out".
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The row at position, after laying the list out at phone size. */
    protected static View row(RecyclerView list, int position) {
        // Re-measured on every call, 1080 px wide exactly and at most 1920 px tall, so rows the
        // adapter added since the last call get view holders. A position that does not fit in that
        // height has no holder, and the call then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int count(RecyclerView list) {
        // A list with no adapter yet counts as 0, so waits can poll it before the screen binds
        // data.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The text of the SDK's toast dialog shown last, or null when none shows. */
    protected static String toastText() {
        // Only the latest dialog is checked, so a toast that an older dialog covers reads as none.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        // A showing dialog that is not the toast, such as a chooser, has no toast_text view and
        // also gives null.
        TextView text = dialog.findViewById(R.id.toast_text);
        return text == null ? null : text.getText().toString();
    }
}
