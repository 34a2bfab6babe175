/*
 * Starts each remaining screen directly from an explicit Intent, with any extras its caller would
 * add, against a local StandInServer. Declarations are read from the package manager and content
 * from the content frame. List sizes come from adapter item counts after the server replies, and
 * navigation from the next Intent the shadow activity recorded. The requirement test first logs in
 * and posts three demands so the list has rows. The time picker test registers this object on the
 * default EventBus so onPicked collects what the picker posts. stop shuts the server down,
 * unregisters from EventBus and drops the cached preferences, so nothing from one test reaches the
 * next.
 */
package com.jalmetec.tezongfu.activity;

import static com.jalmetec.tezongfu.AppTestSupport.dropPreferencesCache;
import static com.jalmetec.tezongfu.AppTestSupport.startStandIn;
import static com.jalmetec.tezongfu.AppTestSupport.stopStandIn;
import static com.jalmetec.tezongfu.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.tezongfu.AppTestSupport;
import com.jalmetec.madp.container.bean.AirspaceBean;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.investment.IntentionActivity;
import com.jalmetec.tezongfu.activity.investment.IntentionBuyActivity;
import com.jalmetec.tezongfu.activity.investment.IntentionSellActivity;
import com.jalmetec.tezongfu.activity.message.MsgActivity;
import com.jalmetec.tezongfu.activity.message.MsgCenterActivity;
import com.jalmetec.tezongfu.adapter.MineRequirementAdapter;
import com.jalmetec.tezongfu.api.ApiConfig;
import com.jalmetec.tezongfu.event.TimePickerEvent;
import com.jalmetec.tezongfu.response.MineRequirementResponse;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.StandInServer;

/**
 * The screens nothing in the app starts, with the contact, event, requirement list, time picker and
 * Taobao link screens, each started by an Intent as its caller (or, for those nothing starts, the
 * system) starts it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
// MyApplication would start the whole app: the plain Application hosts these screens
@Config(application = Application.class)
public class RemainingScreensTest {

    private StandInServer server;
    /**
     * Filled by onPicked; only the time picker test registers for events, so the list stays empty
     * in the others.
     */
    private final List<TimePickerEvent> picked = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = startStandIn();
    }

    @After
    public void stop() throws Exception {
        stopStandIn(server);
        EventBus.getDefault().unregister(this);
        dropPreferencesCache();
    }

    private static <T extends Activity> T start(Class<T> screen) {
        // setup() takes the screen through create, start and resume, so its views and any calls it
        // makes at start exist when this returns.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static int rows(Activity screen, int list) {
        RecyclerView recycler = screen.findViewById(list);
        // Uses the adapter's item count rather than child views, so no layout is needed; this
        // throws if the list has no adapter yet.
        return recycler.getAdapter().getItemCount();
    }

    private static Class<?> next(Activity screen) throws ClassNotFoundException {
        // getNextStartedActivity removes the Intent it returns from the shadow's queue, so a
        // second call reads the following start; this throws if the screen started nothing.
        return Class.forName(shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void screensNothingStartsAreDeclaredAndShowTheirContent() throws Exception {
        Class<?>[] screens = {AboutUsActivity.class, AccountManageActivity.class, AnnouncementActivity.class,
                AnnouncementPlatformActivity.class, ApplyJoinEnterpriseActivity.class, EnterPlatformActivity.class,
                JoinEnterpriseActivity.class, LottieActivity.class, PlaybackActivity.class, ProblemCenterActivity.class,
                UnderMaintenanceActivity.class, IntentionActivity.class, IntentionBuyActivity.class,
                IntentionSellActivity.class, MsgCenterActivity.class, MsgActivity.class, ContactActivity.class,
                EventActivity.class, MineRequirementActivity.class, TaobaoAuctionActivity.class, TimePickerActivity.class};
        for (Class<?> screen : screens) {
            // getActivityInfo throws for a class the manifest does not declare, which fails the
            // test; the class name serves as the failure message.
            assertNotNull(screen.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), screen), 0));
        }
        for (Class<?> screen : new Class<?>[]{AboutUsActivity.class, ApplyJoinEnterpriseActivity.class, EnterPlatformActivity.class,
                JoinEnterpriseActivity.class, LottieActivity.class, ProblemCenterActivity.class, IntentionBuyActivity.class,
                IntentionSellActivity.class, ContactActivity.class}) {
            Activity shown = start(screen.asSubclass(Activity.class));
            // The content frame must hold exactly one child, the screen's own layout.
            assertEquals(screen.getName(), 1, ((ViewGroup) shown.findViewById(android.R.id.content)).getChildCount());
        }
        // Row counts come from the server's replies: two rows for this list and ten for each of
        // the next three.
        assertEquals(2, rows(start(AccountManageActivity.class), R.id.account_managerRecy));
        assertEquals(10, rows(start(AnnouncementPlatformActivity.class), R.id.platform_recy));
        assertEquals(10, rows(start(PlaybackActivity.class), R.id.playback_recy));
        assertEquals(10, rows(start(MsgActivity.class), R.id.msg_recy));

        AnnouncementActivity announcement = start(AnnouncementActivity.class);
        announcement.findViewById(R.id.platform_CL).performClick();
        assertEquals(AnnouncementPlatformActivity.class, next(announcement));
        MsgCenterActivity messages = start(MsgCenterActivity.class);
        messages.findViewById(R.id.message).performClick();
        assertEquals(MsgActivity.class, next(messages));
        IntentionActivity intention = start(IntentionActivity.class);
        intention.findViewById(R.id.buy_View).performClick();
        assertEquals(IntentionBuyActivity.class, next(intention));
        // The same intention screen serves both clicks; because next consumed the buy Intent, this
        // read gets the sell one.
        intention.findViewById(R.id.sell_View).performClick();
        assertEquals(IntentionSellActivity.class, next(intention));

        UnderMaintenanceActivity maintenance = start(UnderMaintenanceActivity.class);
        // The maintenance screen ignores Back, so it is still not finishing.
        maintenance.onBackPressed();
        assertFalse(maintenance.isFinishing());

        // specTitle ends up as the screen's title, as checked below.
        Intent event = new Intent(RuntimeEnvironment.getApplication(), EventActivity.class)
                .putExtra("specTitle", "专项招募").putExtra("specID", "s1");
        EventActivity events = Robolectric.buildActivity(EventActivity.class, event).setup().get();
        // settle waits for the list reply before the ten rows are counted.
        settle();
        assertEquals("专项招募", ((TextView) events.findViewById(R.id.title)).getText().toString());
        assertEquals(10, rows(events, R.id.event_recy));
    }

    /** Logs in at the stand-in as the stored user and keeps the token where the app's calls read it. */
    private void logIn(String base) throws Exception {
        // The token is written to the "userMassage" preferences and committed before any screen
        // starts, so the app's calls can read it from there.
        String token = AppTestSupport.standInLogin().getString("token");
        MADPSharedPreferences prefs = SharedPreferencesManager.getPreferences(RuntimeEnvironment.getApplication(), "userMassage");
        prefs.putString("token", token);
        prefs.commit();
        // Posts three demands, one for each of types 10, 20 and 30; type "20", for example, gives
        // demandNo "D20" and demandName "需求20", and all three have demandSub "10".
        for (String type : new String[]{"10", "20", "30"}) {
            // base is joined straight to the service path, so it must already end in a slash.
            post(base + "zsap-project-server/prjDemandBasicInfo/add", "{\"demandNo\":\"D" + type + "\",\"demandName\":\"需求" + type + "\",\"demandSub\":\"10\",\"demandType\":\""
                    + type + "\",\"submChnl\":\"\",\"createTime\":1700000000000}", token);
        }
    }

    private static String post(String url, String json, String token) throws Exception {
        // The token is sent in the x-user-token header.
        Request request = new Request.Builder().url(url).header("x-user-token", token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        // Runs synchronously on the test thread and reads the whole reply body as a string; logIn
        // does not check the reply.
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    @Test
    public void mineRequirementListsTheUsersDemandsAndFiltersThemByType() throws Exception {
        logIn(ApiConfig.apiUrl);
        MineRequirementActivity screen = start(MineRequirementActivity.class);
        settle();
        RecyclerView list = screen.findViewById(R.id.recycle);
        // One row for each posted demand.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.img_no_data).getVisibility());

        screen.findViewById(R.id.ll_sort).performClick();
        ShadowLooper.idleMainLooper();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The pop-up's content is laid out by hand at 720 by 1280 so its rows exist before one is
        // clicked.
        pop.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        pop.layout(0, 0, 720, 1280);
        RecyclerView types = pop.findViewById(R.id.pop_recycle);
        // Row 2 of the type list is the one labelled "资金需求"; it leaves a single matching demand.
        types.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.publish_CL).performClick();
        settle();
        assertEquals("资金需求", ((TextView) screen.findViewById(R.id.sort_tv)).getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());

        EditText search = screen.findViewById(R.id.edit_search);
        search.setText("需求30");
        // The search runs on the IME search action, not on typing alone.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // With the type filter still set, the search for "需求30" matches nothing, so the
        // empty-state image replaces the list.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_no_data).getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        search.setText("");
        // Clearing the text, with no search action, is enough to bring the list back.
        settle();
        assertEquals(View.VISIBLE, list.getVisibility());
        // The first row's data supplies the id that the detail page's address must end with.
        MineRequirementResponse.DataDTO.DataListDTO demand = ((MineRequirementAdapter) list.getAdapter()).getData().get(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // The list is laid out first, for the same reason as the pop-up; clicking row 0 starts a
        // page screen.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AirspaceBean page = (AirspaceBean) shadowOf(screen).getNextStartedActivity().getSerializableExtra("bean");
        // The failure message shows the whole pageUrl.
        assertTrue(page.pageUrl, page.pageUrl.endsWith("workstand/demands/Detail?id=" + demand.getId()));
    }

    /**
     * EventBus calls this for each TimePickerEvent posted while this object is registered, and
     * each event is kept in arrival order.
     */
    @Subscribe
    public void onPicked(TimePickerEvent event) {
        picked.add(event);
    }

    @Test
    public void timePickerPostsThePickedDayAndTaobaoAuctionHandsTheLinkOnToTaobao() throws Exception {
        // Registered before the picker is built, because the event is posted when its confirm
        // button is clicked.
        EventBus.getDefault().register(this);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimePickerActivity.class).putExtra("type", "start");
        TimePickerActivity picker = Robolectric.buildActivity(TimePickerActivity.class, intent).setup().get();
        // The picker shows its wheels in a dialog at start, and the dialog's decor view is
        // searched for the button labelled "确定".
        Dialog wheels = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        wheels.getWindow().getDecorView().findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // Idling lets posted work finish before the collected events are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(1, picked.size());
        assertEquals("start", picked.get(0).getType());
        // With the wheels untouched, the picked day is today as formatted by TimeUtil.formatDate,
        // and the event's time must format to the same string.
        assertEquals(com.jalmetec.tezongfu.utils.TimeUtil.formatDate(System.currentTimeMillis()), picked.get(0).getTimeStr());
        assertEquals(picked.get(0).getTimeStr(), com.jalmetec.tezongfu.utils.TimeUtil.formatDate(picked.get(0).getTime()));
        // After posting its event, the picker screen finishes.
        assertTrue(picker.isFinishing());

        Intent auction = new Intent(RuntimeEnvironment.getApplication(), TaobaoAuctionActivity.class).putExtra("link", "https://item.taobao.com/item.htm?id=1");
        TaobaoAuctionActivity leave = Robolectric.buildActivity(TaobaoAuctionActivity.class, auction).setup().get();
        // The screen asks for confirmation before leaving for another app.
        assertEquals("即将离开特资星, 跳转到外部应用", ((TextView) leave.findViewById(R.id.normal_dialog_msg)).getText().toString());
        leave.findViewById(R.id.sure_btn).performClick();
        assertEquals("taobao://item.taobao.com/item.htm?id=1", shadowOf(leave).getNextStartedActivity().getDataString());
        assertTrue(leave.isFinishing());
    }
}
