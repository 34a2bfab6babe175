/*
 * Loads the funcs config from the gateway, then opens functions through the FunctionManager of
 * ContainerUpgradeManager. An H5 function is handed to the agent set with setH5FuncAgent. A native
 * function starts the activity mapped in MADPRouter from the current activity. An unknown id comes
 * back unsuccessful with a message.
 */
package com.jalmetec.madp.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.belnetro.madp.container_upgrade.ContainerUpgradeManager;
import com.jalmetec.madp.upgrade.bean.FuncsBean;
import com.jalmetec.madp.upgrade.bean.FuncsResult;
import com.jalmetec.madp.upgrade.common.MADPRouter;
import com.jalmetec.madp.upgrade.task.ContentStorage;
import com.jalmetec.madp.upgrade.task.FunctionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FunctionManagerTest {

    /** The native page a function routes to. */
    public static class SettingActivity extends Activity {
    }

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = UpgradeTestSupport.startGateway();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void functionsFromTheContentConfigOpenThroughTheirAgentsOrTheRouter() throws Exception {
        // The request runs on its own thread and is joined, so the config is loaded before any
        // function is opened.
        Thread fetch = new Thread(() -> {
            try {
                new ContentStorage().requestFuncsConfig("/release/client/app-update/config/funcs.json");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        fetch.start();
        fetch.join();
        List<FuncsBean> h5Pages = new CopyOnWriteArrayList<>();
        // The agent only records the FuncsBean it is handed, so the test can read what the H5 path
        // chose.
        ContainerUpgradeManager.getInstance().setH5FuncAgent(h5Pages::add);
        FunctionManager functions = ContainerUpgradeManager.getInstance().getFunctionManager();

        FuncsResult h5 = functions.openFuncPage("home_news");
        assertTrue(h5.isSuccess());
        assertEquals("news", h5Pages.get(0).getZipPath());

        // A started activity gives the router a current activity to launch from, and its shadow
        // then shows the intent it started.
        Activity current = Robolectric.buildActivity(Activity.class).setup().get();
        // The route name is mapped after the config load. home_news and native_setting must be ids
        // in the funcs config.
        MADPRouter.sharedRouter().map("setting/main", SettingActivity.class);
        functions.openFuncPage("native_setting");
        Intent started = shadowOf(current).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), started.getComponent().getClassName());
        // The route name reaches the page as the routerName extra.
        assertEquals("setting/main", started.getStringExtra("routerName"));

        FuncsResult unknown = functions.openFuncPage("no_such_function");
        assertFalse(unknown.isSuccess());
        // An id missing from the config fails with this fixed message instead of throwing.
        assertEquals("未查询到当前功能id", unknown.getMsg());
    }
}
