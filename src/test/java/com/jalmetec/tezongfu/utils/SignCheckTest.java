/*
 * Checks that SignCheck refuses this build, both with the fingerprint the app expects and with no
 * fingerprint at all.
 */
package com.jalmetec.tezongfu.utils;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignCheckTest {

    /** The fingerprint the app expects (MyApplication): this build is not signed with that certificate. */
    @Test
    public void anAppNotSignedWithTheExpectedCertificateFailsTheCheck() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(new SignCheck(app, "95:99:74:10:37:3F:B3:E8:32:07:1E:0A:89:D3:E2:4A:C5:5A:5B:29").check());
        // A null fingerprint also gives false, with no exception from the constructor or from
        // check.
        assertFalse(new SignCheck(app, null).check());
    }
}
