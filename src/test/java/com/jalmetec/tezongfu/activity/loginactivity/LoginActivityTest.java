/*
 * Walks the login flows of LoginActivity and its follow-up screens against the local server from
 * startStandIn: password, SMS code, gesture, face and fingerprint logins, password reset and the
 * first-time setup screens opened after a login. Login state lives in two stores that the tests
 * read directly: the plain "STATE_DATA" SharedPreferences, holding the token, the gesture pattern
 * and the *_state and *_remind flags set to 100 or 101, and the "userMassage" preferences read
 * through SharedPreferencesManager. Server replies are awaited with settle() and main-thread work
 * is run with ShadowLooper. The quick logins reuse a token left by an earlier password login, so
 * those tests do a password login first.
 */
package com.jalmetec.tezongfu.activity.loginactivity;

import static com.jalmetec.tezongfu.AppTestSupport.drawGesture;
import static com.jalmetec.tezongfu.AppTestSupport.dropPreferencesCache;
import static com.jalmetec.tezongfu.AppTestSupport.startStandIn;
import static com.jalmetec.tezongfu.AppTestSupport.stopStandIn;
import static com.jalmetec.tezongfu.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.setting.GesturePwdSettingActivity;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMResponse;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
// MyApplication would start the whole app: the plain Application hosts these screens
@Config(application = Application.class)
public class LoginActivityTest {

    /**
     * A fresh server per test, so accounts and passwords changed by one test, such as the reset
     * password, do not carry into the next.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = startStandIn();
    }

    @After
    public void stop() throws Exception {
        stopStandIn(server);
        // The preferences cache is dropped after each test so a later test does not see this
        // test's token or flags.
        dropPreferencesCache();
    }

    /**
     * Read straight from the platform's SharedPreferences, not through SharedPreferencesManager,
     * since the app keeps the token and login flags in this file.
     */
    private static SharedPreferences state() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("STATE_DATA", Context.MODE_PRIVATE);
    }

    /**
     * Always logs in as 13800000001 with the agreement checkbox ticked, then settle() lets the
     * server reply reach the activity before the caller checks the result.
     */
    private static void passwordLogin(LoginActivity activity, String password) throws InterruptedException {
        ((TextView) activity.findViewById(R.id.password_login_username)).setText("13800000001");
        ((TextView) activity.findViewById(R.id.password_login_password)).setText(password);
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        activity.findViewById(R.id.password_login_btn).performClick();
        settle();
    }

    @Test
    public void passwordLoginFailsOnAWrongPasswordAndSucceedsOnTheStoredOne() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The screen opens on the phone-code panel, as the phone tests show; clicking password_LL
        // switches to the password panel and the idle lets the switch finish.
        activity.findViewById(R.id.password_LL).performClick();
        ShadowLooper.idleMainLooper();

        passwordLogin(activity, "Wrong1234");
        // A refused password leaves the token empty and the screen open, so the same activity can
        // try again.
        assertEquals("", state().getString("token", ""));
        assertFalse(activity.isFinishing());

        passwordLogin(activity, "Test1234");
        String token = state().getString("token", "");
        // A successful login stores a 32-character token in STATE_DATA and the same token, with
        // the user id, in "userMassage", then finishes.
        assertEquals(32, token.length());
        assertEquals(token, SharedPreferencesManager.getPreferences(activity, "userMassage").getString2("token", ""));
        assertEquals("u1001", SharedPreferencesManager.getPreferences(activity, "userMassage").getString2("id", ""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aGestureSetIsThenUsedToLogIn() throws Exception {
        // a password login first: the gesture login uses the token it leaves
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        first.findViewById(R.id.password_LL).performClick();
        ShadowLooper.idleMainLooper();
        passwordLogin(first, "Test1234");
        String passwordToken = state().getString("token", "");
        assertEquals(32, passwordToken.length());

        GesturePwdSettingActivity setting = Robolectric.buildActivity(GesturePwdSettingActivity.class).setup().get();
        View pad = setting.findViewById(R.id.gesturePwdView);
        // The first draw enters the pattern and the second confirms it; once they match, the cell
        // indices 0,1,2,5 are stored as "0,1,2,5" and state becomes 100, which turns gesture login
        // on.
        drawGesture(pad, 0, 1, 2, 5);
        drawGesture(pad, 0, 1, 2, 5);
        assertEquals(100, state().getInt("state", 101));
        assertEquals("0,1,2,5", state().getString("gesture", ""));
        assertTrue(setting.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View gestureButton = login.findViewById(R.id.gesture_LL);
        // The gesture button shows only because state was set to 100 above.
        assertEquals(View.VISIBLE, gestureButton.getVisibility());
        gestureButton.performClick();
        ShadowLooper.idleMainLooper();
        View gesture = login.findViewById(R.id.gesturePasswordView);
        assertNotNull(gesture);
        // A pattern that differs from the stored one in its last cell is refused and the screen
        // stays open.
        drawGesture(gesture, 0, 1, 2, 8);       // not the one set
        settle();
        assertFalse(login.isFinishing());
        drawGesture(gesture, 0, 1, 2, 5);
        settle();
        assertTrue(login.isFinishing());
        // The gesture login writes the token from the earlier password login back into
        // "userMassage", not a new one.
        assertEquals(passwordToken, SharedPreferencesManager.getPreferences(login, "userMassage").getString2("token", ""));
    }

    @Test
    public void fiveWrongGesturesCloseTheLogin() throws Exception {
        // The gesture is set up by writing the flags directly, so this test needs no earlier
        // login.
        state().edit().putInt("state", 100).putString("gesture", "0,1,2,5").commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.gesture_LL).performClick();
        ShadowLooper.idleMainLooper();
        View gesture = login.findViewById(R.id.gesturePasswordView);
        // Four wrong patterns leave the screen open; the fifth closes it without any token being
        // stored.
        for (int i = 0; i < 4; i++) {
            drawGesture(gesture, 0, 1, 2, 8);
        }
        assertFalse(login.isFinishing());
        drawGesture(gesture, 0, 1, 2, 8);
        assertTrue(login.isFinishing());
        assertEquals("", state().getString("token", ""));
    }

    @Test
    public void aPassedFaceCheckLogsInWithTheStoredToken() throws Exception {
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        first.findViewById(R.id.password_LL).performClick();
        ShadowLooper.idleMainLooper();
        passwordLogin(first, "Test1234");
        String token = state().getString("token", "");
        // face_state 100 turns face login on; with CAMERA granted the face button shows on the
        // next LoginActivity.
        state().edit().putInt("face_state", 100).commit();
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View faceButton = login.findViewById(R.id.face_LL);
        assertEquals(View.VISIBLE, faceButton.getVisibility());
        faceButton.performClick();
        ShadowLooper.idleMainLooper();
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();   // the stand-in's check answers cancelled
        settle();
        assertFalse(login.isFinishing());
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_btn).getVisibility());   // to try again

        // ZIMFacade.setNextResult makes the next face check answer 1000, which the login takes as
        // passed.
        ZIMFacade.setNextResult(new ZIMResponse(1000, "ok"));
        login.findViewById(R.id.login_btn).performClick();
        settle();
        assertTrue(login.isFinishing());
        assertEquals(token, SharedPreferencesManager.getPreferences(login, "userMassage").getString2("token", ""));
    }

    @Test
    public void aPhoneLoginSendsTheCodeThenLogsInWithIt() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.phone_login_username)).setText("13800000001");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        TextView codeButton = login.findViewById(R.id.code);
        // Asking for a code starts a countdown; after one second of main-looper time the button
        // must not be clickable.
        codeButton.performClick();
        settle();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(codeButton.isClickable());   // counting down

        TextView code = login.findViewById(R.id.phone_login_code);
        // The server refuses "000000" and accepts "123456" for this number, so the first try
        // leaves no token and the second stores one.
        code.setText("000000");
        login.findViewById(R.id.phone_login_btn).performClick();
        settle();
        assertEquals("", state().getString("token", ""));
        assertFalse(login.isFinishing());

        code.setText("123456");
        login.findViewById(R.id.phone_login_btn).performClick();
        settle();
        assertEquals(32, state().getString("token", "").length());
        // The phone login also stores the phone number in "userMassage".
        assertEquals("13800000001", SharedPreferencesManager.getPreferences(login, "userMassage").getString2("phone", ""));
        assertTrue(login.isFinishing());
    }

    /**
     * Takes the intent the activity last started, checks its target class and builds that screen
     * from the intent, so its extras reach it.
     */
    private static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void aForgottenPasswordIsReplacedAfterTheSmsCheckAndHoldsForLaterLogins() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.password_LL).performClick();
        ShadowLooper.idleMainLooper();
        login.findViewById(R.id.forget).performClick();
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        ((TextView) forget.findViewById(R.id.forget_phoneNum)).setText("13900009999");   // no user has it
        forget.findViewById(R.id.code).performClick();
        settle();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(forget.findViewById(R.id.code).isClickable());
        assertEquals("该账号未注册", ((TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView()
                .findViewById(R.id.tv_content)).getText().toString());
        ((TextView) forget.findViewById(R.id.forget_phoneNum)).setText("13800000001");

        ((TextView) forget.findViewById(R.id.forget_code)).setText("000000");
        // A wrong code keeps the reset screen open; only "123456" moves on to the new-password
        // screen.
        forget.findViewById(R.id.forget_next).performClick();
        settle();
        assertFalse(forget.isFinishing());
        ((TextView) forget.findViewById(R.id.forget_code)).setText("123456");
        forget.findViewById(R.id.forget_next).performClick();
        settle();
        ForgetPwdNextActivity change = next(forget, ForgetPwdNextActivity.class);
        ((TextView) change.findViewById(R.id.forget_pwd)).setText("Newpass123");
        ((TextView) change.findViewById(R.id.forget_enPwd)).setText("Newpass12");
        change.findViewById(R.id.forget_sure).performClick();
        settle();
        assertFalse(change.isFinishing());
        ((TextView) change.findViewById(R.id.forget_enPwd)).setText("Newpass123");
        change.findViewById(R.id.forget_sure).performClick();
        settle();
        LoginActivity again = next(change, LoginActivity.class);
        again.findViewById(R.id.password_LL).performClick();
        ShadowLooper.idleMainLooper();

        // After the reset the old password is refused and the new one logs in, so the change was
        // made on the server.
        passwordLogin(again, "Test1234");
        assertEquals("", state().getString("token", ""));
        passwordLogin(again, "Newpass123");
        assertEquals(32, state().getString("token", "").length());
    }

    @Test
    public void aPassedFingerprintCheckLogsInWithTheStoredToken() throws Exception {
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        first.findViewById(R.id.password_LL).performClick();
        ShadowLooper.idleMainLooper();
        passwordLogin(first, "Test1234");
        String token = state().getString("token", "");
        // fingerprint_state 100 and a BiometricManager set to report it can authenticate make the
        // fingerprint button show.
        state().edit().putInt("fingerprint_state", 100).commit();
        android.hardware.biometrics.BiometricManager biometrics =
                RuntimeEnvironment.getApplication().getSystemService(android.hardware.biometrics.BiometricManager.class);
        ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(biometrics)).setCanAuthenticate(true);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View fingerprintButton = login.findViewById(R.id.fingerprint_LL);
        assertEquals(View.VISIBLE, fingerprintButton.getVisibility());
        fingerprintButton.performClick();
        ShadowLooper.idleMainLooper();
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();
        ShadowLooper.idleMainLooper();
        // The prompt is answered as a success, but its callback runs on its own executor, so
        // settle() is repeated up to fifty times until the activity finishes.
        org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        for (int i = 0; i < 50 && !login.isFinishing(); i++) {   // the prompt answers on an executor of its own
            settle();
        }
        assertTrue(login.isFinishing());
        assertEquals(token, SharedPreferencesManager.getPreferences(login, "userMassage").getString2("token", ""));
    }

    @Test
    public void aUserWithoutAPasswordSetsOneAfterThePhoneLogin() throws Exception {
        // This account has no password yet and its code is "112233"; logging in opens
        // PwdSettingFirstActivity instead of finishing.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.phone_login_username)).setText("13800000003");
        ((TextView) login.findViewById(R.id.phone_login_code)).setText("112233");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.phone_login_btn).performClick();
        settle();
        com.jalmetec.tezongfu.activity.setting.PwdSettingFirstActivity first =
                next(login, com.jalmetec.tezongfu.activity.setting.PwdSettingFirstActivity.class);
        ((TextView) first.findViewById(R.id.pwd_Et)).setText("First1234");
        ((TextView) first.findViewById(R.id.pwdSure_Et)).setText("First1234");
        first.findViewById(R.id.sure_btn).performClick();
        settle();
        assertTrue(first.isFinishing());

        // Removing the token makes the next login store a new one, so a 32-character token proves
        // the password set above works.
        state().edit().remove("token").commit();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.findViewById(R.id.password_LL).performClick();
        ShadowLooper.idleMainLooper();
        ((TextView) again.findViewById(R.id.password_login_username)).setText("13800000003");
        ((TextView) again.findViewById(R.id.password_login_password)).setText("First1234");
        ((CheckBox) again.findViewById(R.id.checkbox)).setChecked(true);
        again.findViewById(R.id.password_login_btn).performClick();
        settle();
        assertEquals(32, state().getString("token", "").length());
    }

    @Test
    public void theFirstTimeFaceScreenAfterALoginTurnsFaceLoginOn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.phone_login_username)).setText("13800000001");
        ((TextView) login.findViewById(R.id.phone_login_code)).setText("123456");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        // On a device with no fingerprint set up, the first phone login opens
        // FaceSettingFirstActivity.
        login.findViewById(R.id.phone_login_btn).performClick();
        settle();
        com.jalmetec.tezongfu.activity.setting.FaceSettingFirstActivity first =
                next(login, com.jalmetec.tezongfu.activity.setting.FaceSettingFirstActivity.class);
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ZIMFacade.setNextResult(new ZIMResponse(1000, "ok"));
        // With CAMERA granted and a check answering 1000, turning face login on sets face_state to
        // 100 and face_remind to 101, so the screen is not offered again.
        first.findViewById(R.id.setting_LL).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(first.isFinishing());
        assertEquals(100, state().getInt("face_state", 101));
        assertEquals(101, state().getInt("face_remind", 100));   // not offered again

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Face login being on makes the face button show on the next LoginActivity.
        assertEquals(View.VISIBLE, again.findViewById(R.id.face_LL).getVisibility());
    }

    /** A phone login on a device with an enrolled fingerprint. */
    private static LoginActivity phoneLoginWithFingerprint() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The FingerprintManager shadow reports hardware and one enrolled fingerprint, so after
        // the login the fingerprint setup screen opens instead of the face one.
        org.robolectric.shadows.ShadowFingerprintManager fingerprints = org.robolectric.shadow.api.Shadow.extract(
                login.getSystemService(android.hardware.fingerprint.FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        ((TextView) login.findViewById(R.id.phone_login_username)).setText("13800000001");
        ((TextView) login.findViewById(R.id.phone_login_code)).setText("123456");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.phone_login_btn).performClick();
        settle();
        // The login activity finishes itself right away; the caller reads the screen it started
        // through next().
        assertTrue(login.isFinishing());
        return login;
    }

    @Test
    public void theFirstTimeFingerprintScreenSkippedWithTheBoxTickedIsNotOfferedAgain() throws Exception {
        LoginActivity login = phoneLoginWithFingerprint();
        com.jalmetec.tezongfu.activity.setting.FingerprintSettingFirstActivity first =
                next(login, com.jalmetec.tezongfu.activity.setting.FingerprintSettingFirstActivity.class);
        ((CheckBox) first.findViewById(R.id.checkbox)).setChecked(true);
        first.findViewById(R.id.jump_Tv).performClick();
        assertTrue(first.isFinishing());
        assertEquals(101, state().getInt("fingerprint_remind", 100));
        assertEquals(101, state().getInt("fingerprint_state", 101));

        LoginActivity again = phoneLoginWithFingerprint();
        // With fingerprint_remind at 101 the second login starts no setup screen.
        org.junit.Assert.assertNull(org.robolectric.Shadows.shadowOf(again).getNextStartedActivity());
    }
}
