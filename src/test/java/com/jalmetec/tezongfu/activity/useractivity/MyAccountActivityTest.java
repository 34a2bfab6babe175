/*
 * Robolectric tests of the account screen against a local StandInServer. One test logs in by
 * phone, takes a camera photo and waits until the uploaded file's name lands in the common
 * preferences' userIconPath; it then checks that the name comes back on a fresh login. The other
 * walks deregistration through the reason screen and the SMS-code screen, then checks that the
 * token is empty and stays empty after a new login. Each test gets fresh file roots and a fresh
 * server, and teardown also drops the preferences cache so stored values never reach the next
 * test.
 */
package com.jalmetec.tezongfu.activity.useractivity;

import static com.jalmetec.tezongfu.AppTestSupport.dropFileRoots;
import static com.jalmetec.tezongfu.AppTestSupport.dropPreferencesCache;
import static com.jalmetec.tezongfu.AppTestSupport.startStandIn;
import static com.jalmetec.tezongfu.AppTestSupport.stopStandIn;
import static com.jalmetec.tezongfu.activity.setting.SettingsFlowTest.next;
import static com.jalmetec.tezongfu.activity.setting.SettingsFlowTest.phoneLogin;
import static com.jalmetec.tezongfu.AppTestSupport.settle;
import static com.jalmetec.tezongfu.activity.setting.SettingsFlowTest.userValue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.MainActivity;
import com.jalmetec.tezongfu.activity.loginactivity.LoginActivity;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import server.StandInServer;

/**
 * Robolectric lets activities, dialogs and the intents they start be read through shadows without
 * a device.
 */
@RunWith(RobolectricTestRunner.class)
// MyApplication would start the whole app: the plain Application hosts these screens
@Config(application = Application.class)
public class MyAccountActivityTest {

    /**
     * Created before each test by startStandIn and stopped after it, so no answer or recorded
     * request carries over.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        // Runs before and after each test, so every test starts and ends with the same file state.
        dropFileRoots();
        server = startStandIn();
    }

    @After
    public void stop() throws Exception {
        stopStandIn(server);
        dropFileRoots();
        // Dropped last, after the server stops, so the next test reads preferences afresh rather
        // than this test's token or userIconPath.
        dropPreferencesCache();
    }

    /**
     * The empty default stands for no avatar, so the endsWith checks on a file name fail until an
     * upload has been recorded.
     */
    private static String iconPath() {
        return SharedPreferencesManager.getCommonPreferences(RuntimeEnvironment.getApplication()).getString2("userIconPath", "");
    }

    @Test
    public void theProfileShowsAndAPhotoTakenWithTheCameraBecomesTheAvatar() throws Exception {
        phoneLogin();
        // Granted on the application before the screen is built, so any permission check on the
        // way to the camera finds them held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        settle();
        // The account field must show the number that phoneLogin used.
        assertEquals("13800000001", ((TextView) account.findViewById(R.id.tv_account)).getText().toString());

        account.findViewById(R.id.iv_header).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_album_Tv).performClick();   // the camera, by what it does
        // No camera runs: the test takes the capture intent the screen asked for and plays the
        // camera's part itself.
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(account).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes three bytes under the EXTRA_OUTPUT Uri's last segment in the app's external
        // Pictures directory, so the file exists when the result arrives.
        File taken = new File(account.getExternalFilesDir(Environment.DIRECTORY_PICTURES), photo.getLastPathSegment());
        Files.write(taken.toPath(), new byte[]{1, 2, 3});
        // RESULT_OK comes with null data, so the screen has to find the photo through the Uri it
        // handed out.
        Shadows.shadowOf(account).receiveResult(camera.intent, Activity.RESULT_OK, null);

        // Polls every 20 ms for up to ten seconds, calling settle each time so upload callbacks
        // can run; if the deadline passes, the assertion message shows the last stored path.
        long end = System.currentTimeMillis() + 10_000;
        while (!iconPath().endsWith(taken.getName()) && System.currentTimeMillis() < end) {   // the upload has a client of its own
            Thread.sleep(20);
            settle();
        }
        assertTrue(iconPath(), iconPath().endsWith(taken.getName()));

        // the next login brings the new picture
        SharedPreferencesManager.getCommonPreferences(account).putString("userIconPath", "");
        // Because the stored path was just cleared, the check below passes only if this login
        // reads the new avatar back from the server.
        phoneLogin();
        assertTrue(iconPath(), iconPath().endsWith(taken.getName()));
    }

    @Test
    public void deregistrationNeedsAReasonAndTheSmsCodeThenTheUserIsGone() throws Exception {
        phoneLogin();
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        settle();
        account.findViewById(R.id.btn_un_register).performClick();
        UnRegisterAccountActivity reason = next(account, UnRegisterAccountActivity.class);
        reason.findViewById(R.id.btn_sure_log_off).performClick();
        assertFalse(reason.isFinishing());   // no reason chosen
        ((CheckBox) reason.findViewById(R.id.cb_temp)).setChecked(true);
        reason.findViewById(R.id.btn_sure_log_off).performClick();
        // Checking cb_temp lets the second press go on to verification, which must show the same
        // phone number.
        AccountVerificationActivity verify = next(reason, AccountVerificationActivity.class);
        assertEquals("13800000001", ((TextView) verify.findViewById(R.id.tv_phone_num)).getText().toString());

        TextView code = verify.findViewById(R.id.et_code);
        // A wrong code first: the screen must stay open, so not every code deregisters.
        code.setText("000000");
        verify.findViewById(R.id.btn_sure).performClick();
        settle();
        assertFalse(verify.isFinishing());
        // The accepted code deregisters: the screen starts MainActivity and the stored token is
        // empty.
        code.setText("123456");
        verify.findViewById(R.id.btn_sure).performClick();
        settle();
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", userValue("token"));

        // A new login with the same number and the accepted code still leaves the token empty,
        // which shows the account is gone on the server and not only logged out locally.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.phone_login_username)).setText("13800000001");
        ((TextView) login.findViewById(R.id.phone_login_code)).setText("123456");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.phone_login_btn).performClick();
        settle();
        assertEquals("", userValue("token"));
    }
}
