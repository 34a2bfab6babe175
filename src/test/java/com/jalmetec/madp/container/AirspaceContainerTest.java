/*
 * Each test starts from setUp's fresh host Activity, and page tests use open(), which routes a URL
 * through MADPAirspaceImpl, builds AirspaceWebLoader from the Intent recorded on the host and
 * keeps its controller in loader. Answers to the page are read back by lastAnswer, which drains
 * the main looper and parses the JSON argument out of the web view's last evaluated script, so
 * each bridge assertion relies on the answer being the latest script run. Beyond the bridge, the
 * tests cover back navigation, offline packages and their global resources, the domain whitelist,
 * camera, chooser and crop results, the map picker, attachment preview, local image serving and
 * the WAV header written from PCM.
 */
package com.jalmetec.madp.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.belnetro.madp.container_upgrade.ContainerUpgradeManager;
import com.belnevex.imageloader.utils.ZoomUtil;
import com.jalmetec.madp.container.bean.AirspaceBean;
import com.jalmetec.madp.container.bridge.JSBridge;
import com.jalmetec.madp.container.control.WebloaderControl;
import com.jalmetec.madp.container.init.ContainerInit;
import com.jalmetec.madp.container.manager.MADPAirspaceImpl;
import com.jalmetec.madp.container.map.MapActivity;
import com.jalmetec.madp.container.view.AirspaceFragment;
import com.jalmetec.madp.container.view.AirspaceWebLoader;
import com.jalmetec.madp.container.utils.voice.PcmToWav;
import com.jalmetec.madp.container.view.PreviewAttachmentActivity;
import com.jalmetec.madp.framework.baseapp.component.FileChooseActivity;
import com.jalmetec.madp.framework.inter.InitializerManager;
import com.jalmetec.madp.framework.manager.MadpManager;
import com.jalmetec.madp.network.config.RpcConfig;
import com.jalmetec.madp.framework.util.io.FileSavePath;
import com.jalmetec.madp.framework.util.storage.SharedPreferencesManager;
import com.jalmetec.madp.upgrade.bean.DomainConfig;
import com.jalmetec.madp.upgrade.common.SafeConfigHelper;
import com.jalmetec.madp.upgrade.db.H5DBInstance;
import com.jalmetec.madp.upgrade.db.bean.H5APPConfig;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import server.StandInServer;

/**
 * The web container from its start: a page opened through MADPAirspaceImpl, and the page's bridge
 * messages reaching the registered JS APIs and coming back through the bridge callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AirspaceContainerTest {

    /**
     * Loopback URL that is only handed to the container and compared with the URL the web view
     * records.
     */
    private static final String PAGE = "http://127.0.0.1/h5/index.html";

    /**
     * Activity the container is started from; its shadow records the Intent that open() replays.
     */
    private Activity host;

    /**
     * Set by open(), and each call replaces it, so a test that opens twice acts on the latest
     * loader.
     */
    private ActivityController<AirspaceWebLoader> loader;

    @Before
    public void setUp() {
        // MadpManager is set up with the application before anything reaches the container.
        MadpManager.getInstance().setup(RuntimeEnvironment.getApplication());
        // Camera and storage are granted up front, so the picture and file tests start with those
        // permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private AirspaceFragment open(String url) {
        // startUrl only records an Intent on the host under Robolectric, so the loader is built by
        // hand from that Intent.
        MADPAirspaceImpl.getInstance().startUrl(host, new AirspaceBean(url));
        Intent intent = shadowOf(host).getNextStartedActivity();
        loader = Robolectric.buildActivity(AirspaceWebLoader.class, intent).setup();
        // The fragment field of the loader is the page the rest of the test talks to.
        return loader.get().fragment;
    }

    /**
     * Sends a page's prompt message into the bridge and returns the answer the page receives.
     */
    private static JSONObject call(AirspaceFragment page, String message) throws Exception {
        JSBridge.callJava(page, message, false);
        return lastAnswer(page);
    }

    private static JSONObject lastAnswer(AirspaceFragment page) throws Exception {
        // The looper is drained first so that answers posted to the main thread have run before
        // the script is read.
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(page.getWebView()).getLastEvaluatedJavascript();
        // Takes the text between the first '(' and the last ')' as JSON; for a script such as
        // f({"responseId":"11"}) this yields the object with responseId "11", and nested brackets
        // inside the JSON are kept.
        return new JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')));
    }

    private static JSONObject data(JSONObject answer) {
        // optJSONObject returns null when the answer has no responseData, so callers see a
        // NullPointerException rather than a JSON error.
        return answer.optJSONObject("responseData");
    }

    @Test
    public void startUrlOpensThePageInTheWebLoader() {
        AirspaceFragment page = open(PAGE);
        assertEquals(PAGE, shadowOf(page.getWebView()).getLastLoadedUrl());

        // An empty page URL starts nothing from the host.
        MADPAirspaceImpl.getInstance().startUrl(host, new AirspaceBean(""));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void backPressGoesToThePageWhenItAsksForItElseClosesThePage() throws Exception {
        AirspaceFragment page = open(PAGE);
        // The page registers the back port with callback id "61", so the back press is answered to
        // the page under that id instead of closing the loader.
        page.getEventDispatcher().registerPort("OnClickNbBack", "61");
        loader.get().onBackPressed();
        assertEquals("61", lastAnswer(page).getString("responseId"));
        assertFalse(loader.get().isFinishing());

        // A fresh loader with no port registered closes on the same back press.
        open(PAGE);
        loader.get().onBackPressed();
        assertTrue(loader.get().isFinishing());
    }

    @Test
    public void containerInitOpensWebFunctionsInTheContainer() {
        new ContainerInit().init(RuntimeEnvironment.getApplication());
        // After ContainerInit, a function JSON of type web opens AirspaceWebLoader with an
        // AirspaceBean whose pageUrl is the given path.
        ContainerUpgradeManager.getInstance().getFunctionManager().openFuncPageByJson("{\"type\":\"web\",\"path\":\"" + PAGE + "\"}");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(AirspaceWebLoader.class.getName(), intent.getComponent().getClassName());
        assertEquals(PAGE, ((AirspaceBean) intent.getSerializableExtra("bean")).pageUrl);
    }

    @Test
    public void offlineAppLoadsFromItsInstallFolderAndServesGlobalResources() throws Exception {
        String appId = "offline_demo";
        File folder = new File(FileSavePath.getOfflinePackageInstallFolder(appId));
        new File(folder, "js").mkdirs();
        Files.write(new File(folder, "js/a.js").toPath(), "var a = 1;".getBytes(StandardCharsets.UTF_8));
        H5APPConfig config = new H5APPConfig();
        config.setAppId(appId);
        config.setMainUrl("index.html");
        // The offline status 2 and mainUrl index.html are what openApp reads to build the file URL
        // checked below.
        config.setOfflineStatus(2);
        // The insert runs on its own thread and is joined, so the row exists before openApp reads
        // it.
        Thread insert = new Thread(() -> H5DBInstance.getInstance(RuntimeEnvironment.getApplication()).h5AppConfigDao().insertOrUpdate(config));
        insert.start();
        insert.join();

        MADPAirspaceImpl.getInstance().openApp(host, appId);
        AirspaceFragment page = Robolectric.buildActivity(AirspaceWebLoader.class, shadowOf(host).getNextStartedActivity()).setup().get().fragment;
        String expected = "file://" + folder.getPath() + "/index.html";
        // The load happens after an asynchronous lookup, so the URL is polled up to 100 times 50
        // ms, about 5 seconds, draining the main looper each round.
        for (int i = 0; i < 100 && !expected.equals(shadowOf(page.getWebView()).getLastLoadedUrl()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, shadowOf(page.getWebView()).getLastLoadedUrl());

        SharedPreferencesManager preferences = SharedPreferencesManager.getInstance(RuntimeEnvironment.getApplication(), "SP_MADP_USER");
        // The globalAppId preference selects whose install folder serves the madp-global-resources
        // path: js/a.js under that prefix maps to the folder's js/a.js.
        preferences.putString("globalAppId", appId);
        preferences.commit();
        WebViewClient client = shadowOf(page.getWebView()).getWebViewClient();
        WebResourceResponse script = client.shouldInterceptRequest(page.getWebView(), request("http://127.0.0.1/madp-global-resources/js/a.js"));
        assertEquals("var a = 1;", new String(script.getData().readAllBytes(), StandardCharsets.UTF_8));
        // A path that climbs out of the prefix with .. gets no response at all.
        assertNull(client.shouldInterceptRequest(page.getWebView(), request("http://127.0.0.1/madp-global-resources/../../secret.js")));

        MADPAirspaceImpl.getInstance().clearApp(host, appId);
        // clearApp removes the installed files.
        assertFalse(new File(folder, "js/a.js").exists());
    }

    @Test
    public void pagesOutsideTheDomainWhitelistAreStopped() {
        AirspaceFragment page = open(PAGE);
        WebViewClient client = shadowOf(page.getWebView()).getWebViewClient();
        // The helper is a singleton, so the whitelist switch is turned off in finally, keeping it
        // out of later tests even when an assertion fails.
        SafeConfigHelper.getInstance().setDomainConfigs(Collections.singletonList(new DomainConfig("www.trusted.com", "1")));
        SafeConfigHelper.getInstance().setDomainState(true);
        try {
            client.onPageStarted(page.getWebView(), "https://m.trusted.com/a.html", null);
            assertNull(ShadowDialog.getLatestDialog());
            client.onPageStarted(page.getWebView(), "https://www.other.org/a.html", null);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            SafeConfigHelper.getInstance().setDomainState(false);
        }
    }

    @Test
    public void activityResultsComeBackToThePage() throws Exception {
        // FileProvider keeps the roots of the first sandbox that used it; each test has its own folders
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        AirspaceFragment page = open(PAGE);
        JSBridge.callJava(page, "MadpHybridJSBridge://picture:51/cameraImage?{}", false);
        Intent camera = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A camera result with no data Intent is enough: the answer's result array holds the photo
        // path that the selector chose before the capture.
        page.onActivityResult(WebloaderControl.CAMERA_REQUEST_CODE, Activity.RESULT_OK, null);
        String photo = page.getWebloaderControl().getPhotoSelector().getCurrentPhotoPath();
        assertEquals(photo, data(lastAnswer(page)).getJSONArray("result").getString(0));

        Uri[][] chosen = new Uri[1][];
        // Only the callback matters here; the chooser result delivered below must reach it as the
        // picked Uri.
        shadowOf(page.getWebView()).getWebChromeClient().onShowFileChooser(page.getWebView(), value -> chosen[0] = value, new WebChromeClient.FileChooserParams() {
            public int getMode() {
                return MODE_OPEN;
            }

            public String[] getAcceptTypes() {
                return new String[]{"image/*"};
            }

            public boolean isCaptureEnabled() {
                return false;
            }

            public CharSequence getTitle() {
                return null;
            }

            public String getFilenameHint() {
                return null;
            }

            public Intent createIntent() {
                return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            }
        });
        Intent chooser = shadowOf(page.getActivity()).getNextStartedActivity();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // receiveResult routes the result back through the started Intent, so the chooser Intent
        // must be the one taken off the queue.
        shadowOf(page.getActivity()).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, chosen[0][0]);

        JSBridge.callJava(page, "MadpHybridJSBridge://util:52/selectFile?{}", false);
        Intent files = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(FileChooseActivity.class.getName(), files.getComponent().getClassName());
        // The resultData extra from FileChooseActivity becomes the result answered under callback
        // id 52.
        shadowOf(page.getActivity()).receiveResult(files, Activity.RESULT_OK, new Intent().putExtra("resultData", "/sdcard/a.pdf"));
        JSONObject file = lastAnswer(page);
        assertEquals("52", file.getString("responseId"));
        assertEquals("/sdcard/a.pdf", data(file).getString("result"));
    }


    @Test
    public void aMarkedSplicedPhotoIsMarkedAndCroppedBeforeThePageGetsIt() throws Exception {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        AirspaceFragment page = open(PAGE);
        // isSplice with a mark asks for the photo to be marked and then cropped before any answer
        // is sent.
        JSBridge.callJava(page, "MadpHybridJSBridge://picture:52/cameraImage?{\"isSplice\":true,"
                + "\"mark\":{\"content\":\"A\",\"fontSize\":20,\"color\":\"red\",\"pointX\":1,\"pointY\":1}}", false);
        shadowOf(page.getActivity()).getNextStartedActivity();
        File photo = new File(page.getWebloaderControl().getPhotoSelector().getCurrentPhotoPath());
        // No camera runs under Robolectric, so the test writes a 40 by 40 PNG where the selector
        // expects the photo.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        byte[] shot = Files.readAllBytes(photo.toPath());
        String answered = shadowOf(page.getWebView()).getLastEvaluatedJavascript();

        page.onActivityResult(WebloaderControl.CAMERA_REQUEST_CODE, Activity.RESULT_OK, null);
        // The file's bytes change on the camera result, which shows the mark was drawn into the
        // photo.
        assertFalse(Arrays.equals(shot, Files.readAllBytes(photo.toPath())));
        assertEquals("com.android.camera.action.CROP", shadowOf(page.getActivity()).getNextStartedActivity().getAction());
        // The last evaluated script is unchanged, so the page gets no answer until cropping ends.
        assertEquals(answered, shadowOf(page.getWebView()).getLastEvaluatedJavascript());

        page.onActivityResult(ZoomUtil.ZOOM_REQUEST_CODE, Activity.RESULT_OK, null);
        // The crop result, under ZoomUtil's request code, is what finally answers the page with
        // the photo path.
        assertEquals(photo.getPath(), data(lastAnswer(page)).getJSONArray("result").getString(0));
    }
    @Test
    public void mapScreenLocatesSearchesAndAnswersThePickedPlace() throws Exception {
        // Location is granted so the map screen can take its fix without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AirspaceFragment page = open(PAGE);
        JSBridge.callJava(page, "MadpHybridJSBridge://util:41/openMap?{\"latitude\":30.5,\"longitude\":114.3}", false);
        Intent intent = shadowOf(page.getActivity()).getNextStartedActivity();

        AMapLocation fix = new AMapLocation("gps");
        fix.setCity("武汉市");
        // The fix given to setLocation is what the map screen reads, as the city field check below
        // confirms.
        AMapLocationClient.setLocation(fix);
        MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("武汉市", ((EditText) map.findViewById(R.id.et_search_city)).getText().toString());

        // The next search returns this single place, and typing in the address field starts that
        // search.
        PoiSearch.setNextPlaces(Collections.singletonList(new PoiItem("p1", new LatLonPoint(30.5, 114.3), "光谷广场", "珞喻路")));
        ((EditText) map.findViewById(R.id.et_search_address)).setText("光谷");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView pois = map.findViewById(R.id.rv_search_pois);
        // RecyclerView creates its rows only during layout, so it is measured and laid out at 720
        // by 1280 by hand before the first row is read.
        pois.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        pois.layout(0, 0, 720, 1280);
        assertEquals("光谷广场", ((TextView) pois.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        pois.getChildAt(0).performClick();
        JSONObject picked = data(lastAnswer(page));
        // The picked place comes back as a JSON string in result, and the map screen finishes
        // after answering.
        assertEquals("光谷广场", new JSONObject(picked.getString("result")).getString("title"));
        assertTrue(map.isFinishing());
    }

    @Test
    public void attachmentPreviewOpensTheFileOnceTheReaderIsReady() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "notice.pdf");
        // Only a PDF header is written; the preview is checked by its views, not by rendering.
        Files.write(file.toPath(), new byte[]{'%', 'P', 'D', 'F'});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewAttachmentActivity.class).putExtra("filePath", file.getPath());

        PreviewAttachmentActivity first = Robolectric.buildActivity(PreviewAttachmentActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_type).getVisibility());
        // Draining the looper lets the first screen finish preparing the reader, which is what
        // lets the second screen open the file straight away.
        shadowOf(Looper.getMainLooper()).idle();

        PreviewAttachmentActivity second = Robolectric.buildActivity(PreviewAttachmentActivity.class, intent).setup().get();
        // On the second screen the type label is gone and a TbsReaderView fills the container.
        assertEquals(View.GONE, second.findViewById(R.id.tv_type).getVisibility());
        assertTrue(((ViewGroup) second.findViewById(R.id.fl_container)).getChildAt(0) instanceof TbsReaderView);
    }

    private static WebResourceRequest request(String url) {
        // Minimal GET request with no headers, outside the main frame, used to call
        // shouldInterceptRequest directly.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    @Test
    public void bridgeMessagesReachTheRegisteredApisAndAnswerThePage() throws Exception {
        AirspaceFragment page = open(PAGE);

        JSONObject tiny = call(page, "MadpHybridJSBridge://tiny:11/getSystemInfo?{}");
        assertEquals("11", tiny.getString("responseId"));
        assertEquals(1, data(tiny).getInt("code"));
        assertEquals("调用成功啦", data(tiny).getString("result"));

        assertEquals(1, data(call(page, "MadpHybridJSBridge://debug:12/setEnableDebug?{\"enableDebug\":true}")).getInt("code"));
        // setEnableDebug without enableDebug is answered with code 0 instead of 1.
        assertEquals(0, data(call(page, "MadpHybridJSBridge://debug:12/setEnableDebug?{}")).getInt("code"));

        JSONObject biometric = call(page, "MadpHybridJSBridge://Biometric:14/checkIsSoterEnrolledInDevice?{\"checkAuthMode\":\"fingerPrint\"}");
        assertEquals(1, data(biometric).getInt("code"));
        // The biometric result is itself a JSON string, parsed again to find isEnrolled.
        assertTrue(new JSONObject(data(biometric).getString("result")).has("isEnrolled"));

        // Bluetooth calls made before openBluetoothAdapter are refused with a message asking for
        // the module to be set up first.
        assertEquals("请初始化蓝牙模块", data(call(page, "MadpHybridJSBridge://bluetooth:15/getBluetoothAdapterState?{}")).getString("msg"));
        call(page, "MadpHybridJSBridge://bluetooth:24/openBluetoothAdapter?{}");
        // Robolectric's device takes no bond, so the page hears that the connection failed
        JSONObject connect = call(page, "MadpHybridJSBridge://bluetooth:25/createBLEConnection?{\"deviceId\":\"00:11:22:AA:BB:CC\"}");
        assertEquals("25", connect.getString("responseId"));
        assertEquals("蓝牙连接失败", data(connect).getString("msg"));

        JSONObject crypt = call(page, "MadpHybridJSBridge://crypt:16/crypt?{\"cryptModel\":\"SHA\",\"cryptType\":\"sign\",\"content\":\"abc\"}");
        // The SHA sign result is nested in a second result object and compared as a hex digest of
        // "abc".
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", data(crypt).getJSONObject("result").getString("result"));

        assertEquals("请传入图片地址", data(call(page, "MadpHybridJSBridge://picture:17/openImage?{}")).getString("msg"));

        JSONObject security = call(page, "MadpHybridJSBridge://security:18/hasPassGuard?{\"id\":\"pwd\"}");
        assertEquals(0, data(security).getInt("code"));

        // The prefix leaves the JSON open, so each call below appends its operationType and the
        // closing brace; insert and then query for key k must give the stored value back.
        String storage = "MadpHybridJSBridge://storage:19/shareStorage?{\"storageType\":\"key_value\",\"key\":\"k\",\"encryptionType\":\"AES\",\"secretKey\":\"0123456789abcdef\"";
        assertEquals(1, data(call(page, storage + ",\"operationType\":\"insert\",\"value\":\"secret value\"}")).getInt("code"));
        assertEquals("secret value", data(call(page, storage + ",\"operationType\":\"query\"}")).getJSONObject("result").getString("result"));

        JSBridge.callJava(page, "MadpHybridJSBridge://sysSettings:20/openWifiSettings?{}", false);
        // sysSettings answers by starting the Wi-Fi settings Intent, so it is read from the
        // activity's queue rather than from an answer.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(page.getActivity()).getNextStartedActivity().getAction());

        call(page, "MadpHybridJSBridge://util:21/setClipboardData?{\"data\":\"copied\"}");
        // The clipboard round trip shows that setClipboardData stores what getClipboardData
        // returns.
        assertEquals("copied", data(call(page, "MadpHybridJSBridge://util:22/getClipboardData?{}")).getString("result"));

        InitializerManager.initialize(RuntimeEnvironment.getApplication());
        StandInServer server = new StandInServer();
        // The RPC gateway is pointed at a local server started for this call and stopped in
        // finally.
        RpcConfig.RPC_GW = server.start();
        try {
            JSBridge.callJava(page, "MadpHybridJSBridge://rpc:23/request?{\"path\":\"/apisix/plugin/wolf-rbac/login\",\"method\":\"POST\","
                    + "\"requestData\":{\"appid\":\"madp\",\"username\":\"admin\",\"password\":\"admin123\"}}", false);
            JSONObject rpc = lastAnswer(page);
            // The RPC answer comes back asynchronously, so answers are polled up to 200 times 50
            // ms, about 10 seconds, until one carries responseId "23".
            for (int i = 0; i < 200 && !"23".equals(rpc.optString("responseId")); i++) {
                Thread.sleep(50);
                rpc = lastAnswer(page);
            }
            assertTrue(rpc.toString(), data(rpc).getJSONObject("result").getString("rbac_token").startsWith("V1#madp#"));
        } finally {
            server.stop();
        }

        // onAppState registers callback 13, and pausing and stopping the loader then answers the
        // page with result "false".
        call(page, "MadpHybridJSBridge://appState:13/onAppState?{}");
        loader.pause().stop();
        assertEquals("false", data(lastAnswer(page)).getString("result"));
    }

    @Test
    public void unknownApiMethodOrSchemeIsAnsweredAsAnError() throws Exception {
        AirspaceFragment page = open(PAGE);

        // An unknown module gets an error string from callJava, and the same message is answered
        // to the page.
        assertEquals("nope未注册", JSBridge.callJava(page, "MadpHybridJSBridge://nope:31/run?{}", false));
        assertEquals("nope未注册", data(lastAnswer(page)).getString("msg"));

        assertEquals("tiny.nope未找到", JSBridge.callJava(page, "MadpHybridJSBridge://tiny:32/nope?{}", false));
        // An unknown method on a known module is answered with code 0.
        assertEquals(0, data(lastAnswer(page)).getInt("code"));

        assertEquals("scheme错误", JSBridge.callJava(page, "other://tiny:33/getSystemInfo?{}", false));
        JSONObject error = lastAnswer(page);
        // A wrong scheme gets no responseId; it is answered through handleError with the message
        // in errorDescription.
        assertEquals("handleError", error.getString("handlerName"));
        assertEquals("scheme错误", error.getJSONObject("data").getString("errorDescription"));
    }

    @Test
    public void aLocalImageThePageAsksForIsServed() throws Exception {
        AirspaceFragment page = open(PAGE);
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "seal.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        WebViewClient client = shadowOf(page.getWebView()).getWebViewClient();
        WebResourceResponse[] served = new WebResourceResponse[1];
        // the web view asks off the main thread, where the image loader may wait
        Thread io = new Thread(() -> served[0] = client.shouldInterceptRequest(page.getWebView(), request("http://localhost/file" + image.getPath())));
        io.start();
        io.join(10000);
        // The served image decodes back to the 40-pixel width that was written.
        assertEquals(40, BitmapFactory.decodeStream(served[0].getData()).getWidth());
    }

    @Test
    public void theMapsCloseButtonClosesIt() {
        // Built without an Intent, the map screen still opens, and its close button finishes it.
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        map.findViewById(R.id.iv_close).performClick();
        assertTrue(map.isFinishing());
    }

    @Test
    public void theWebLoaderStartedWithoutAPageClosesWithoutACrash() {
        // Only create runs: with no page in the Intent the loader finishes itself, and destroy
        // must then run without a crash.
        ActivityController<AirspaceWebLoader> empty = Robolectric.buildActivity(AirspaceWebLoader.class).create();
        assertTrue(empty.get().isFinishing());
        empty.destroy();
    }

    @Test
    public void aRecordingKeepsItsRateAndChannelsInTheWavHeader() throws Exception {
        File pcm = File.createTempFile("voice", ".pcm");
        // Two 16-bit mono samples are enough to get a full header written.
        Files.write(pcm.toPath(), new byte[]{1, 0, 2, 0});
        File wav = new File(pcm.getPath() + ".wav");
        assertTrue(PcmToWav.makePCMFileToWAVFile(pcm.getPath(), wav.getPath(), false, 16000, 1));
        ByteBuffer header = ByteBuffer.wrap(Files.readAllBytes(wav.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // In the little-endian WAV header the channel count sits at byte 22, the sample rate at 24
        // and the byte rate at 28.
        assertEquals(1, header.getShort(22));
        assertEquals(16000, header.getInt(24));
        // The byte rate is sample rate times channels times 2 bytes per 16-bit sample: 16000 × 1 ×
        // 2 = 32000.
        assertEquals(32000, header.getInt(28));
    }
}
