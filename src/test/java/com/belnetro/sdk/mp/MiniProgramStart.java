/*
 * Runs one host's journey through the SDK's own screens: the test server is started and its URL,
 * key and secret go into the SDK config before initialize, then each screen is built from the
 * intent the previous one recorded. Between steps waitFor polls idle, which is true once no
 * loading dialog shows, and show saves the screen after its requests are answered.
 */
package com.belnetro.sdk.mp;

import static com.belnetro.sdk.mp.component.ScreenTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belnetro.sdk.mp.component.search.AnoleHomeActivity;
import com.belnetro.sdk.mp.component.search.SearchAppActivity;
import com.belnetro.sdk.mp.core.AnoleInternalClient;
import com.belnetro.sdk.mp.page.MiniProgramActivity;
import com.belnetro.sdk.mp.sdk.MiniProgramSDKInitConfig;
import com.belnetro.sdk.mp.views.MPSearchEditText;
import com.jalmetec.tezongfu.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * The mini-program SDK's start (see README), doing a host's part and no more: starts the stand-in
 * server, initializes the SDK with its server, key and secret, sets the user, opens the SDK's home,
 * searches there and opens a mini program, then opens the home again, whose 最近使用 lists it. Each
 * screen is printed as its visible texts and saved as target/sdk-N-Name.png. Not part of the test
 * suite: run it with {@code mvn -B -o test -Dtest=MiniProgramStart}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// the SDK is a library: a plain Application hosts it
@Config(application = Application.class, qualifiers = "w360dp-h640dp-xhdpi")
public class MiniProgramStart {

    /**
     * Counts saved screens, so show numbers each file one higher than the last.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer();
        MiniProgramSDKInitConfig config = new MiniProgramSDKInitConfig();
        config.setApiServer(server.start());
        // the SDK's key and secret the stand-in knows (stubs/server/data/applet/sdk.json)
        config.setSdkKey("mp-sdk-key");
        config.setSdkSecret("mp-sdk-secret-0001");
        Application host = RuntimeEnvironment.getApplication();
        // a host's build has a version name, which the SDK sends with its requests
        shadowOf(host.getPackageManager()).getInternalMutablePackageInfo(host.getPackageName()).versionName = "1.0.0";
        AnoleInternalClient.getInstance().initialize(host, config);
        AnoleInternalClient.getInstance().getSessionStorage().setAnoleGrayUserId("u-example");
        System.out.println("stand-in server: " + config.getApiServer());

        AnoleHomeActivity home = Robolectric.buildActivity(AnoleHomeActivity.class).setup().get();
        // The home requests its data on creation; waiting until the loading dialog is gone keeps
        // show from saving a half-loaded screen.
        waitFor(MiniProgramStart::idle);
        show(home);
        home.findViewById(R.id.tvSerarch).performClick();
        // The search screen is started for a result, so its intent is taken from the for-result
        // record.
        SearchAppActivity search = Robolectric.buildActivity(SearchAppActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        MPSearchEditText field = search.findViewById(R.id.etSerarch);
        field.setText("weather");
        // Only an Enter key down is sent; the search starts from it, as the wait below shows.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Both conditions: the results panel is shown and the loading dialog is gone.
        waitFor(() -> search.findViewById(R.id.llSearchAfter).getVisibility() == View.VISIBLE && idle());
        show(search);

        RecyclerView results = search.findViewById(R.id.rvSearchResult);
        // The first result's holder exists only once the list is laid out, which setup and the
        // waits above provide; clicking its rlApp row opens the mini program.
        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlApp).performClick();
        Intent opened = shadowOf(search).getNextStartedActivity();
        MiniProgramActivity miniProgram = Robolectric.buildActivity(MiniProgramActivity.class, opened).setup().get();
        waitFor(() -> miniProgram.getApp() != null && miniProgram.getApp().getCurrentPage() != null);
        show(miniProgram);
        // Closes the mini program before the home opens again.
        miniProgram.onBackPressed();

        AnoleHomeActivity again = Robolectric.buildActivity(AnoleHomeActivity.class).setup().get();
        RecyclerView recent = again.findViewById(R.id.rvRecentUsed);
        // Waits for the recent list to get an adapter as well as for the dialog to close.
        waitFor(() -> idle() && recent.getAdapter() != null);
        show(again);
        server.stop();
    }

    /** True when the SDK's loading dialog does not show (the screen's request has its answer). */
    private static boolean idle() {
        // getLatestDialog is null when no dialog has been shown in this test.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing();
    }

    private void show(Activity activity) throws Exception {
        // Passes sdk, the next number and the activity's simple class name with its decor view,
        // giving the names sdk-N-Name.
        AppStart.show("sdk", ++shots, activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }
}
