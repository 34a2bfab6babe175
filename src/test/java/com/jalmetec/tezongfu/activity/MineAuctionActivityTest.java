/*
 * Tests the auction management screen after a phone login, with its data served by a StandInServer
 * that each test starts and that @After stops before clearing the cached preferences. The screen
 * holds several MineAuctionFragment pages, so listShowing lays out each page's list and picks the
 * one showing a given row title. One test downloads a deal's file to the public Downloads folder
 * and checks its bytes; the other rebuilds the activity and checks that a list is found again.
 */
package com.jalmetec.tezongfu.activity;

import static com.jalmetec.tezongfu.AppTestSupport.dropPreferencesCache;
import static com.jalmetec.tezongfu.AppTestSupport.startStandIn;
import static com.jalmetec.tezongfu.AppTestSupport.stopStandIn;
import static com.jalmetec.tezongfu.activity.setting.SettingsFlowTest.phoneLogin;
import static com.jalmetec.tezongfu.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.fragment.my.MineAuctionFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
// MyApplication would start the whole app: the plain Application hosts these screens
@Config(application = Application.class)
public class MineAuctionActivityTest {

    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = startStandIn();
    }

    @After
    public void stop() throws Exception {
        stopStandIn(server);
        dropPreferencesCache();
    }

    /** The page list whose rows are laid out, found by the title of a row. */
    private static RecyclerView listShowing(MineAuctionActivity activity, String title) {
        // Only fragments of the auction page type that have a view are searched; the first list
        // whose laid-out rows include the title is returned, and null if none does.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineAuctionFragment && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.recycle);
                // Under Robolectric a RecyclerView makes no child rows until it is measured and
                // laid out, so a fixed 720 by 1280 layout is forced before getChildCount is read.
                list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 720, 1280);
                for (int i = 0; i < list.getChildCount(); i++) {
                    TextView name = list.getChildAt(i).findViewById(R.id.auction_titleTv);
                    if (name != null && title.equals(name.getText().toString())) {
                        return list;
                    }
                }
            }
        }
        return null;
    }

    @Test
    public void theOrganisationsClosedDealsListTheirFileForDownload() throws Exception {
        phoneLogin();
        // as the workbench opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineAuctionActivity.class).putExtra("from", "1");
        MineAuctionActivity activity = Robolectric.buildActivity(MineAuctionActivity.class, intent).setup().get();
        // settle() lets the requests finish; idling the main looper then runs the UI updates they
        // posted.
        settle();
        ShadowLooper.idleMainLooper();
        assertEquals("竞价管理", ((TextView) activity.findViewById(R.id.title)).getText().toString());

        RecyclerView deals = listShowing(activity, "某地块使用权转让");
        assertNotNull(deals);
        assertEquals(2 + 1, deals.getAdapter().getItemCount());   // two deals of org01 and the load-more footer
        // Row 0 is a deal with a file and shows the download button; row 1 has none, so its button
        // is GONE.
        View withFile = deals.getChildAt(0);
        View download = withFile.findViewById(R.id.auction_download_btn);
        assertEquals(View.VISIBLE, download.getVisibility());
        assertEquals(View.GONE, deals.getChildAt(1).findViewById(R.id.auction_download_btn).getVisibility());

        // The download runs off the main thread, so the test polls for the file for at most 100
        // tries of 20 ms, about two seconds.
        download.performClick();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "成交确认书.pdf");
        for (int i = 0; i < 100 && !saved.exists(); i++) {
            Thread.sleep(20);
        }
        // The file can exist before all its bytes are written, so there is a short further wait
        // before its content is read.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        assertTrue(saved.exists());
        // The saved bytes must match the server's file exactly, decoded as UTF-8.
        assertEquals("%PDF-1.4 成交确认书 AU002", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void theListsComeBackWhenTheScreenIsRebuilt() throws Exception {
        phoneLogin();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineAuctionActivity.class).putExtra("from", "1");
        ActivityController<MineAuctionActivity> controller = Robolectric.buildActivity(MineAuctionActivity.class, intent).setup();
        settle();
        // as after a rotation: the system rebuilds the pages itself
        controller.recreate();
        settle();
        // After recreate the fragments are new instances, so the list is searched for again on the
        // rebuilt activity.
        assertNotNull(listShowing(controller.get(), "某地块使用权转让"));
    }
}
