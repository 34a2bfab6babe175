/*
 * Runs LicenseChecker for an application that has no licence file. It checks that the callback
 * fires exactly once, reporting failure with the unlicensed message, and that the log records
 * error code 005, found by scanning the entries Robolectric captures.
 */
package com.jalmetec.madp.framework.baseapp.lic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LicenseCheckerTest {

    @Test
    public void withoutLicenceFileTheAppIsUnlicensedWithErrorCode005() {
        // Records every callback invocation; the count is checked right after checkLicense
        // returns, so the answer must have arrived by then.
        List<Object[]> results = new ArrayList<>();
        new LicenseChecker().checkLicense(RuntimeEnvironment.getApplication(),
                (isSucc, errMsg) -> results.add(new Object[]{isSucc, errMsg}));

        assertEquals(1, results.size());
        assertEquals(false, results.get(0)[0]);
        assertEquals("该应用未授权，请知悉", results.get(0)[1]);
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // ShadowLog keeps every Log call, and |= lets any single matching entry set the flag.
            logged |= item.msg.contains("[errorCode=005]");
        }
        assertTrue(logged);
    }
}
