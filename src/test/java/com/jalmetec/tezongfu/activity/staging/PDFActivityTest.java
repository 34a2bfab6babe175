/*
 * PDFActivity, given the URL of a file that does not exist under the API host, has to report the
 * failure with a toast. The await helper polls for up to ten seconds, sleeping 20 ms and then
 * idling the main looper on each pass, so work posted from the fetch reaches the UI thread.
 * MyApplication.context is set for the run and cleared in finally, so the static does not leak
 * into other tests.
 */
package com.jalmetec.tezongfu.activity.staging;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.jalmetec.tezongfu.activity.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;


@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PDFActivityTest extends StagingTestSupport {

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        // The loop returns on the deadline without failing; the assertion that follows then fails
        // and shows whatever toast is current.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The page drawing itself (PdfRenderer) has no implementation on this host: only the missing document is run. */
    @Test
    public void aDocumentThatCannotBeFetchedIsReported() throws Exception {
        MyApplication.context = RuntimeEnvironment.getApplication();
        try {
            // Removing "/app/api/" from apiUrl leaves the host root, to which the file path is
            // appended. If apiUrl lacks that segment, replace leaves it unchanged.
            String url = ApiConfig().replace("/app/api/", "") + "/files/none.pdf";
            Robolectric.buildActivity(PDFActivity.class, new Intent().putExtra("url", url)).setup();
            await(() -> ShadowToast.getLatestToast() != null);
            assertEquals("预览失败", toast());
        } finally {
            MyApplication.context = null;
        }
    }

    private static String ApiConfig() {
        return com.jalmetec.tezongfu.api.ApiConfig.apiUrl;
    }
}
