/*
 * Drives the settings screens end to end under Robolectric against a StandInServer that starts
 * before each test and stops after it, with the preferences cache dropped so stored tokens and
 * states never leak between tests. It also holds helpers the gesture tests share: next builds the
 * activity behind the last intent a screen started and checks its class, phoneLogin fills and
 * submits the login screen, and userValue reads the stored user data. Most tests log in first,
 * walk a chain of screens with next, and call settle after every click that reaches the server.
 * They judge the outcome by the stored token, phone, email or switch state, and by which screen is
 * finishing.
 */
package com.jalmetec.tezongfu.activity.setting;

import static com.jalmetec.tezongfu.AppTestSupport.dropPreferencesCache;
import static com.jalmetec.tezongfu.AppTestSupport.startStandIn;
import static com.jalmetec.tezongfu.AppTestSupport.stopStandIn;
import static com.jalmetec.tezongfu.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalmetec.tezongfu.R;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
// MyApplication would start the whole app: the plain Application hosts these screens
@Config(application = Application.class)
public class SettingsFlowTest {

    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = startStandIn();
    }

    @After
    public void stop() throws Exception {
        stopStandIn(server);
        dropPreferencesCache();
    }

    /** The activity the given one started last, created from its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the activity's queue of started intents, so
        // each call sees the next start, and a click that started nothing leaves the queue empty.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        // A null intent means the click started no screen, as when a check refused the input.
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the captured intent hands its extras to the new screen, and setup takes it
        // through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static String userValue(String key) {
        // The default is the empty string, so an absent or cleared key reads as "", which the
        // tests take to mean logged out when the key is the token.
        return SharedPreferencesManager.getPreferences(RuntimeEnvironment.getApplication(), "userMassage").getString2(key, "");
    }

    /** Logs the stored user in with the SMS code (the login screen's first tab). */
    public static void phoneLogin() throws InterruptedException {
        // 13800000001 is the user the server knows, and 123456 is the SMS code it accepts
        // throughout these tests.
        phoneLogin("13800000001", "123456");
    }

    /** Logs the user of the phone number in with the SMS code. */
    public static void phoneLogin(String phone, String code) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.phone_login_username)).setText(phone);
        ((TextView) login.findViewById(R.id.phone_login_code)).setText(code);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.phone_login_btn).performClick();
        // settle lets the server reply arrive and its callback run before the token is read.
        settle();
        // A 32-character token marks a successful login, while a refused one leaves the token
        // empty.
        assertEquals(32, userValue("token").length());
    }

    /**
     * Unlike phoneLogin this asserts nothing, so a caller can try both a refused and an accepted
     * password and judge each one by the token.
     */
    private static void passwordLogin(String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.password_LL).performClick();
        // Idles the main looper so the switch to the password tab has taken effect before its
        // fields are filled.
        ShadowLooper.idleMainLooper();
        ((TextView) login.findViewById(R.id.password_login_username)).setText("13800000001");
        ((TextView) login.findViewById(R.id.password_login_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.password_login_btn).performClick();
        settle();
    }

    /**
     * Walks from settings to login settings, the identity check, the old password and the new
     * password, then proves the change by logging in with each password.
     */
    @Test
    public void thePasswordIsChangedAfterTheOldOneIsVerifiedAndHoldsForTheNextLogin() throws Exception {
        phoneLogin();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.login_CL).performClick();
        LoginSettingActivity loginSetting = next(setting, LoginSettingActivity.class);
        loginSetting.findViewById(R.id.password_CL).performClick();
        IdentityVerifyActivity identity = next(loginSetting, IdentityVerifyActivity.class);
        assertEquals("原密码验证", ((TextView) identity.findViewById(R.id.pwd_Tv)).getText().toString());
        identity.findViewById(R.id.pwdVerify_CL).performClick();
        PwdVerifyActivity verify = next(identity, PwdVerifyActivity.class);

        TextView old = verify.findViewById(R.id.verify_Et);
        // A wrong old password keeps the verify screen open and starts nothing, so the next call
        // below picks up the intent from the second, correct attempt.
        old.setText("Wrong1234");
        verify.findViewById(R.id.sure_btn).performClick();
        settle();
        assertFalse(verify.isFinishing());
        old.setText("Test1234");
        verify.findViewById(R.id.sure_btn).performClick();
        settle();
        PwdChangeActivity change = next(verify, PwdChangeActivity.class);
        ((TextView) change.findViewById(R.id.pwd_Et)).setText("Changed123");
        ((TextView) change.findViewById(R.id.pwdSure_Et)).setText("Changed123");
        change.findViewById(R.id.sure_btn).performClick();
        settle();
        // Saving the new password sends the user to the login screen and clears the stored
        // session.
        next(change, LoginActivity.class);
        assertEquals("", userValue("token"));   // logged out

        // The old password must now be refused and leave the token empty, and only the new one
        // yields a 32-character token.
        passwordLogin("Test1234");
        assertEquals("", userValue("token"));
        passwordLogin("Changed123");
        assertEquals(32, userValue("token").length());
    }

    @Test
    public void logoutThroughTheExitDialogEndsTheSessionAndTheRowsThenLeadToTheLogin() throws Exception {
        phoneLogin();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View exit = setting.findViewById(R.id.exitTv);
        assertEquals(View.VISIBLE, exit.getVisibility());
        // Cancel closes the dialog and leaves the session untouched, so the token is still 32
        // characters long.
        exit.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(32, userValue("token").length());

        exit.performClick();
        // Confirming logs out: after the reply is settled the token is empty and the settings
        // screen finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        settle();
        assertEquals("", userValue("token"));
        assertTrue(setting.isFinishing());

        // A fresh settings screen built without a token hides the exit row, and the safety row
        // then leads to the login screen instead of the safety settings.
        SettingActivity after = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, after.findViewById(R.id.exitTv).getVisibility());
        after.findViewById(R.id.safe_CL).performClick();
        next(after, LoginActivity.class);
    }

    @Test
    public void thePhoneIsChangedAfterTheSmsCheckToAFreeNumberThatTheNextLoginTakes() throws Exception {
        phoneLogin();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.safe_CL).performClick();
        com.jalmetec.tezongfu.activity.SafeSettingActivity safe = next(setting, com.jalmetec.tezongfu.activity.SafeSettingActivity.class);
        // The shown phone keeps the first three and last four digits and masks the middle four:
        // 13800000001 becomes 138****0001.
        assertEquals("138****0001", ((TextView) safe.findViewById(R.id.phone_Tv)).getText().toString());
        safe.findViewById(R.id.phone_CL).performClick();
        IdentityVerifyActivity identity = next(safe, IdentityVerifyActivity.class);
        identity.findViewById(R.id.phoneVerify_CL).performClick();
        PhoneVerifyActivity verify = next(identity, PhoneVerifyActivity.class);
        ((TextView) verify.findViewById(R.id.verify_Et)).setText("123456");
        verify.findViewById(R.id.sure_btn).performClick();
        settle();
        BindPhoneActivity bind = next(verify, BindPhoneActivity.class);

        TextView phone = bind.findViewById(R.id.newPhone_Et);
        phone.setText("13800000002");   // another user's
        // A code is requested for a number that belongs to another user, so the sure click after
        // it must be refused.
        bind.findViewById(R.id.code_tv).performClick();
        settle();
        ((TextView) bind.findViewById(R.id.code_Et)).setText("123456");
        bind.findViewById(R.id.sure_btn).performClick();   // no code was sent
        settle();
        assertFalse(bind.isFinishing());
        // The code field still holds 123456 from before, so after a code is requested for this
        // free number, the sure click below reuses that text.
        phone.setText("13900000009");
        bind.findViewById(R.id.code_tv).performClick();
        settle();
        bind.findViewById(R.id.sure_btn).performClick();
        settle();
        assertTrue(bind.isFinishing());
        // The stored phone is updated, and a new safety screen masks it the same way: 13900000009
        // becomes 139****0009.
        assertEquals("13900000009", userValue("phone"));
        assertEquals("139****0009", ((TextView) Robolectric.buildActivity(com.jalmetec.tezongfu.activity.SafeSettingActivity.class)
                .setup().get().findViewById(R.id.phone_Tv)).getText().toString());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.phone_login_username)).setText("13900000009");
        ((TextView) login.findViewById(R.id.phone_login_code)).setText("123456");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.phone_login_btn).performClick();
        settle();
        // The login screen finishing under the new number shows the server now finds the user by
        // it.
        assertTrue(login.isFinishing());
    }

    @Test
    public void aNotificationSwitchIsStoredForTheUserAndTheMessagesAreCleared() throws Exception {
        phoneLogin();
        SettingMsgActivity messages = Robolectric.buildActivity(SettingMsgActivity.class).setup().get();
        settle();
        android.widget.CompoundButton sys = messages.findViewById(R.id.sysNotify_switch);
        assertFalse(sys.isChecked());
        // The system switch starts off for this user. One click sends the change, and settle lets
        // the reply be stored.
        sys.performClick();
        settle();

        // A new screen reads the switches back: system on and platform still off, so the click
        // changed only the one switch.
        SettingMsgActivity again = Robolectric.buildActivity(SettingMsgActivity.class).setup().get();
        settle();
        assertTrue(((android.widget.CompoundButton) again.findViewById(R.id.sysNotify_switch)).isChecked());
        assertFalse(((android.widget.CompoundButton) again.findViewById(R.id.platformNotify_switch)).isChecked());

        // Clearing asks for confirmation in a dialog, and the result is read from the text view of
        // the last toast ToastUtil kept.
        again.findViewById(R.id.ll_clean).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        settle();
        assertEquals("清空消息记录成功", ((TextView) com.jalmetec.tezongfu.utils.ToastUtil.mToast.getView().findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void theEmailIsChangedWithTheCodeAndTheSafetyScreenShowsIt() throws Exception {
        phoneLogin();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.safe_CL).performClick();
        // The safety screen is kept as a controller rather than obtained through next, so it can
        // be paused and resumed later, and its intent is therefore taken by hand.
        org.robolectric.android.controller.ActivityController<com.jalmetec.tezongfu.activity.SafeSettingActivity> safe =
                Robolectric.buildActivity(com.jalmetec.tezongfu.activity.SafeSettingActivity.class,
                        Shadows.shadowOf(setting).getNextStartedActivity()).setup();
        TextView shown = safe.get().findViewById(R.id.email_Tv);
        assertEquals("tester@example.com", shown.getText().toString());
        safe.get().findViewById(R.id.email_CL).performClick();
        SettingEmailActivity email = next(safe.get(), SettingEmailActivity.class);
        assertEquals("tester@example.com", ((TextView) email.findViewById(R.id.nowEmailAdr_tv)).getText().toString());
        ((TextView) email.findViewById(R.id.email_Et)).setText("new@example.com");
        email.findViewById(R.id.getCode_tv).performClick();
        settle();
        TextView code = email.findViewById(R.id.code_Et);
        // 000000 is refused and the email screen stays open, then 123456 is accepted and the
        // screen finishes.
        code.setText("000000");
        email.findViewById(R.id.sure_btn).performClick();
        settle();
        assertFalse(email.isFinishing());
        code.setText("123456");
        email.findViewById(R.id.sure_btn).performClick();
        settle();
        assertTrue(email.isFinishing());
        // Pausing and resuming makes the safety screen show the new address in the same TextView
        // that was read before.
        safe.pause().resume();
        assertEquals("new@example.com", shown.getText().toString());
        // Logging in again reloads the user data, which proves the server kept the new address and
        // not only the screen.
        phoneLogin();
        assertEquals("new@example.com", userValue("email"));
    }

    @Test
    public void fingerprintLoginIsTurnedOnAfterAPassedCheckAndTheLoginOffersIt() throws Exception {
        phoneLogin();
        android.hardware.biometrics.BiometricManager biometrics =
                RuntimeEnvironment.getApplication().getSystemService(android.hardware.biometrics.BiometricManager.class);
        ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(biometrics)).setCanAuthenticate(true);

        org.robolectric.android.controller.ActivityController<LoginSettingActivity> loginSetting =
                Robolectric.buildActivity(LoginSettingActivity.class).setup();
        TextView status = loginSetting.get().findViewById(R.id.fingerprint_statusTv);
        assertEquals("未启用", status.getText().toString());
        loginSetting.get().findViewById(R.id.fingerprint_statusCL).performClick();
        FingerprintSettingActivity setting = next(loginSetting.get(), FingerprintSettingActivity.class);
        // The fingerprint service is taken from the setting screen itself and set to report
        // hardware present and one enrolled fingerprint.
        org.robolectric.shadows.ShadowFingerprintManager fingerprints = org.robolectric.shadow.api.Shadow.extract(
                setting.getSystemService(android.hardware.fingerprint.FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        setting.findViewById(R.id.fingerprint_switch).performClick();
        ShadowLooper.idleMainLooper();
        // Passes the current biometric prompt. The stored state only reaches 100 after further
        // rounds of queued work, which the loop below waits for.
        org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        // Stops as soon as fingerprint_state is 100 or after 50 rounds. The default 101 keeps a
        // missing key looping, and a state that never changes fails the status check below.
        for (int i = 0; i < 50 && RuntimeEnvironment.getApplication().getSharedPreferences("STATE_DATA", 0).getInt("fingerprint_state", 101) != 100; i++) {
            settle();   // the prompt answers through the main thread, then on an executor of its own
        }
        // Pausing and resuming the login settings makes them re-read the state, so the label reads
        // as enabled.
        loginSetting.pause().resume();
        assertEquals("已启用", status.getText().toString());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.fingerprint_LL).getVisibility());
    }

    @Test
    public void theVersionScreenOffersAVersionNewerByNumberAndStartsItsDownload() throws Exception {
        // No login is needed, because the version check does not depend on a session.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // this test publishes 1.0.10, newer than the app's 1.0.0 only when the parts compare as numbers
        server.route("/app/api/zsap-system-server/sysAppVersion/getLatestApp", request -> StandInServer.json(
                "{\"code\":200,\"data\":{\"versionNo\":\"1.0.10\",\"fileInfoVOS\":[{\"fileName\":\"app.apk\",\"filePath\":\"/file/app.apk\"}]}}"));
        setting.findViewById(R.id.version_CL).performClick();
        VersionActivity version = next(setting, VersionActivity.class);
        settle();
        // The installed version and the offered one are shown side by side, and the update icon
        // appears only because the offered one is newer.
        assertEquals("1.0.0", ((TextView) version.findViewById(R.id.versionName_Tv)).getText().toString());
        assertEquals("1.0.10", ((TextView) version.findViewById(R.id.updateName_Tv)).getText().toString());
        View update = version.findViewById(R.id.updateIv);
        assertEquals(View.VISIBLE, update.getVisibility());
        update.performClick();
        // Confirming the dialog starts the update service with the file name from fileInfoVOS as
        // its appName extra and hides the update icon.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        Intent download = Shadows.shadowOf(version).getNextStartedService();
        assertEquals("com.jalmetec.tezongfu.service.UpdateService", download.getComponent().getClassName());
        assertEquals("app.apk", download.getStringExtra("appName"));
        assertEquals(View.GONE, update.getVisibility());
    }

    @Test
    public void faceLoginIsTurnedOnAfterAPassedFaceCheckAndOffAfterTheConfirmation() throws Exception {
        phoneLogin();
        // Camera permission is granted up front, so the face check can start without a permission
        // request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        org.robolectric.android.controller.ActivityController<LoginSettingActivity> loginSetting =
                Robolectric.buildActivity(LoginSettingActivity.class).setup();
        TextView status = loginSetting.get().findViewById(R.id.face_statusTv);
        loginSetting.get().findViewById(R.id.face_statusCL).performClick();
        FaceSettingActivity face = next(loginSetting.get(), FaceSettingActivity.class);
        // Queues the response the next face check returns. The screen is expected to finish and
        // the login settings to show the feature as enabled.
        com.alipay.face.api.ZIMFacade.setNextResult(new com.alipay.face.api.ZIMResponse(1000, "ok"));
        face.findViewById(R.id.face_switch).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(face.isFinishing());
        loginSetting.pause().resume();
        assertEquals("已启用", status.getText().toString());

        // A new face screen starts with the switch on, and turning it off takes effect only after
        // the dialog's sure button.
        FaceSettingActivity off = Robolectric.buildActivity(FaceSettingActivity.class).setup().get();
        android.widget.CompoundButton faceSwitch = off.findViewById(R.id.face_switch);
        assertTrue(faceSwitch.isChecked());
        faceSwitch.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        ShadowLooper.idleMainLooper();
        loginSetting.pause().resume();
        assertEquals("未启用", status.getText().toString());
    }

    /**
     * No settle is called here, so every step must complete on the main thread alone. Each click
     * either moves to the next screen or, on the email screen, finishes once a code is typed.
     */
    @Test
    public void theChangeScreensNothingStartsLeadOnWhenStarted() throws Exception {
        ChangePwdActivity pwd = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        // Choosing phone verification shows the code block and hides the password block.
        pwd.findViewById(R.id.phone_verify).performClick();
        assertEquals(View.VISIBLE, pwd.findViewById(R.id.code_CL).getVisibility());
        assertEquals(View.GONE, pwd.findViewById(R.id.password_CL).getVisibility());
        pwd.findViewById(R.id.next_btn).performClick();
        ChangePwdNextActivity pwdNext = next(pwd, ChangePwdNextActivity.class);
        pwdNext.findViewById(R.id.sure_btn).performClick();
        // The second password screen ends at the login screen, and the second phone screen ends at
        // the safety settings.
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(pwdNext).getNextStartedActivity().getComponent().getClassName());

        ChangePhoneActivity phone = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        phone.findViewById(R.id.next_btn).performClick();
        ChangePhoneNextActivity phoneNext = next(phone, ChangePhoneNextActivity.class);
        phoneNext.findViewById(R.id.sure_btn).performClick();
        assertEquals(com.jalmetec.tezongfu.activity.SafeSettingActivity.class.getName(),
                Shadows.shadowOf(phoneNext).getNextStartedActivity().getComponent().getClassName());

        ChangeEmailActivity email = Robolectric.buildActivity(ChangeEmailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangeEmailActivity.class).putExtra("email", "tester@example.com")).setup().get();
        email.findViewById(R.id.sure_btn).performClick();
        assertFalse(email.isFinishing());   // no code typed
        ((TextView) email.findViewById(R.id.code_Et)).setText("123456");
        email.findViewById(R.id.sure_btn).performClick();
        assertTrue(email.isFinishing());

        EnterFirstActivity enterFirst = Robolectric.buildActivity(EnterFirstActivity.class).setup().get();
        enterFirst.findViewById(R.id.commit_btn).performClick();
        EnterSecondActivity enterSecond = next(enterFirst, EnterSecondActivity.class);
        enterSecond.findViewById(R.id.add_LL).performClick();
        // The entry chain is followed two steps: commit leads to the second screen, and its add
        // row leads to the certification screen.
        next(enterSecond, AddCertificationActivity.class);
    }

    @Test
    public void aTradeReminderSwitchIsTurnedBackWhenTheServerRefusesIt() throws Exception {
        // The switch starts from the startStatus extra, and the same intent is reused for the
        // logged-in run so both runs start alike.
        Intent saved = new Intent(RuntimeEnvironment.getApplication(), TradeNotifyActivity.class).putExtra("startStatus", "0");
        TradeNotifyActivity visitor = Robolectric.buildActivity(TradeNotifyActivity.class, saved).setup().get();
        android.widget.CompoundButton start = visitor.findViewById(R.id.startNotify_switch);
        start.performClick();   // no login: the server refuses
        settle();
        // After the refused reply the switch is turned back to unchecked.
        assertFalse(start.isChecked());

        // Once logged in, the same click is accepted and the switch stays checked.
        phoneLogin();
        TradeNotifyActivity user = Robolectric.buildActivity(TradeNotifyActivity.class, saved).setup().get();
        android.widget.CompoundButton userStart = user.findViewById(R.id.startNotify_switch);
        userStart.performClick();
        settle();
        assertTrue(userStart.isChecked());
    }
}
