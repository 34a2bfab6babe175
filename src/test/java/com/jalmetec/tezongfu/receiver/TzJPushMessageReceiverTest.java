/*
 * Drives TzJPushMessageReceiver directly with hand-built NotificationMessage objects on a plain
 * Application, then checks what it leaves behind: a notification in the NotificationManager, the
 * badge count JPushInterface keeps in preferences, the next activity started, and any
 * PushClickEvent posted on EventBus. The test registers itself as a subscriber before each test
 * and collects those events in pages. MainActivity.isActive chooses the path: when false, the
 * receiver starts the splash screen and posts an event; when true, it opens the page at once. Both
 * that flag and EventBus's sticky events are statics, so stop restores them.
 */
package com.jalmetec.tezongfu.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.jalmetec.madp.container.bean.AirspaceBean;
import com.jalmetec.madp.framework.manager.MadpManager;
import com.jalmetec.tezongfu.activity.MainActivity;
import com.jalmetec.tezongfu.activity.SplashActivity;
import com.jalmetec.tezongfu.api.WebApiConfig;
import com.jalmetec.tezongfu.event.PushClickEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

@RunWith(RobolectricTestRunner.class)
// MyApplication would start the whole app: the plain Application receives the pushes
@Config(application = Application.class)
public class TzJPushMessageReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final TzJPushMessageReceiver receiver = new TzJPushMessageReceiver();

    @Before
    public void start() {
        // Done before every test because the plain Application runs none of the app's own
        // start-up.
        MadpManager.getInstance().setup(app);
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        MainActivity.isActive = false;
        EventBus.getDefault().unregister(this);
        // A sticky event left here would be handed at once to the next test's registration and add
        // an entry to its pages.
        EventBus.getDefault().removeAllStickyEvents();
    }

    private final List<PushClickEvent> pages = new ArrayList<>();

    /**
     * Sticky, so an event already held when the test registers is delivered too; events posted
     * after registration arrive either way.
     */
    @Subscribe(sticky = true)
    public void onPage(PushClickEvent event) {
        pages.add(event);
    }

    /**
     * The extras are JSON object text, and the title set here is what the first test finds on the
     * shown notification.
     */
    private NotificationMessage push(int id, String appId, String extras) {
        NotificationMessage m = new NotificationMessage();
        m.notificationId = id;
        m.appId = appId;
        m.notificationTitle = "系统消息";
        m.notificationContent = "您关注的资产有新动态";
        m.notificationExtras = extras;
        return m;
    }

    @Test
    public void aPushOfThisAppIsShownAndOpensItsSystemMessageThroughTheSplashWhenTheAppIsNotRunning() {
        NotificationMessage mine = push(7, app.getPackageName(), "{\"type\":\"20\",\"id\":\"m-9\"}");
        receiver.onNotifyMessageArrived(app, mine);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shown notification is looked up under the message's notificationId, 7.
        assertEquals("系统消息", shadowOf(shadowOf(notifications).getNotification(7)).getContentTitle().toString());

        // Set to 3 first, so the 0 read back proves that opening cleared it, rather than being the
        // 0 getBadgeNumber returns by default.
        JPushInterface.setBadgeNumber(app, 3);
        receiver.onNotifyMessageOpened(app, mine);
        assertEquals(0, JPushInterface.getBadgeNumber(app));
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // NEW_TASK is needed because the start comes from an application context, not from an
        // activity.
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // the main screen opens the page once it is up
        assertEquals(1, pages.size());
        PushClickEvent page = pages.get(0);
        // The extras {"type":"20","id":"m-9"} become the SystemDetail path, with type and id as
        // query parameters.
        assertEquals("SystemDetail?type=20&id=m-9", page.getUrl());
        assertEquals("h5", page.getType());
    }

    @Test
    public void aRunningAppOpensThePageAtOnceAndPushesOfOtherAppsOrWithoutAPageAreHandledApart() {
        MainActivity.isActive = true;
        receiver.onNotifyMessageOpened(app, push(8, app.getPackageName(), "{\"type\":\"20\",\"id\":\"m-10\"}"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        AirspaceBean bean = (AirspaceBean) opened.getSerializableExtra("bean");
        // With the app running, the same path follows WebApiConfig.webBaseUrl with "&push=1"
        // added, travels in an AirspaceBean under the extra "bean", and no event is posted.
        assertEquals(WebApiConfig.webBaseUrl + "SystemDetail?type=20&id=m-10&push=1", bean.getPageUrl());
        assertTrue(pages.isEmpty());

        // no page named: the app comes forward
        receiver.onNotifyMessageOpened(app, push(9, app.getPackageName(), "{}"));
        // With "{}" extras there is no page, and the started intent carries the app's package.
        assertEquals(app.getPackageName(), shadowOf(app).getNextStartedActivity().getPackage());

        // another app's push is not shown
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        receiver.onNotifyMessageArrived(app, push(10, "other.app", "{}"));
        // Nothing is shown under id 10, because appId differs from the app's package.
        assertNull(shadowOf(notifications).getNotification(10));
    }
}
