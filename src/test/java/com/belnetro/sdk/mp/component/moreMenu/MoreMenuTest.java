/*
 * These tests go through the capsule menu of an opened demo mini program: open it with the more
 * button, tap an entry by its title, then check the effect. That effect can be a favourite in the
 * local database, a started feedback or about screen, a restarted first page, a call to the host's
 * share handler, or a pinned shortcut. choose idles a second after each tap so the menu's
 * slide-out ends before the next step. The share handler is set on the AnoleInternalClient
 * singleton and cleared at the end of the test.
 */
package com.belnetro.sdk.mp.component.moreMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnetro.sdk.mp.R;
import com.belnetro.sdk.mp.component.ScreenTestSupport;
import com.belnetro.sdk.mp.component.about.AboutActivity;
import com.belnetro.sdk.mp.component.feedback.FeedbackTypeChoiceActivity;
import com.belnetro.sdk.mp.component.share.ShareMedia;
import com.belnetro.sdk.mp.core.AnoleInternalClient;
import com.belnetro.sdk.mp.page.MiniProgramActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MoreMenuTest extends ScreenTestSupport {

    /**
     * A single page, so a restart has exactly one page to rebuild.
     */
    private static final String ONE_PAGE = "{\"pages\":[{\"path\":\"pages/index\"}]}";

    /** Opens the capsule menu with its "more" button, and waits for both rows. */
    private static void showMenu(MiniProgramActivity activity) throws Exception {
        activity.findViewById(R.id.btn_more).performClick();
        // The menu's container exists only while the menu is open; tests check it is gone after
        // some entries.
        assertNotNull(activity.findViewById(R.id.outmost_container));
        RecyclerView inner = activity.findViewById(R.id.rv_innerMenuItems);
        // Waits for the three entries of the inner list, which arrive after the menu view itself.
        waitFor(() -> count(inner) == 3);
    }

    /** Taps the entry with this title and lets the menu slide out. */
    private static void choose(MiniProgramActivity activity, int rowId, String title) {
        RecyclerView list = activity.findViewById(rowId);
        // Every row is laid out and matched on its title text, so the tap lands on the entry with
        // that title whatever its position.
        for (int i = 0; i < count(list); i++) {
            View item = row(list, i);
            if (title.equals(((TextView) item.findViewById(R.id.tvTitle)).getText().toString())) {
                item.findViewById(R.id.flRoot).performClick();
                // One second of looper time lets the menu's slide-out finish before the caller
                // goes on.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return;
            }
        }
        // A missing title fails the test and names the entry that was not found.
        throw new AssertionError("no entry " + title);
    }

    @Test
    public void favouriteFeedbackAndAboutEntriesDoTheirJobs() throws Exception {
        MiniProgramActivity activity = openDemo(ONE_PAGE);
        showMenu(activity);
        assertEquals("Demo", ((TextView) activity.findViewById(R.id.tv_app_name)).getText().toString());
        choose(activity, R.id.rv_innerMenuItems, "收藏");
        // The favourite lands in the local database for this user and app, and is written off the
        // main thread.
        waitFor(() -> AnoleInternalClient.getInstance().getDBClient().getUserFavorite("u-screens", "demo") != null);
        assertEquals("收藏成功", toastText());

        // a favourited app offers the removal next time
        showMenu(activity);
        // The inner list now offers removal in place of adding, since the app is a favourite.
        choose(activity, R.id.rv_innerMenuItems, "取消收藏");
        waitFor(() -> AnoleInternalClient.getInstance().getDBClient().getUserFavorite("u-screens", "demo") == null);

        showMenu(activity);
        choose(activity, R.id.rv_registerMenuItems, "反馈与投诉");
        // Choosing feedback closes the menu before the new screen starts.
        assertNull(activity.findViewById(R.id.outmost_container));
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackTypeChoiceActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("demo", feedback.getStringExtra("appid"));

        showMenu(activity);
        activity.findViewById(R.id.rl_about_app).performClick();
        Intent about = shadowOf(activity).getNextStartedActivity();
        // The about screen is built from the intent the menu started, so the title and group it
        // shows come from that intent and what the SDK loads.
        AboutActivity aboutScreen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("Demo", ((TextView) aboutScreen.findViewById(R.id.tvAppTitle)).getText().toString());
        assertEquals("Samples", ((TextView) aboutScreen.findViewById(R.id.tvGroupName)).getText().toString());
        aboutScreen.findViewById(R.id.btnEnterApp).performClick();
        // The enter button only closes the about screen, which goes back to the running app.
        assertTrue(aboutScreen.isFinishing());
    }

    @Test
    public void restartOpensTheFirstPageAfresh() throws Exception {
        MiniProgramActivity activity = openDemo(ONE_PAGE);
        // The reference is kept so the wait below can tell a rebuilt page from the old one.
        Object before = activity.getApp().getCurrentPage();
        showMenu(activity);
        choose(activity, R.id.rv_registerMenuItems, "重新进入小程序");
        waitFor(() -> activity.getApp().getCurrentPage() != null && activity.getApp().getCurrentPage() != before);
        // After the restart the stack holds only the first page.
        assertEquals(1, activity.getApp().getPageCount());
        assertEquals("pages/index", activity.getApp().getCurrentPage().getPageModel().getPagePath());
    }

    @Test
    public void shareGoesToTheHostsHandlerWithTheShareUrl() throws Exception {
        MiniProgramActivity activity = openDemo(ONE_PAGE);
        showMenu(activity);
        choose(activity, R.id.rv_innerMenuItems, "分享");
        // the share board shows the six platforms
        RecyclerView platforms = activity.findViewById(R.id.rvshareMenu);
        assertEquals(6, count(platforms));
        row(platforms, 0).findViewById(R.id.flRoot).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With no share handler set, a platform tap shows an Android toast, not the SDK's toast
        // dialog, so ShadowToast reads it.
        assertEquals("未检测到集成了分享模块", ShadowToast.getTextOfLatestToast());

        List<Object[]> shared = new ArrayList<>();
        // The handler receives the media and a JSON string, and both are kept for the asserts.
        AnoleInternalClient.getInstance().setShareHandler((context, media, json) -> shared.add(new Object[]{media, json}));
        showMenu(activity);
        choose(activity, R.id.rv_innerMenuItems, "分享");
        row(activity.findViewById(R.id.rvshareMenu), 3).findViewById(R.id.flRoot).performClick();
        assertEquals(1, shared.size());
        // Row 3 of the six platforms is QQ.
        assertEquals(ShareMedia.QQ, shared.get(0)[0]);
        JSONObject info = JSON.parseObject((String) shared.get(0)[1]);
        assertEquals("Demo", info.getString("appTitle"));
        assertTrue(info.getString("shareUrl"), info.getString("shareUrl").contains("appId=demo&appName=Demo"));
        // The client is a process-wide singleton, so the handler is cleared here to keep it out of
        // later tests.
        AnoleInternalClient.getInstance().setShareHandler(null);
    }

    @Test
    public void addToDesktopPinsAShortcutThatOpensTheMiniProgram() throws Exception {
        MiniProgramActivity activity = openDemo(ONE_PAGE);
        showMenu(activity);
        choose(activity, R.id.rv_innerMenuItems, "添加到桌面");
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        // ShortcutManager in Robolectric keeps pinned shortcuts in memory, so the pin shows up at
        // once.
        assertEquals(1, shortcuts.getPinnedShortcuts().size());
        assertEquals("demo", shortcuts.getPinnedShortcuts().get(0).getId());
        Intent open = shortcuts.getPinnedShortcuts().get(0).getIntent();
        assertEquals(MiniProgramActivity.class.getName(), open.getComponent().getClassName());
        // The shortcut's intent carries the app id under the "Shortcut" extra, which is what
        // MiniProgramActivity gets when the shortcut opens it.
        assertEquals("demo", open.getStringExtra("Shortcut"));
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, a fragment tagged with the app title Demo has been added to the activity.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("Demo"));
    }
}
