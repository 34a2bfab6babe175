/*
 * Exercises PermissionsManager's builder with one OnPermission callback. A permission already
 * granted is answered at once, and a group that needs asking goes through a headless
 * RequestFragment whose result the test feeds in by hand. A permission not declared in the
 * manifest throws ManifestRegisterException before any callback. Every answer is appended to
 * answers as a readable line, so order and content can be compared.
 */
package com.jalmetec.madp.framework.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionsManagerTest {

    /**
     * Answers in arrival order; the callback writes permission lists and flags into each line.
     */
    private final List<String> answers = new ArrayList<>();

    private final OnPermission callback = new OnPermission() {
        @Override
        public void hasPermission(List<String> permissions, boolean isAll) {
            answers.add("has " + permissions + " " + isAll);
        }

        @Override
        public void noPermission(List<String> permissions, boolean quick) {
            answers.add("no " + permissions);
        }
    };

    @Test
    public void grantedPermissionsAnswerAtOnceOthersAreAskedAndReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Granting through the application shadow makes the permission check report it as held,
        // with no request needed.
        shadowOf((Application) activity.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);

        PermissionsManager.with(activity).permission(Manifest.permission.CAMERA).request(callback);
        // The answer is already there when request returns, with isAll true.
        assertEquals("has [android.permission.CAMERA] true", answers.get(0));

        PermissionsManager.with(activity).permission(Permission.Group.STORAGE).request(callback);
        // Idling the main looper lets the pending fragment transaction commit, so the fragment can
        // be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        // The headless fragment asked for the two storage permissions; the system answers it.
        PermissionsManager.RequestFragment asked = null;
        // The tag is "madp_permissions" followed by the request code, which the test does not
        // know, so it probes codes 0 to 255 and stops at the first match.
        for (int code = 0; code < 256 && asked == null; code++) {
            asked = (PermissionsManager.RequestFragment) activity.getFragmentManager().findFragmentByTag("madp_permissions" + code);
        }
        assertEquals(2, asked.permissions.length);
        // One granted and one denied result are split into two answers: hasPermission with the
        // granted one and isAll false, then noPermission with the denied one.
        asked.onRequestPermissionsResult(asked.requestCode, asked.permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("has [android.permission.READ_EXTERNAL_STORAGE] false", answers.get(1));
        assertEquals("no [android.permission.WRITE_EXTERNAL_STORAGE]", answers.get(2));
    }

    @Test
    public void aPermissionMissingFromTheManifestIsRefused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        try {
            // The test manifest does not declare SEND_SMS, so the request throws instead of
            // asking.
            PermissionsManager.with(activity).permission(Manifest.permission.SEND_SMS).request(callback);
        } catch (ManifestRegisterException e) {
            assertTrue(e.getMessage().startsWith(Manifest.permission.SEND_SMS));
            assertTrue(answers.isEmpty());
            return;
        }
        // Reached only if request returned without throwing.
        throw new AssertionError("no ManifestRegisterException");
    }
}
