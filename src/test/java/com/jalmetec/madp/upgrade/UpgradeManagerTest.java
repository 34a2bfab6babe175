/*
 * Covers the client upgrade flow of UpgradeManager. A version check against the gateway shows an
 * UpgradeDialog, and confirming it downloads the APK and starts the package installer. A forced
 * update hides the option to put it off, and a check with no server fails. Robolectric shadows
 * supply the permissions, install rights and installer activity the flow needs, and the dialog and
 * started intents are read through ShadowDialog and the activity's shadow.
 */
package com.jalmetec.madp.upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.jalmetec.madp.framework.util.io.FileSavePath;
import com.jalmetec.madp.upgrade.bean.ClientUpgradeInfo;
import com.jalmetec.madp.upgrade.callback.OnClientUpgradeInfoCallBack;
import com.jalmetec.madp.upgrade.view.UpgradeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpgradeManagerTest {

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
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        // Known bytes, so the download can be compared byte for byte.
        byte[] apk = "PK stand-in apk of build 200".getBytes(StandardCharsets.UTF_8);
        // Published as build 200 with upType 0. The dialog title below shows version 2.0.0 for it.
        server.upgrade.publishApk(200, apk, 0);
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions and install rights are granted up front, so the download and install
        // steps are allowed.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // An installer activity with a filter for ACTION_VIEW of the APK MIME type on content
        // URIs, so an install intent can resolve to it.
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataType("application/vnd.android.package-archive");
        filter.addDataScheme("content");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer, filter);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The check runs in the background and the dialog appears later, so the test polls for it.
        UpgradeManager.getInstance().fastCheckNewVersion(activity);
        UpgradeTestSupport.await("upgrade dialog", () -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
        UpgradeDialog dialog = (UpgradeDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 2.0.0", ((TextView) dialog.findViewById(R.id.up_dialog_title)).getText().toString());
        // upType 0: an ordinary update can be put off
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.up_dialog_negative).getVisibility());
        // Confirming the dialog starts the download.
        dialog.findViewById(R.id.up_dialog_positive).performClick();

        // The download is expected as madp.apk in the upgrade folder.
        File downloaded = new File(FileSavePath.getUpgradeFolder(), "madp.apk");
        Intent[] started = new Intent[1];
        // Each poll keeps the intent it got, because getNextStartedActivity removes what it
        // returns.
        UpgradeTestSupport.await("installer start", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        assertEquals("application/vnd.android.package-archive", started[0].getType());
        assertNotNull(started[0].getData());
        assertTrue(downloaded.exists());
        assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));
    }

    @Test
    public void forcedUpdateCannotBePutOff() throws Exception {
        // Build 300 with upType 1 is a forced update.
        server.upgrade.publishApk(300, "PK stand-in apk of build 300".getBytes(StandardCharsets.UTF_8), 1);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        UpgradeManager.getInstance().fastCheckNewVersion(activity);
        UpgradeTestSupport.await("upgrade dialog", () -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
        UpgradeDialog dialog = (UpgradeDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.up_dialog_negative).getVisibility());
        // The forced dialog also cannot be dismissed by back or an outside touch.
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void aCheckThatGetsNoAnswerFails() throws Exception {
        // The server is stopped first, so the request gets no answer.
        server.stop();
        List<String> answers = new CopyOnWriteArrayList<>();
        UpgradeManager.getInstance().getClientUpgradeInfo(RuntimeEnvironment.getApplication(), new OnClientUpgradeInfoCallBack() {
            @Override
            public void onSuccess(ClientUpgradeInfo info) {
                answers.add("success");
            }

            @Override
            public void onFail(String errMsg) {
                answers.add(errMsg);
            }
        });
        UpgradeTestSupport.await("upgrade answer", () -> !answers.isEmpty());
        // A missing answer fails with this fixed text rather than a network error.
        assertEquals("upgrade response has no data", answers.get(0));
    }
}
