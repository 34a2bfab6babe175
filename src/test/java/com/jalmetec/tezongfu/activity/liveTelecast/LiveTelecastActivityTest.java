/*
 * Exercises the live room screen LiveTelecastActivity against the local server from startStandIn,
 * which answers the room info calls and runs the room's websocket. Each test opens one room
 * through open(), passing its id and a "status" extra, and the controller is kept so stop() can
 * tear the activity down before the server stops. Shared process state is reset around every test:
 * the preferences cache is dropped, BackgroundTasks is initialised and MyApplication.context is
 * set to the Robolectric application, then cleared. As the assertions show, status "20" opens a
 * live room with chat, "30" a playback and "10" a room that has not started yet, and the status
 * decides which panels are visible.
 */
package com.jalmetec.tezongfu.activity.liveTelecast;

import static com.jalmetec.tezongfu.AppTestSupport.dropPreferencesCache;
import static com.jalmetec.tezongfu.AppTestSupport.startStandIn;
import static com.jalmetec.tezongfu.AppTestSupport.stopStandIn;
import static com.belnetro.sdk.mp.component.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ImageView;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalmetec.tezongfu.activity.dialog.LiveAssetsDialog;
import com.jalmetec.tezongfu.activity.dialog.LiveIntroduceDialog;
import com.jalmetec.tezongfu.activity.loginactivity.LoginActivity;
import com.jalmetec.tezongfu.entity.LiveRoomInfoAssetsEntity;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.application.MyApplication;
import com.jalmetec.tezongfu.api.ApiConfig;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
// MyApplication would start the whole app: the plain Application hosts the live room
@Config(application = Application.class)
public class LiveTelecastActivityTest {

    /**
     * Started fresh for every test and stopped in stop(); the playback test also reads room state
     * from it through server.live.
     */
    private StandInServer server;
    /**
     * Stays null until open() runs, so stop() only tears down an activity that a test actually
     * built.
     */
    private ActivityController<LiveTelecastActivity> controller;

    @Before
    public void start() throws Exception {
        // Dropped at both ends of each test so no test reads preference values cached by another.
        dropPreferencesCache();
        server = startStandIn();
        BackgroundTasks.initInstance();
        // the keyboard helpers reach the system through the app's context, which MyApplication sets
        MyApplication.context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stop() throws Exception {
        if (controller != null) {
            // The activity is taken through pause, stop and destroy in lifecycle order, and before
            // the server goes away, so it ends while its socket's server is still running.
            controller.pause().stop().destroy();
        }
        // MyApplication.context is static; clearing it keeps this test's application out of the
        // next test.
        MyApplication.context = null;
        stopStandIn(server);
        dropPreferencesCache();
    }

    /**
     * setup() runs create, start, resume and makes the window visible, so the returned activity
     * has already begun loading the room and connecting its socket.
     */
    private LiveTelecastActivity open(String roomId, String status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveTelecastActivity.class)
                .putExtra("liveRoomId", roomId).putExtra("status", status);
        controller = Robolectric.buildActivity(LiveTelecastActivity.class, intent).setup();
        return controller.get();
    }

    private static String text(LiveTelecastActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aChatMessageGoesThroughTheRoomsSocketAndShowsInTheChat() throws Exception {
        // Writing a token, id and nick into "userMassage" before opening makes the room treat the
        // viewer as logged in; commit() writes synchronously, so the values are there when the
        // activity reads them.
        MADPSharedPreferences user = SharedPreferencesManager.getPreferences(RuntimeEnvironment.getApplication(), "userMassage");
        user.putString("token", "tok-live");
        user.putString("id", "u1001");
        user.putString("userNick", "张三丰");
        user.commit();
        LiveTelecastActivity a = open("room-1", "20");
        RecyclerView chat = a.findViewById(R.id.recycle_chat);
        // The person count reaches "1" once this activity's own socket has joined the room; the
        // adapter being set shows the chat list is ready.
        waitFor(() -> chat.getAdapter() != null && "1".equals(text(a, R.id.tv_person_count)));
        assertEquals("不良资产专场直播", text(a, R.id.text_portrait_title));
        assertEquals("朝阳区商铺", text(a, R.id.text_assets_title));

        ((TextView) a.findViewById(R.id.tv_edit_send)).setText("这套商铺还能看吗");
        // Sending goes out on the room's socket; the message comes back as the list's second item
        // and the input box is emptied.
        a.findViewById(R.id.tv_send).performClick();
        waitFor(() -> chat.getAdapter().getItemCount() == 2);
        assertEquals("", text(a, R.id.tv_edit_send));
        // The row is created and bound by hand with view type 0 rather than read from the laid-out
        // list, so the check does not depend on the list having drawn row 1.
        RecyclerView.ViewHolder row = chat.getAdapter().createViewHolder(chat, 0);
        chat.getAdapter().bindViewHolder(row, 1);
        String shown = ((TextView) row.itemView.findViewById(R.id.text)).getText().toString();
        // A message from the logged-in viewer is shown with the prefix "【我】" ahead of the text.
        assertTrue(shown, shown.startsWith("【我】") && shown.endsWith("这套商铺还能看吗"));

        // The like button also posts through the socket and adds a third chat item.
        a.findViewById(R.id.img_live_love).performClick();
        waitFor(() -> chat.getAdapter().getItemCount() == 3);
    }

    @Test
    public void roomInfoAssetsAndLandscapeOpenTheirDialogsAndDrawer() throws Exception {
        LiveTelecastActivity a = open("room-1", "20");
        waitFor(() -> a.findViewById(R.id.img_assets).getVisibility() == View.VISIBLE
                && "朝阳区商铺".equals(text(a, R.id.text_assets_title)));

        // The title opens LiveIntroduceDialog; ShadowDialog.getLatestDialog() returns the last
        // dialog shown, which is why each dialog is dismissed before the next one opens.
        a.findViewById(R.id.text_portrait_title).performClick();
        Dialog intro = ShadowDialog.getLatestDialog();
        assertTrue(intro instanceof LiveIntroduceDialog && intro.isShowing());
        assertEquals("本场直播讲解三处抵押房产与一笔债权包。", ((TextView) intro.findViewById(R.id.text_introduce)).getText().toString());
        intro.dismiss();

        // the explained asset comes first in the portrait dialog; a row opens the asset's page
        a.findViewById(R.id.img_assets_live).performClick();
        Dialog assets = ShadowDialog.getLatestDialog();
        assertTrue(assets instanceof LiveAssetsDialog && assets.isShowing());
        RecyclerView list = assets.findViewById(R.id.recycle);
        assertEquals(2, list.getAdapter().getItemCount());
        // The first entry in the list is asset-101, the asset being explained.
        assertEquals("asset-101", ((LiveRoomInfoAssetsEntity.DataDTO) ((BaseQuickAdapter) list.getAdapter()).getData().get(0)).getAssetId());
        // Idling the main looper lets the dialog's list lay out its rows, so getChildAt(0) is the
        // first row.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前讲解", ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        assets.dismiss();

        // The button only asks for landscape; Robolectric does not rotate by itself, so the
        // qualifiers are changed and a configuration change is delivered by hand to reach the
        // landscape layout.
        a.findViewById(R.id.img_landscape_back).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(a.getResources().getConfiguration());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_landscape_title).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_portrait_title).getVisibility());
        // In landscape the same assets button opens the end drawer instead of a dialog, listing
        // the same two assets.
        a.findViewById(R.id.img_assets_live).performClick();
        slide(a);
        DrawerLayout drawer = a.findViewById(R.id.dl_layout);
        assertTrue(drawer.isDrawerVisible(a.findViewById(R.id.ll_end)));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recycle_assets)).getAdapter().getItemCount());

        // back in landscape leaves landscape; the room stays
        a.onBackPressed();
        // Back resets the requested orientation to UNSPECIFIED instead of finishing the activity.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, a.getRequestedOrientation());
        assertFalse(a.isFinishing());
    }

    /** The drawer slides as it is drawn. */
    private static void slide(LiveTelecastActivity a) {
        View decor = a.getWindow().getDecorView();
        // Twenty steps of 50 ms advance one second of main-looper time, each followed by a draw
        // into an offscreen bitmap of the window's size, which gives the drawer the frames it
        // slides on.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    @Test
    public void aPlaybackPlaysOnTheStandInPlayerAndItsSharePosterCountsShares() throws Exception {
        // Room room-2 with status "30" opens as a playback; its play count "210" shows the info
        // has loaded.
        LiveTelecastActivity a = open("room-2", "30");
        waitFor(() -> "210".equals(text(a, R.id.tv_playback_count)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_control_playback).getVisibility());
        // Playing sets FLAG_KEEP_SCREEN_ON on the window; the small play button then pauses and
        // the flag must be cleared.
        waitFor(() -> (a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        a.findViewById(R.id.img_play_small).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // the controls hide after three seconds; a single tap on the picture brings them back
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, a.findViewById(R.id.ll_control_playback).getVisibility());
        // A click on the picture's parent layout stands for the single tap that shows the controls
        // again.
        a.findViewById(R.id.rl_parent).performClick();
        waitFor(() -> a.findViewById(R.id.ll_control_playback).getVisibility() == View.VISIBLE);

        a.findViewById(R.id.img_title_share).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(LiveTelecastShareActivity.class.getName(), share.getComponent().getClassName());
        LiveTelecastShareActivity poster = Robolectric.buildActivity(LiveTelecastShareActivity.class, share).setup().get();
        // The poster is shown in its video-sharing variant, with a code image already set.
        assertEquals("邀您一起看视频", ((TextView) poster.findViewById(R.id.tv_status)).getText().toString());
        assertTrue(((ImageView) poster.findViewById(R.id.img_code)).getDrawable() != null);

        poster.findViewById(R.id.ll_copy_link).performClick();
        ClipboardManager clip = (ClipboardManager) poster.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the "shareUrl" extra with "?module=live&liveRoomId=" and the room id
        // appended.
        assertEquals(share.getStringExtra("shareUrl") + "?module=live&liveRoomId=room-2",
                clip.getPrimaryClip().getItemAt(0).getText().toString());
        poster.findViewById(R.id.ll_save_pic).performClick();
        // the poster is written to the app's album (the gallery insert itself is the system's)
        File album = new File(poster.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "示例相册");
        // Saving writes exactly one picture file into the album folder under the app's external
        // pictures directory.
        assertEquals(1, album.listFiles().length);
        // Each share action reports to the server, and the wait ends when room-2's shareTimes
        // reads 2 after the copy and the save.
        waitFor(() -> server.live.room("room-2").has("shareTimes") && server.live.room("room-2").get("shareTimes").getAsInt() == 2);
    }

    @Test
    public void theRoomsMessagesSetTheHeatAndEndTheLive() throws Exception {
        LiveTelecastActivity a = open("room-1", "20");
        waitFor(() -> "1".equals(text(a, R.id.tv_person_count)));
        // the room's console speaks on the same socket
        WebSocket console = new OkHttpClient().newWebSocket(new Request.Builder()
                .url(ApiConfig.apiUrl + "zsap-content-server/websocket/liveRoomWebSocket?liveRoomId=room-1").build(), new WebSocketListener() { });
        waitFor(() -> "2".equals(text(a, R.id.tv_person_count)));
        // a viewer who has not logged in is sent to the login to speak
        a.findViewById(R.id.tv_edit).performClick();
        // No token was written in this test, so tapping the input opens LoginActivity instead of
        // the keyboard.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // A message of type "60" sets the heat count to its content.
        console.send("{\"messageType\":\"60\",\"content\":\"999\"}");
        waitFor(() -> "999".equals(text(a, R.id.tv_hot_count)));
        // A message of type "50" ends the live: the end panel shows, the chat list hides and the
        // input reads "现在不能发言".
        console.send("{\"messageType\":\"50\",\"content\":\"\"}");
        waitFor(() -> a.findViewById(R.id.ll_end_ui).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.recycle_chat).getVisibility());
        assertEquals("现在不能发言", text(a, R.id.tv_edit));
        // Closed with the normal-closure code 1000 so the server side sees an orderly close.
        console.close(1000, "done");
    }

    @Test
    public void aRoomNotYetLiveShowsItsStartAndKeepsTheChatShut() throws Exception {
        // Room room-3 with status "10" has not started: the before panel shows, the player stays
        // GONE and the start time is listed.
        LiveTelecastActivity a = open("room-3", "10");
        RecyclerView chat = a.findViewById(R.id.recycle_chat);
        // the first message of the room reloads its info, which shuts the chat again
        waitFor(() -> chat.getAdapter() != null && "现在不能发言".equals(text(a, R.id.tv_edit)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_before_ui).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.playview).getVisibility());
        assertTrue(text(a, R.id.tv_start_time).startsWith("计划直播开始时间"));
    }
}
