/*
 * Checks two MadpManager features after setup with the test application. The user token and id are
 * written to the SP_MADP_USER preferences and read back once the in-memory Global fields are
 * emptied. commitGrayChange sends a "grayChange" property change to each registered listener until
 * that listener is removed.
 */
package com.jalmetec.madp.framework.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.jalmetec.madp.framework.common.Global;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MadpManagerTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs before each test, so both tests use a manager bound to this application.
        MadpManager.getInstance().setup(app);
    }

    @Test
    public void userParametersAreKeptInGroupSpMadpUserAndReadBackAfterARestart() {
        MadpManager manager = MadpManager.getInstance();
        manager.setToken("token-1");
        manager.setUserId("u-7");

        // The value is in the preferences, under key madp_token, right after setToken, so the
        // setter writes through at once.
        assertEquals("token-1", app.getSharedPreferences("SP_MADP_USER", Context.MODE_PRIVATE).getString("madp_token", null));
        // After a restart the fields are empty and the values come from the preferences.
        Global.token = "";
        Global.userId = "";
        // The getters go to the preferences when the Global field is empty, which is why the
        // emptied fields still give back the stored values.
        assertEquals("token-1", manager.getToken());
        assertEquals("u-7", manager.getUserId());
    }

    @Test
    public void commitGrayChangeReachesEachRegisteredListenerUntilRemoved() {
        MadpManager manager = MadpManager.getInstance();
        List<String> events = new ArrayList<>();
        // Records only the property name of each event.
        PropertyChangeListener listener = evt -> events.add(evt.getPropertyName());
        manager.addPropertyChangeListener(listener);
        assertTrue(manager.isRegisterPropertyChangeListener());

        manager.commitGrayChange();
        manager.commitGrayChange();
        // Both commits arrive, so repeated commits are not dropped as unchanged values.
        assertEquals(2, events.size());
        assertEquals("grayChange", events.get(0));

        manager.removePropertyChangeListener(listener);
        manager.commitGrayChange();
        assertEquals(2, events.size());
        // Once the only listener is removed, no listener counts as registered.
        assertFalse(manager.isRegisterPropertyChangeListener());
    }
}
