/*
 * Checks how WebApi builds page URLs and hands them to the AirspaceWebLoader container. A page
 * name and record id are joined onto webBaseUrl with ?id=, parameters whose value is the text null
 * are dropped, and a full outside URL is used as given and gets a status bar. setUp sets up
 * MadpManager and the base URL before any WebApi is made, and every check reads the AirspaceBean
 * from the intent the host started.
 */
package com.jalmetec.tezongfu.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.jalmetec.madp.container.bean.AirspaceBean;
import com.jalmetec.madp.container.view.AirspaceFragment;
import com.jalmetec.madp.container.view.AirspaceWebLoader;
import com.jalmetec.madp.framework.manager.MadpManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// MyApplication would start the whole app: the plain Application hosts this screen
@Config(application = Application.class)
public class WebApiTest {
    /**
     * A local base ending in #/, so page names join straight after it.
     */
    private static final String BASE = "http://127.0.0.1/mobile/#/";
    private Activity host;

    @Before
    public void setUp() {
        // Set up before any WebApi or container screen is made in a test.
        MadpManager.getInstance().setup(RuntimeEnvironment.getApplication());
        WebApiConfig.webBaseUrl = BASE;
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Checks that the next started intent targets AirspaceWebLoader and returns the bean stored
     * under "bean"; each call consumes one started intent.
     */
    private AirspaceBean opened() {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(AirspaceWebLoader.class.getName(), intent.getComponent().getClassName());
        return (AirspaceBean) intent.getSerializableExtra("bean");
    }

    @Test
    public void aSitePageOpensInTheContainerWithItsRecordId() {
        new WebApi(host, "auctionsDetail", "a001").startPage();
        Intent intent = shadowOf(host).getNextStartedActivity();
        AirspaceBean bean = (AirspaceBean) intent.getSerializableExtra("bean");
        assertEquals(BASE + "auctionsDetail?id=a001", bean.pageUrl);
        assertFalse(bean.isHasStatusBar());

        // Building the loader from that same intent shows its fragment's WebView loads exactly the
        // bean's URL.
        AirspaceFragment page = Robolectric.buildActivity(AirspaceWebLoader.class, intent).setup().get().fragment;
        assertEquals(BASE + "auctionsDetail?id=a001", shadowOf(page.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void nullParametersAreDroppedAndOtherSitesGetAStatusBar() {
        // org=null is dropped together with its ampersand, leaving type=1&page=2 in their original
        // order.
        new WebApi(host, "serviceDetail?type=1&org=null&page=2").startPage();
        assertEquals(BASE + "serviceDetail?type=1&page=2", opened().pageUrl);

        WebApi outside = new WebApi(host);
        outside.appendUrl("https://example.com/notice");
        outside.startPage();
        AirspaceBean bean = opened();
        assertEquals("https://example.com/notice", bean.pageUrl);
        assertTrue(bean.isHasStatusBar());
    }
}
