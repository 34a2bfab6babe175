/*
 * Tests the account center screen and the screens it leads to, under Robolectric with a plain
 * Application and against the test server. It covers nickname and address changes, the
 * enterprise-join and lawyer certification chains, real-name certification with its form and code
 * checks, setting a standby phone, and the album permission flow. Each test logs in through
 * SettingsFlowTest.phoneLogin and follows started screens with SettingsFlowTest.next, which checks
 * the class of each one. Where a change is saved, the test logs in again and reads the stored
 * value with userValue, so the value must have come back from the server and not only from the
 * screen.
 */
package com.jalmetec.tezongfu.activity.useractivity;

import static com.jalmetec.tezongfu.AppTestSupport.dropPreferencesCache;
import static com.jalmetec.tezongfu.AppTestSupport.startStandIn;
import static com.jalmetec.tezongfu.AppTestSupport.stopStandIn;
import static com.jalmetec.tezongfu.activity.setting.SettingsFlowTest.phoneLogin;
import static com.jalmetec.tezongfu.AppTestSupport.settle;
import static com.jalmetec.tezongfu.activity.setting.SettingsFlowTest.userValue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.activity.setting.CreateEnterpriseActivity;
import com.jalmetec.tezongfu.activity.setting.MailingAdrActivity;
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
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
// MyApplication would start the whole app: the plain Application hosts these screens
@Config(application = Application.class)
public class AccountCenterActivityTest {

    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = startStandIn();
    }

    @After
    public void stop() throws Exception {
        stopStandIn(server);
        // Drops cached preferences so one test's login does not carry into the next.
        dropPreferencesCache();
    }

    @Test
    public void theNicknameAndTheRegionPickedAddressAreChangedAndHoldForTheNextLogin() throws Exception {
        phoneLogin();
        AccountCenterActivity center = Robolectric.buildActivity(AccountCenterActivity.class).setup().get();
        TextView nick = center.findViewById(R.id.form_usernameMsg);
        // The nickname that a fresh login shows before any change.
        assertEquals("特资星用户", nick.getText().toString());

        nick.performClick();
        // The nickname row opens an edit dialog, found as the latest dialog.
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.edit_dialog_Et)).setText("拍卖达人");
        edit.findViewById(R.id.sure_btn).performClick();
        settle();
        assertEquals("拍卖达人", nick.getText().toString());
        // The new nickname is both shown on screen and stored.
        assertEquals("拍卖达人", userValue("userNick"));

        center.findViewById(R.id.form_addressMsg).performClick();
        // The address screen is started for a result; the intent is kept so the result can be
        // delivered back against it.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(center).getNextStartedActivityForResult();
        MailingAdrActivity address = Robolectric.buildActivity(MailingAdrActivity.class, started.intent).setup().get();
        address.findViewById(R.id.mailing_CL).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepts the region picker's preselected choice, which writes the region into the address
        // box.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        TextView typed = address.findViewById(R.id.adr_msgEt);
        String region = typed.getText().toString();
        // The message is the region itself, so a failure shows what was picked.
        assertTrue(region, !region.isEmpty());
        typed.setText(region + "人民路1号");
        address.findViewById(R.id.submit_btn).performClick();
        assertTrue(address.isFinishing());
        Intent result = Shadows.shadowOf(address).getResultIntent();
        // Robolectric does not pass results between activities built separately, so the address
        // screen's result is handed to the center by hand.
        Shadows.shadowOf(center).receiveResult(started.intent, Activity.RESULT_OK, result);
        settle();
        assertEquals(region + "人民路1号", ((TextView) center.findViewById(R.id.form_addressMsg)).getText().toString());

        phoneLogin();   // the server holds both
        assertEquals("拍卖达人", userValue("userNick"));
        assertEquals(region + "人民路1号", userValue("address"));
    }

    @Test
    public void joiningAnEnterpriseIsChosenInTheTypeDialogAndItsFormsFollowEachOther() throws Exception {
        phoneLogin();
        AccountCenterActivity center = Robolectric.buildActivity(AccountCenterActivity.class).setup().get();
        center.findViewById(R.id.enterprise).performClick();
        Dialog type = ShadowDialog.getLatestDialog();
        // Choosing join in the type dialog starts the create-enterprise screen; each next call
        // below checks only the single screen started by the step before.
        type.findViewById(R.id.join_enterpriseTV).performClick();
        CreateEnterpriseActivity create = com.jalmetec.tezongfu.activity.setting.SettingsFlowTest.next(center, CreateEnterpriseActivity.class);
        create.findViewById(R.id.sure_btn).performClick();
        com.jalmetec.tezongfu.activity.setting.CreateEnterpriseListActivity list = com.jalmetec.tezongfu.activity.setting.SettingsFlowTest
                .next(create, com.jalmetec.tezongfu.activity.setting.CreateEnterpriseListActivity.class);
        list.findViewById(R.id.commit_btn).performClick();
        com.jalmetec.tezongfu.activity.setting.SettingsFlowTest.next(list, com.jalmetec.tezongfu.activity.setting.EnterpriseMsgActivity.class);
    }

    @Test
    public void theLawyerCertificationStepsFollowEachOtherToAddingACase() throws Exception {
        phoneLogin();
        AccountCenterActivity center = Robolectric.buildActivity(AccountCenterActivity.class).setup().get();
        // The lawyer row leads through three certification steps, and the third step's add button
        // opens the add-case screen.
        center.findViewById(R.id.lawyer).performClick();
        com.jalmetec.tezongfu.activity.setting.CertificationLawyerFirstActivity first = com.jalmetec.tezongfu.activity.setting.SettingsFlowTest
                .next(center, com.jalmetec.tezongfu.activity.setting.CertificationLawyerFirstActivity.class);
        first.findViewById(R.id.commit_btn).performClick();
        com.jalmetec.tezongfu.activity.setting.CertificationLawyerSecondActivity second = com.jalmetec.tezongfu.activity.setting.SettingsFlowTest
                .next(first, com.jalmetec.tezongfu.activity.setting.CertificationLawyerSecondActivity.class);
        second.findViewById(R.id.commit_btn).performClick();
        com.jalmetec.tezongfu.activity.setting.CertificationLawyerThirdActivity third = com.jalmetec.tezongfu.activity.setting.SettingsFlowTest
                .next(second, com.jalmetec.tezongfu.activity.setting.CertificationLawyerThirdActivity.class);
        third.findViewById(R.id.add_LL).performClick();
        com.jalmetec.tezongfu.activity.setting.SettingsFlowTest.next(third, com.jalmetec.tezongfu.activity.setting.AddCaseActivity.class);
    }

    @Test
    public void theRealNameCertificationChecksTheFormAndTheCodeThenShowsTheCertificate() throws Exception {
        phoneLogin();
        AccountCenterActivity center = Robolectric.buildActivity(AccountCenterActivity.class).setup().get();
        center.findViewById(R.id.individual).performClick();
        com.jalmetec.tezongfu.activity.setting.IndividualCertificationActivity form = com.jalmetec.tezongfu.activity.setting.SettingsFlowTest
                .next(center, com.jalmetec.tezongfu.activity.setting.IndividualCertificationActivity.class);
        ((TextView) form.findViewById(R.id.realName_Et)).setText("张三");
        ((TextView) form.findViewById(R.id.IDCard_Ev)).setText("11010119900101123");   // one digit short
        ((TextView) form.findViewById(R.id.phoneNum_Ev)).setText("13800000001");
        ((android.widget.CheckBox) form.findViewById(R.id.privacyCheckBox)).setChecked(true);
        form.findViewById(R.id.getCode_tv).performClick();
        settle();
        // The code button still being clickable after settle shows that no code countdown began.
        assertTrue(form.findViewById(R.id.getCode_tv).isClickable());   // nothing sent
        ((TextView) form.findViewById(R.id.IDCard_Ev)).setText("11010119900101123x");
        form.findViewById(R.id.getCode_tv).performClick();
        settle();
        ((TextView) form.findViewById(R.id.code_Et)).setText("000000");
        // Empties the queue of started activities, so the null check below sees only what the
        // confirm button starts.
        while (Shadows.shadowOf(form).getNextStartedActivity() != null) {
            // drop what the login started
        }
        form.findViewById(R.id.sure_btn).performClick();
        settle();
        // A wrong code starts no screen.
        org.junit.Assert.assertNull(Shadows.shadowOf(form).getNextStartedActivity());
        ((TextView) form.findViewById(R.id.code_Et)).setText("123456");
        form.findViewById(R.id.sure_btn).performClick();
        settle();
        com.jalmetec.tezongfu.activity.setting.CertificationActivity certificate = com.jalmetec.tezongfu.activity.setting.SettingsFlowTest
                .next(form, com.jalmetec.tezongfu.activity.setting.CertificationActivity.class);
        // The certificate shows the name entered in the form.
        assertEquals("张三", ((TextView) certificate.findViewById(R.id.usernameMsg_tv)).getText().toString());
        assertTrue(SharedPreferencesManager.getCommonPreferences(certificate).getBoolean2("userAuthenticated", false));
        AccountCenterActivity after = Robolectric.buildActivity(AccountCenterActivity.class).setup().get();
        // A new account center opens the certified identity screen instead of the form, showing
        // the full ID number.
        after.findViewById(R.id.individual).performClick();   // now shows the certified identity
        IndividualActivity identity = com.jalmetec.tezongfu.activity.setting.SettingsFlowTest.next(after, IndividualActivity.class);
        assertEquals("11010119900101123x", ((TextView) identity.findViewById(R.id.form_cordNumMsg)).getText().toString());

        phoneLogin();   // the server holds the certification
        // After logging in again, the server returns the changed auth status and the real name.
        assertEquals("20", userValue("authStatus"));
        assertEquals("张三", userValue("userName"));
    }

    @Test
    public void aStandbyPhoneIsSetAfterTheMainPhonesCode() throws Exception {
        phoneLogin();
        // A controller is kept so the screen can be paused and resumed to refresh it.
        org.robolectric.android.controller.ActivityController<AccountCenterActivity> center =
                Robolectric.buildActivity(AccountCenterActivity.class).setup();
        center.get().findViewById(R.id.form_standbyPhoneNumMsg).performClick();
        com.jalmetec.tezongfu.activity.setting.ChangePhoneStandbyActivity check = com.jalmetec.tezongfu.activity.setting.SettingsFlowTest
                .next(center.get(), com.jalmetec.tezongfu.activity.setting.ChangePhoneStandbyActivity.class);
        ((TextView) check.findViewById(R.id.code_Et)).setText("123456");
        // The main phone's code is checked first, and only then does the standby phone form open.
        check.findViewById(R.id.next_btn).performClick();
        settle();
        com.jalmetec.tezongfu.activity.setting.ChangePhoneStandbyNextActivity standby = com.jalmetec.tezongfu.activity.setting.SettingsFlowTest
                .next(check, com.jalmetec.tezongfu.activity.setting.ChangePhoneStandbyNextActivity.class);
        ((TextView) standby.findViewById(R.id.idCard_Et)).setText("13900000123");
        ((TextView) standby.findViewById(R.id.code_Et)).setText("123456");
        standby.findViewById(R.id.sure_btn).performClick();
        settle();
        // Saving the standby phone finishes its screen.
        assertTrue(standby.isFinishing());
        // Pausing and resuming the center makes it show the new standby number.
        center.pause().resume();
        assertEquals("13900000123", ((TextView) center.get().findViewById(R.id.form_standbyPhoneNumMsg)).getText().toString());
        phoneLogin();
        // Logging in again returns the standby number from the server.
        assertEquals("13900000123", userValue("alterMobile"));
    }

    @Test
    public void theAlbumAllowedOnTheSecondAskOpensThePicker() throws Exception {
        phoneLogin();
        AccountCenterActivity center = Robolectric.buildActivity(AccountCenterActivity.class).setup().get();
        center.findViewById(R.id.user_header).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera_Tv).performClick();   // 相册, by its label
        ShadowLooper.idleMainLooper();
        String[] storage = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The test does not know which request code the first ask used, so it checks the tag of
        // every code from 0 to 255 and answers each permission fragment it finds with a denial.
        for (int code = 0; code < 256; code++) {   // the first ask is refused
            android.app.Fragment asked = center.getFragmentManager().findFragmentByTag("madp_permissions" + code);
            if (asked != null) {
                asked.onRequestPermissionsResult(code, storage, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
            }
        }
        // After the denial the activity itself asks again, with request code 104.
        assertEquals(104, Shadows.shadowOf(center).getLastRequestedPermission().requestCode);
        center.onRequestPermissionsResult(104, storage, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        // Granting the second ask opens the system content picker.
        assertEquals(Intent.ACTION_GET_CONTENT, Shadows.shadowOf(center).getNextStartedActivityForResult().intent.getAction());
    }
}
