/*
 * Drives the QR scanner the way the app does and feeds its answer to the main screen. A picture is
 * drawn with ZXing and served through a registered media provider. It is then picked on
 * ScanActivity and decoded, and the raw text ScanActivity returns is delivered to MainActivity as
 * a scan result. MainActivity then works with the StandInServer, using the token stored in the
 * userMassage preferences, and either opens the confirm page, opens the failure page or only shows
 * a toast. Each test starts with dropped preferences, a running StandInServer and BackgroundTasks
 * set up, and stop tears down the main screen, if one was built, before stopping the server.
 */
package com.jalmetec.tezongfu.activity;

import static com.jalmetec.tezongfu.AppTestSupport.dropPreferencesCache;
import static com.jalmetec.tezongfu.AppTestSupport.startStandIn;
import static com.jalmetec.tezongfu.AppTestSupport.stopStandIn;
import static com.belnetro.sdk.mp.component.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalmetec.tezongfu.AppTestSupport;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
// MyApplication would start the whole app: the plain Application hosts the scan screens
@Config(application = Application.class)
public class ScanActivityTest {

    private StandInServer server;

    @Before
    public void start() throws Exception {
        // Dropped first so a token committed by an earlier test cannot reach this test's scans.
        dropPreferencesCache();
        server = startStandIn();
        // Set up here as MyApplication does at start, since the plain Application hosts these
        // screens.
        BackgroundTasks.initInstance();
    }

    @After
    public void stop() throws Exception {
        // mainScreen is only built by scanned, so a test that never hands a result to the main
        // screen has nothing to tear down.
        if (mainScreen != null) {
            mainScreen.pause().stop().destroy();
        }
        stopStandIn(server);
        // Dropped again so the token and other preferences written during the test don't outlive
        // it.
        dropPreferencesCache();
    }

    /** A picture in the gallery: the QR code of the text, or a blank one for null. */
    private static Uri picture(String text) throws Exception {
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        // With null, a fresh 300-by-300 BitMatrix has no bit set, so every pixel turns white and
        // the picture holds no code; otherwise ZXing encodes the text into a matrix of the same
        // size.
        BitMatrix m = text == null ? new BitMatrix(300) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // Set bits become black (0) and clear bits white (0xFFFFFF), giving a plain
                // black-on-white code.
                image.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        // Every call writes the same cache file, so the last picture made is the one any uri in a
        // test leads to.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        ImageIO.write(image, "png", file);
        // Registering under the media authority makes the returned content uri resolve to a
        // Gallery that reports this file; a later call replaces the earlier provider.
        ShadowContentResolver.registerProviderInternal("media", new Gallery(file.getPath()));
        return Uri.parse("content://media/external/images/media/1");
    }

    /** The media store holding one picture. */
    private static final class Gallery extends ContentProvider {
        /**
         * Path of the PNG on disk; every query answers with it, whatever uri was asked.
         */
        private final String path;

        Gallery(String path) {
            this.path = path;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the DATA column is offered, and its one row holds the file path, so whoever
            // reads this cursor reaches the picture through that path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        /**
         * Nothing else is served: inserts return null and deletes and updates change nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Opens the scanner as the home tab does and picks the picture from the gallery. */
    private static ScanActivity scanFromGallery(Uri picture) {
        // A throwaway host starts the capture activity through IntentIntegrator; reusing the
        // intent it sent keeps the integrator's extras, so ScanActivity starts as it would from
        // the home tab.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentIntegrator integrator = new IntentIntegrator(host);
        integrator.setCaptureActivity(ScanActivity.class);
        integrator.initiateScan();
        Intent capture = shadowOf(host).getNextStartedActivityForResult().intent;
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, capture).setup().get();
        // The photo button asks for a picture with ACTION_PICK, and the assertion checks that this
        // path was taken before it is answered.
        scan.findViewById(R.id.tv_photo).performClick();
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answering the pick with RESULT_OK and the picture uri starts the decode, which ends
        // later, so callers wait on isFinishing or a toast.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        return scan;
    }

    private String loginToken() throws Exception {
        return AppTestSupport.standInLogin().getString("token");
    }

    /**
     * Reads the app's own toast layout through tv_content; with no toast shown yet getLatestToast
     * is null and this throws, so callers wait for a toast first.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString();
    }

    /** The main screen, which gets the scanner's answer (the home tab starts the scanner from it). */
    private MainActivity main;
    /**
     * Built on the first call to scanned and reused for the rest of the test, so every later
     * answer lands on the same main screen.
     */
    private ActivityController<MainActivity> mainScreen;

    private void scanned(Intent answer) {
        if (mainScreen == null) {
            mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
            main = mainScreen.get();
        }
        IntentIntegrator integrator = new IntentIntegrator(main);
        integrator.setCaptureActivity(ScanActivity.class);
        integrator.initiateScan();
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        // Empties the queue of started activities so the next started activity the tests read is
        // only what main starts in reply to the answer.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Delivers answer as the result of exactly that capture request, so main's result handling
        // sees a finished scan.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, answer);
    }

    @Test
    public void aDesktopLoginCodePickedFromTheGalleryIsConfirmedForTheUser() throws Exception {
        // The StandInServer opens a desktop login and returns its uuid, which the code carries as
        // its value.
        String uuid = server.scan.desktopLogin();
        String code = "{\"type\":\"login\",\"value\":\"" + uuid + "\"}";
        ScanActivity scan = scanFromGallery(picture(code));
        waitFor(scan::isFinishing);
        // A read code makes the scanner finish with the decoded text under SCAN_RESULT, unchanged.
        assertEquals(code, shadowOf(scan).getResultIntent().getStringExtra("SCAN_RESULT"));

        MADPSharedPreferences user = SharedPreferencesManager.getPreferences(RuntimeEnvironment.getApplication(), "userMassage");
        // Committed before the answer is handed over, so main's requests to the StandInServer
        // carry a logged-in user's token.
        user.putString("token", loginToken());
        user.commit();
        scanned(shadowOf(scan).getResultIntent());
        // Main starts the confirm page only after its request returns, so the test waits for
        // something to be started.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanFinishActivity.class.getName(), confirm.getComponent().getClassName());
        ScanFinishActivity finish = Robolectric.buildActivity(ScanFinishActivity.class, confirm).setup().get();
        // Confirming sends the uuid back; the StandInServer records who confirmed it, expected to
        // be u1001, and the page finishes and shows the success toast.
        finish.findViewById(R.id.sure_login_btn).performClick();
        waitFor(finish::isFinishing);
        assertEquals("u1001", server.scan.confirmedBy(uuid));
        assertEquals("登录成功", toast());
    }

    @Test
    public void aCodePickedFromTheDownloadsByItsPathIsRead() throws Exception {
        String code = "{\"type\":\"login\",\"value\":\"x\"}";
        picture(code);
        // The package manager is made to list a documents provider under the downloads authority,
        // so DocumentsContract treats the uri built below as a document of that provider.
        ResolveInfo downloads = new ResolveInfo();
        downloads.providerInfo = new ProviderInfo();
        downloads.providerInfo.authority = "com.android.providers.downloads.documents";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), downloads);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        // The document id is raw: followed by the file path, so the code must be read from that
        // path; the picture(code) call above only wrote the file, and its uri is unused.
        ScanActivity scan = scanFromGallery(DocumentsContract.buildDocumentUri(downloads.providerInfo.authority, "raw:" + file));
        waitFor(scan::isFinishing);
        assertEquals(code, shadowOf(scan).getResultIntent().getStringExtra("SCAN_RESULT"));
    }

    @Test
    public void aPictureWithoutACodeKeepsTheScannerOpenAndOtherCodesAreRefused() throws Exception {
        ScanActivity scan = scanFromGallery(picture(null));
        // A blank picture fails to decode: the scanner shows its failure toast and stays open for
        // another try.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("解析图片二维码失败", toast());
        assertFalse(scan.isFinishing());

        // a login code nobody waits for: the server's message, no confirmation page
        MADPSharedPreferences user = SharedPreferencesManager.getPreferences(RuntimeEnvironment.getApplication(), "userMassage");
        user.putString("token", loginToken());
        user.commit();
        // gone is a uuid the StandInServer never opened, so the request fails with the server's
        // message and no page is started.
        scanned(new Intent().putExtra("SCAN_RESULT", "{\"type\":\"login\",\"value\":\"gone\"}"));
        waitFor(() -> "二维码已失效".equals(toast()));
        assertNull(shadowOf(main).getNextStartedActivity());

        // a code of no kind the app knows: the failure page, which goes back
        scanned(new Intent().putExtra("SCAN_RESULT", "{\"type\":\"pay\"}"));
        // No wait is needed here: the failure page for an unknown type is already started when
        // receiveResult returns.
        Intent failed = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanFailActivity.class.getName(), failed.getComponent().getClassName());
        ScanFailActivity fail = Robolectric.buildActivity(ScanFailActivity.class, failed).setup().get();
        // back_image finishes the failure page.
        fail.findViewById(R.id.back_image).performClick();
        assertTrue(fail.isFinishing());
    }
}
