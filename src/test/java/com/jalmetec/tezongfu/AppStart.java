/*
 * Drives the app from launch for inspection and asserts nothing. start brings up a StandInServer,
 * points ApiConfig, WebApiConfig and RpcConfig at it, and lets the lazily loaded manifest
 * application start. It then resolves the launcher activity and walks at most six screens,
 * following the intent each activity starts next and answering a blocking dialog when there is
 * one. settle lets background calls and timed posts run. show prints each screen's visible texts
 * and renders its decor view to a PNG under target. The shots counter numbers those images across
 * one run.
 */
package com.jalmetec.tezongfu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmetec.madp.network.config.RpcConfig;
import com.jalmetec.tezongfu.api.ApiConfig;
import com.jalmetec.tezongfu.api.WebApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import server.StandInServer;

/**
 * The start command (see README): starts the stand-in server on 127.0.0.1, points the app's settings
 * at it, boots the application named in the manifest, fires the launcher intent and follows the
 * activities the app starts. Each screen (and each dialog it shows) is printed as its visible texts
 * and saved as target/start-N-Name.png. Not part of the test suite: run it with
 * {@code mvn -B -o test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /**
     * Incremented before each use in show, so the first saved screen is numbered 1.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer();
        String url = server.start();
        // Set before the application is first touched, so anything it reads while starting already
        // points at the server.
        pointAt(url);
        System.out.println("stand-in server: " + url);
        // the application from the manifest starts here (lazy), then the settings it read are set again
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        pointAt(url);
        // ShadowProcess only records a kill and does not end the JVM, so the walk goes on after
        // reporting it.
        if (ShadowProcess.wasKilled(android.os.Process.myPid())) {
            // the signature check failed: on a device the process would end here
            System.out.println("application killed its process (the signature check refused this build)");
        }

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The query is limited to this package and the launcher category. found.get(0) takes the
        // first match, so the manifest must declare at least one launcher activity.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        Intent next = launch.setClassName(launch.getPackage(), found.get(0).activityInfo.name);
        // Six is a cap on the walk. It stops earlier when a screen starts nothing, even after its
        // dialog has been answered.
        for (int screens = 0; next != null && screens < 6; screens++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // Two seconds of looper time and real time let the screen's first network answers and
            // delayed posts arrive before it is captured.
            settle(2000);
            show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started == null) {
                // a dialog may stand in the way (e.g. the permission reminder): show it and agree
                settle(1500);
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    show(activity.getClass().getSimpleName() + "-" + dialog.getClass().getSimpleName(),
                            dialog.getWindow().getDecorView());
                    // The id is looked up by name at run time, so the dialog is only answered when
                    // it holds a view with that id.
                    int sure = activity.getResources().getIdentifier("sure_btn", "id", activity.getPackageName());
                    View button = dialog.findViewById(sure);
                    if (button != null) {
                        button.performClick();
                        settle(500);
                    }
                }
                // Checked again because the click may be what starts the next activity.
                started = shadowOf(activity).getNextStartedActivity();
            }
            next = started;
        }
        server.stop();
    }

    private static void pointAt(String url) {
        // Same URL layout as AppTestSupport.startStandIn, with the RPC gateway pointed at the same
        // server as well.
        ApiConfig.baseUrl = url;
        ApiConfig.apiUrl = url + "/app/api/";
        ApiConfig.trackUrl = url + "/api/zsap-track-server/track/upload";
        ApiConfig.dictUrl = url + "/zsap/file/dict/";
        WebApiConfig.webBaseUrl = url + "/mobile/#/";
        RpcConfig.RPC_GW = url;
    }

    /** Runs the main looper for the given time while the background calls to the stand-in finish. */
    private static void settle(long millis) throws InterruptedException {
        // Works in steps of 100 ms. For example, settle(2000) makes 20 rounds, each advancing the
        // looper clock by 100 ms and sleeping 100 ms of real time for the HTTP threads.
        for (long waited = 0; waited < millis; waited += 100) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        // A final idle runs what the last round posted, without moving the clock further.
        ShadowLooper.idleMainLooper();
    }

    private void show(String name, View root) throws Exception {
        show("start", ++shots, name, root);
    }

    /** Prints the visible texts of a screen and saves it as target/{prefix}-{number}-{name}.png. */
    public static void show(String prefix, int number, String name, View root) throws Exception {
        System.out.println("== screen " + number + ": " + name);
        printTexts(root, "  ");
        // A view that has not been laid out has zero size, and Bitmap.createBitmap rejects zero
        // dimensions, so such screens are printed but not saved.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // FileOutputStream needs the target folder to exist already. Names read, for example,
            // start-3-MainActivity.png.
            File file = new File("target", prefix + "-" + number + "-" + name + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument of 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  saved " + file);
        }
    }

    private static void printTexts(View view, String indent) {
        // An invisible or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are dropped and line breaks become spaces, so each text stays on one
            // output line. The indent is passed on unchanged, so every text shares one level
            // whatever its depth.
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println(indent + text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
