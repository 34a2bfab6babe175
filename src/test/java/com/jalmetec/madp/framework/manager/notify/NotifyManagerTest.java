/*
 * Posts a notification through NotifyManager with the lights and sound modes set. It then checks,
 * through Robolectric's shadow of the system NotificationManager, that the notification is shown
 * under the entity's id on channel "5", with lights on and vibration off, and that cancel removes
 * it.
 */
package com.jalmetec.madp.framework.manager.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.jalmetec.madp.framework.R;
import com.jalmetec.madp.framework.manager.MadpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotifyManagerTest {

    @Test
    public void postShowsTheNotificationOnTheChannelOfItsModeAndCancelRemovesIt() {
        Application app = RuntimeEnvironment.getApplication();
        // NotifyManager is used only after MadpManager is bound to the application.
        MadpManager.getInstance().setup(app);
        NotificationManager system = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        NotifyEntity entity = NotifyEntity.createComm("title", "content");
        // Android refuses a notification without a valid small icon, so one is set.
        entity.setSmallIcon(R.mipmap.img_file);
        // Modes are bit flags combined with |; the channel this combination selects is checked
        // below as "5".
        entity.setNotifyMode(NotifyManager.NOTIFY_LIGHT | NotifyManager.NOTIFY_SOUND);
        NotifyManager.getInstance().post(entity, null);

        Notification shown = shadowOf(system).getNotification(entity.getId());
        assertNotNull(shown);
        assertEquals("5", shown.getChannelId());
        NotificationChannel channel = system.getNotificationChannel("5");
        assertNotNull(channel);
        assertEquals(true, channel.shouldShowLights());
        // Vibration was not among the chosen modes, so the channel is created without it.
        assertEquals(false, channel.shouldVibrate());

        NotifyManager.getInstance().cancel(entity.getId());
        assertNull(shadowOf(system).getNotification(entity.getId()));
    }
}
