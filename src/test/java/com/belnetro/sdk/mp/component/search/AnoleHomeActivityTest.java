/*
 * The home screen's two lists are tested here: favourites, which come from the server and are
 * copied into the local database, and recent use, which comes from the local database. Favourites
 * are set up through SDKCoreClient.bindService and read back through unbindService; recent entries
 * are saved straight into the database. A long press opens a dialog fragment tagged with the app
 * id, and confirming it removes the entry both from the list and from storage. A tap on a recent
 * entry closes home and starts MiniProgramActivity.
 */
package com.belnetro.sdk.mp.component.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belnetro.sdk.mp.R;
import com.belnetro.sdk.mp.component.ScreenTestSupport;
import com.belnetro.sdk.mp.core.AnoleInternalClient;
import com.belnetro.sdk.mp.core.SDKCoreClient;
import com.belnetro.sdk.mp.core.SDKInternalServiceCallback;
import com.belnetro.sdk.mp.page.MiniProgramActivity;
import com.belnetro.sdk.mp.sdk.MPLaunchConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnoleHomeActivityTest extends ScreenTestSupport {

    /**
     * unbindService is called for the gray user without an app id, and its callback value is
     * returned: success data, or the failure message in its place. An answer of null leaves
     * waitFor to time out.
     */
    private Object favouritesOnServer() throws InterruptedException {
        // Callbacks may come on a pool thread, so the answer crosses threads through an
        // AtomicReference.
        AtomicReference<Object> answer = new AtomicReference<>();
        SDKCoreClient.getInstance().unbindService(app, "u-screens", new SDKInternalServiceCallback() {
            @Override
            public void onInternalServiceStart() {
            }

            @Override
            public void onInternalServiceSuccess(Object data) {
                answer.set(data);
            }

            @Override
            public void onInternalServiceFail(int code, String message) {
                answer.set(message);
            }
        });
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    /** Confirms the dialog the home screen shows for a long-pressed app. */
    private static void confirm(AnoleHomeActivity home, String appId) {
        // The first idle lets the long press commit the dialog fragment; the second runs what the
        // confirm click posts.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(appId);
        dialog.getView().findViewById(R.id.tvDialogConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void favouriteFromTheServerIsShownAndUnfavouritedOnConfirm() throws Exception {
        AtomicReference<Object> bound = new AtomicReference<>();
        // Binding weather on the server makes it a favourite there before the home screen loads.
        SDKCoreClient.getInstance().bindService(app, "weather", "u-screens", new SDKInternalServiceCallback() {
            @Override
            public void onInternalServiceStart() {
            }

            @Override
            public void onInternalServiceSuccess(Object data) {
                bound.set("ok");
            }

            @Override
            public void onInternalServiceFail(int code, String message) {
                // A failure keeps the server's message, so the equality check below shows it.
                bound.set(message);
            }
        });
        waitFor(() -> bound.get() != null);
        assertEquals("ok", bound.get());

        AnoleHomeActivity home = Robolectric.buildActivity(AnoleHomeActivity.class).setup().get();
        RecyclerView favourites = home.findViewById(R.id.rvMyFavorite);
        // The favourites list fills only after the server answers.
        waitFor(() -> count(favourites) == 1);
        assertEquals("Weather", ((TextView) row(favourites, 0).findViewById(R.id.tvTitle)).getText().toString());
        // the server's list is stored locally as well
        waitFor(() -> AnoleInternalClient.getInstance().getDBClient().getUserFavorite("u-screens", "weather") != null);

        // A long press on the row opens the confirm dialog, tagged with the app id.
        row(favourites, 0).findViewById(R.id.flRoot).performLongClick();
        confirm(home, "weather");
        waitFor(() -> count(favourites) == 0);
        // The server list is empty after the confirm, so the removal reached the server and not
        // just the screen.
        assertEquals(0, ((Favorites) favouritesOnServer()).getCollectList().size());
        waitFor(() -> AnoleInternalClient.getInstance().getDBClient().getUserFavorite("u-screens", "weather") == null);
    }

    @Test
    public void openedMiniProgramShowsInRecentUse() throws Exception {
        // Opening the demo app is what records its recent use.
        openDemo("{\"pages\":[{\"path\":\"pages/index\"}]}");
        AnoleHomeActivity home = Robolectric.buildActivity(AnoleHomeActivity.class).setup().get();
        RecyclerView recent = home.findViewById(R.id.rvRecentUsed);
        waitFor(() -> count(recent) == 1);
        assertEquals("Demo", ((TextView) row(recent, 0).findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void recentlyUsedAppOpensOnTapAndIsForgottenAfterConfirm() throws Exception {
        for (String appId : new String[]{"demo", "weather"}) {
            // Recent entries are written straight to the database, and the app id serves as the
            // title too.
            RecentUsedInfo used = new RecentUsedInfo();
            used.setUserId("u-screens");
            used.setAppId(appId);
            used.setAppTitle(appId);
            AnoleInternalClient.getInstance().getDBClient().saveRecentUsed(used);
        }
        AnoleHomeActivity home = Robolectric.buildActivity(AnoleHomeActivity.class).setup().get();
        RecyclerView recent = home.findViewById(R.id.rvRecentUsed);
        waitFor(() -> count(recent) == 2);

        // The first entry the database returns is taken as the app in row 0 of the list.
        String first = AnoleInternalClient.getInstance().getDBClient().getRecentUsedInfos("u-screens").get(0).getAppId();
        row(recent, 0).findViewById(R.id.flRoot).performLongClick();
        confirm(home, first);
        // The row leaves the list at once, while the database delete is waited for separately.
        assertEquals(1, count(recent));
        waitFor(() -> AnoleInternalClient.getInstance().getDBClient().getRecentUsedInfos("u-screens").size() == 1);

        String other = AnoleInternalClient.getInstance().getDBClient().getRecentUsedInfos("u-screens").get(0).getAppId();
        row(recent, 0).findViewById(R.id.flRoot).performClick();
        // A tap on a recent app closes home as the mini program opens.
        assertTrue(home.isFinishing());
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(MiniProgramActivity.class.getName(), opened.getComponent().getClassName());
        // The launch config passed in the intent names the app that is still listed.
        assertEquals(other, ((MPLaunchConfiguration) opened.getSerializableExtra("launchConfig")).getAppid());
    }
}
