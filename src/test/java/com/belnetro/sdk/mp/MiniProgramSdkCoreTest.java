/*
 * Robolectric tests that drive the mini program SDK through its main paths: installing packages
 * from local zips, assets or the server, opening them in MiniProgramActivity, answering JS bridge
 * calls, reporting net client callbacks, and handling favourites, feedback uploads and token
 * renewal, plus a few view and threading helpers. Helper methods build zip packages and
 * AnoleAppInfo objects, then either install them through MiniProgramSDKProxy or open them from a
 * plain host activity, take the intent that activity starts and build the activity from it.
 * Asynchronous results are caught in AtomicReference or StringBuffer holders inside callbacks and
 * awaited with waitFor from ScreenTestSupport, which also supplies app and the server whose routes
 * the tests register. What the SDK stored is read back from the AnoleInternalClient singleton's
 * database and global storage.
 */
package com.belnetro.sdk.mp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.belnetro.sdk.mp.component.ScreenTestSupport;
import com.belnetro.sdk.mp.component.feedback.FeedBackRequest;
import com.belnetro.sdk.mp.component.search.Favorites;
import com.belnetro.sdk.mp.component.search.UserFavoriteInfo;
import com.belnetro.sdk.mp.core.AnoleInternalClient;
import com.belnetro.sdk.mp.core.MiniProgramApp;
import com.belnetro.sdk.mp.core.MiniProgramSDKProxy;
import com.belnetro.sdk.mp.core.SDKCoreClient;
import com.belnetro.sdk.mp.core.SDKInternalServiceCallback;
import com.belnetro.sdk.mp.image.GlideRoundTransform;
import com.belnetro.sdk.mp.page.MiniProgramActivity;
import com.belnetro.sdk.mp.page.MiniProgramWebPage;
import com.belnetro.sdk.mp.navbar.MiniProgramNavigationBar;
import com.belnetro.sdk.mp.net.alone.bean.MiniProgramAnoleInfo;
import com.belnetro.sdk.mp.net.core.MiniProgramNetCallback;
import com.belnetro.sdk.mp.net.core.MiniProgramRequestParam;
import com.belnetro.sdk.mp.sdk.AnoleAppInfo;
import com.belnetro.sdk.mp.sdk.MPLaunchConfiguration;
import com.belnetro.sdk.mp.sdk.MiniProgramSDK;
import com.belnetro.sdk.mp.sdk.api.RemoteDebuggerConfig;
import com.belnetro.sdk.mp.sdk.api.AnoleReleaseCallback;
import com.belnetro.sdk.mp.sdk.api.AnoleReleaseInfo;
import com.belnetro.sdk.mp.threadpool.config.ThreadConfigs;
import com.belnetro.sdk.mp.threadpool.wrapper.CallableWrapper;
import com.belnetro.sdk.mp.views.MPFragmentTabHost;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import server.StandInServer;

/**
 * Every test builds its activities with Robolectric, so starting an activity only records the
 * intent until the test builds that activity itself.
 */
@RunWith(RobolectricTestRunner.class)
// MyApplication would start the whole app: the plain Application hosts the SDK
@Config(application = Application.class)
public class MiniProgramSdkCoreTest extends ScreenTestSupport {

    /**
     * Entries alternate name and content, so zip("a.zip", "pages.json", "{}") writes one entry; an
     * odd count runs past the array at entries[i + 1].
     */
    private File zip(String name, String... entries) throws Exception {
        // The file goes into the cache dir and replaces any earlier file of that name, so helpers
        // may reuse names.
        File file = new File(app.getCacheDir(), name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < entries.length; i += 2) {
                out.putNextEntry(new ZipEntry(entries[i]));
                out.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return file;
    }

    private static AnoleAppInfo appInfo(String appId, String path, String version) {
        // appKey carries the package path and appSecret the version; the values are pasted in
        // unescaped, so they must not contain quotes or backslashes.
        String json = "{\"appId\":\"" + appId + "\",\"appKey\":\"" + path + "\",\"appSecret\":\"" + version + "\"}";
        // SupportNonPublicField lets fastjson fill private fields that have no setters.
        return JSON.parseObject(json, AnoleAppInfo.class, Feature.SupportNonPublicField);
    }

    /** Installs the demo package from a zip and starts the screen the install opens. */
    private MiniProgramActivity openDemo() throws Exception {
        // The package has two pages so that the navigation tests have a second page to open.
        File pkg = zip("demo.zip",
                "pages.json", "{\"globalStyle\":{\"navigationBarTitleText\":\"Demo\"},\"pages\":[{\"path\":\"pages/index\"},{\"path\":\"pages/about\"}]}",
                "index.html", "<html><body>demo</body></html>");
        // A plain Activity is enough as host, because only the intent it starts is used.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opening runs asynchronously, so the test waits for the started intent below.
        new MiniProgramSDKProxy().openLocalMiniProgram(host, appInfo("demo", pkg.getAbsolutePath(), "1.0.0"));
        AtomicReference<Intent> started = new AtomicReference<>();
        waitFor(() -> {
            // getNextStartedActivity removes the intent it returns, so it is kept in started; a
            // later check would see null.
            Intent next = shadowOf(host).getNextStartedActivity();
            if (next != null) {
                started.set(next);
            }
            return started.get() != null;
        });
        // The open must target MiniProgramActivity and no other screen.
        assertEquals(MiniProgramActivity.class.getName(), started.get().getComponent().getClassName());
        MiniProgramActivity activity = Robolectric.buildActivity(MiniProgramActivity.class, started.get()).setup().get();
        // Waiting for the WebView, not just the page, lets callers use the page's view clients
        // right away.
        waitFor(() -> activity.getApp() != null && activity.getApp().getCurrentPage() != null
                && activity.getApp().getCurrentPage().getWebView() != null);
        return activity;
    }

    @Test
    public void zipInstalledFromAPathOpensOnItsFirstPage() throws Exception {
        MiniProgramActivity activity = openDemo();
        // The zip is unpacked under the files dir, in anole, then the app id, then runtime.
        File runtime = new File(app.getFilesDir(), "anole/demo/runtime/index.html");
        assertTrue(runtime.exists());
        MiniProgramApp miniProgram = activity.getApp();
        assertEquals("demo", miniProgram.getAppInfo().getAppId());
        // the version check against the stand-in filled the base info
        assertEquals("Demo", miniProgram.getAppInfo().getAppTitle());
        MiniProgramWebPage page = (MiniProgramWebPage) miniProgram.getCurrentPage();
        assertEquals("pages/index", page.getPageModel().getPagePath());
        // The page path is added as the URL fragment after the runtime's index.html, e.g.
        // index.html#pages/index.
        assertEquals("file://" + new File(app.getFilesDir(), "anole/demo/runtime").getAbsolutePath() + "/index.html#pages/index",
                shadowOf(page.getWebView()).getLastLoadedUrl());
        // An identity check: the apps manager must hold this very instance, which closing then
        // clears.
        assertTrue(AnoleInternalClient.getInstance().getAppsManager().getCurrentApp() == miniProgram);

        // the capsule's close button closes the mini program
        activity.findViewById(R.id.btn_close).performClick();
        // Clicking the close button finishes the activity and clears the current app, as the next
        // assertion checks.
        assertTrue(activity.isFinishing());
        assertEquals(null, AnoleInternalClient.getInstance().getAppsManager().getCurrentApp());
    }

    @Test
    public void backStopsAtTheFirstPageAndBackThereClosesTheMiniProgram() throws Exception {
        MiniProgramActivity activity = openDemo();
        MiniProgramWebPage page = (MiniProgramWebPage) activity.getApp().getCurrentPage();
        // Bridge URLs take the form module:callbackId/method?json; the page reads the callback id
        // back as responseId.
        activity.getApp().getJsBridge().handleRequest(page, "MadpHybridJSBridge://navigator:20/navigateTo?{\"url\":\"pages/about\"}", false);
        // navigateTo adds a page without waiting, so the test waits for the page count to reach 2.
        waitFor(() -> activity.getApp().getPageCount() == 2);

        // A delta of 3 is more than the two pages that are open, so the SDK stops at the first
        // page instead of closing.
        activity.getApp().getJsBridge().handleRequest(page, "MadpHybridJSBridge://navigator:21/navigateBack?{\"delta\":3}", false);
        waitFor(() -> activity.getApp().getPageCount() == 1);
        // The first page itself stays behind as one back stack entry.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("pages/index", activity.getApp().getCurrentPage().getPageModel().getPagePath());

        // With one page left, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newPackageIsDownloadedCheckedAndOpened() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent is read right after initialize returns, with no wait in between.
        MiniProgramSDK.getInstance().initialize(host, "weather");
        Intent started = shadowOf(host).getNextStartedActivity();
        MiniProgramActivity activity = Robolectric.buildActivity(MiniProgramActivity.class, started).setup().get();
        waitFor(() -> activity.getApp() != null && activity.getApp().getCurrentPage() != null);

        assertTrue(new File(app.getFilesDir(), "anole/weather/runtime/pages.json").exists());
        // The downloaded package is kept under install, named after the app, next to the unpacked
        // runtime.
        assertTrue(new File(app.getFilesDir(), "anole/weather/install/weather").exists());
        assertEquals("pages/today", activity.getApp().getCurrentPage().getPageModel().getPagePath());
        MiniProgramAnoleInfo stored = AnoleInternalClient.getInstance().getDBClient().getAppInfo("weather");
        // The stored version is the one the server offered for weather, not one the test passed
        // in.
        assertEquals("2.1.0", stored.getVersion());
        // 32 is the length of an MD5 digest written in hex.
        assertEquals(32, stored.getPackageMD5().length());
    }

    @Test
    public void remoteDebugPagesAreFetchedAndOpenedFromTheDebugger() throws Exception {
        // The route lies under /debug, which matches the debugger address built below, so the page
        // list is fetched from debugger + "/pages.json".
        server.route("/debug/pages.json", req -> StandInServer.json("{\"pages\":[{\"path\":\"pages/live\"}]}"));
        String debugger = AnoleInternalClient.getInstance().getGlobalStorage().getConfig().getApiServer() + "/debug";

        // stopService is given the debugger address and answers with the page list it fetched.
        Object pages = call(cb -> SDKCoreClient.getInstance().stopService(app, debugger, cb));
        assertTrue(String.valueOf(pages).contains("pages/live"));
        // Debug pages are stored under the fixed app folder RemoteDebugger and not under an app
        // id.
        assertTrue(new File(app.getFilesDir(), "anole/RemoteDebugger/runtime/pages.json").exists());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MPLaunchConfiguration launch = new MPLaunchConfiguration();
        // The second argument is left empty; only the debugger address matters here.
        launch.setRemoteDebuggerConfig(new RemoteDebuggerConfig(debugger, ""));
        new MiniProgramSDKProxy().launchMiniProgram(host, launch);
        MiniProgramActivity activity = Robolectric.buildActivity(MiniProgramActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> activity.getApp() != null && activity.getApp().getCurrentPage() != null);
        // Debug pages load from the debugger's address, not from a local file.
        assertEquals(debugger + "/index.html#pages/live", shadowOf(activity.getApp().getCurrentPage().getWebView()).getLastLoadedUrl());
    }

    /** A file named .zip that is no zip. */
    private File notZip() throws Exception {
        File notZip = new File(app.getCacheDir(), "broken.zip");
        try (FileOutputStream out = new FileOutputStream(notZip)) {
            // Zip readers reject this content, so any install from it fails at unpacking.
            out.write("not a zip".getBytes(StandardCharsets.UTF_8));
        }
        return notZip;
    }

    /** Installs the packages and waits for the callback: the failures, empty on success. */
    private List<AnoleReleaseInfo> install(AnoleAppInfo... appInfos) throws InterruptedException {
        List<AnoleReleaseInfo> failures = new ArrayList<>();
        // Starts as false so that waitFor(finished::get) has a value to read before either
        // callback runs.
        AtomicReference<Boolean> finished = new AtomicReference<>(false);
        new MiniProgramSDKProxy().installLocalMiniProgram(new AnoleReleaseCallback() {
            @Override
            public void onSuccess() {
                finished.set(true);
            }

            @Override
            public void onFailure(List<AnoleReleaseInfo> releaseInfos) {
                // Failures reach this list only through onFailure; a success leaves it empty.
                failures.addAll(releaseInfos);
                finished.set(true);
            }
        }, appInfos);
        waitFor(finished::get);
        return failures;
    }

    @Test
    public void installErrorsCarryTheirCodes() throws Exception {
        File notZip = notZip();
        File text = new File(app.getCacheDir(), "package.txt");
        text.createNewFile();
        // Only a1 has an empty version; a2 is a plain empty file, a3 does not exist, and a4 is the
        // broken zip with a valid version.
        List<AnoleReleaseInfo> failures = install(appInfo("a1", notZip.getAbsolutePath(), ""),
                appInfo("a2", text.getAbsolutePath(), "1"),
                appInfo("a3", new File(app.getCacheDir(), "missing.zip").getAbsolutePath(), "1"),
                appInfo("a4", notZip.getAbsolutePath(), "1"));
        assertEquals(4, failures.size());
        // Failures come back in the order the apps were passed, so each index matches one case:
        // the test expects 30001 for the empty version, 30003 for the .txt file and the missing
        // file, and 30004 for the zip that cannot be unpacked.
        assertEquals(30001, failures.get(0).getCode());
        assertEquals(30003, failures.get(1).getCode());
        assertEquals(30003, failures.get(2).getCode());
        assertEquals(30004, failures.get(3).getCode());
        assertEquals("a4", failures.get(3).getAppInfo().getAppId());
    }

    @Test
    public void failedOpenShowsItsMessageOnTheMainThread() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // This is the same broken zip as in the install test, so the same code shows up in the
        // toast.
        new MiniProgramSDKProxy().openLocalMiniProgram(host, appInfo("bad", notZip().getAbsolutePath(), "1"));
        // ShadowToast records each toast that is shown; waiting for one proves that the failure
        // reached the UI.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("appid=bad code=30004"));

        // An asset path that does not exist fails before any activity is started, which the last
        // assertion checks.
        new MiniProgramSDKProxy().openAssetsMiniProgram(host, appInfo("gone", "file:///android_asset/gone.zip", "1"));
        // The earlier toast is still the latest at first, so the wait goes on until the new code
        // shows up.
        waitFor(() -> ShadowToast.getTextOfLatestToast().contains("appid=gone code=30003"));
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void sameVersionIsSkippedAndAFailedOneIsNotStored() throws Exception {
        File good = zip("good.zip", "pages.json", "{\"pages\":[{\"path\":\"pages/index\"}]}");
        // An empty failure list means onSuccess was called.
        assertTrue(install(appInfo("v", good.getAbsolutePath(), "1")).isEmpty());
        assertEquals("1", AnoleInternalClient.getInstance().getDBClient().getAppInfo("v").getVersion());
        // the same version again is not installed: its broken package is never opened
        assertTrue(install(appInfo("v", notZip().getAbsolutePath(), "1")).isEmpty());
        // a new version that fails to unpack leaves the installed one stored, so it is tried again
        assertEquals(30004, install(appInfo("v", notZip().getAbsolutePath(), "2")).get(0).getCode());
        assertEquals("1", AnoleInternalClient.getInstance().getDBClient().getAppInfo("v").getVersion());
    }

    @Test
    public void appTheServerNoLongerHasIsRemovedAndFavouritesStay() throws Exception {
        File pkg = zip("old.zip", "pages.json", "{\"pages\":[{\"path\":\"pages/index\"}]}");
        // Installed first so that the database has a row for "old" and the favourite points to an
        // installed app.
        assertTrue(install(appInfo("old", pkg.getAbsolutePath(), "1")).isEmpty());
        UserFavoriteInfo favourite = new UserFavoriteInfo();
        favourite.setAppId("old");
        // The favourite is saved for user u-screens and read back at the end.
        AnoleInternalClient.getInstance().getDBClient().saveUserFavorite("u-screens", favourite);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // For "old", the SDK finishes the activity and deletes the stored app row, as the two
        // waits below check.
        MiniProgramSDK.getInstance().initialize(host, "old");
        MiniProgramActivity activity = Robolectric.buildActivity(MiniProgramActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(activity::isFinishing);
        waitFor(() -> AnoleInternalClient.getInstance().getDBClient().getAppInfo("old") == null);
        // Removing the app leaves the user's favourite list with its single entry.
        assertEquals(1, AnoleInternalClient.getInstance().getDBClient().getUserFavorites("u-screens").size());
    }

    /** Calls a service and waits for its answer: the data, or "fail:message". */
    private Object call(java.util.function.Consumer<SDKInternalServiceCallback> service) throws InterruptedException {
        AtomicReference<Object> answer = new AtomicReference<>();
        // onInternalServiceStart does nothing; only success or failure ends the wait.
        service.accept(new SDKInternalServiceCallback() {
            @Override
            public void onInternalServiceStart() {
            }

            @Override
            public void onInternalServiceSuccess(Object data) {
                // Null data becomes "ok" so that the wait below, which needs a non-null answer,
                // still ends.
                answer.set(data == null ? "ok" : data);
            }

            @Override
            public void onInternalServiceFail(int code, String message) {
                // Only the message is kept and the code is dropped, so a failure reads as "fail:"
                // followed by the message.
                answer.set("fail:" + message);
            }
        });
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void favouriteIsAddedListedAndRemovedThroughTheServer() throws Exception {
        SDKCoreClient client = SDKCoreClient.getInstance();
        // bindService adds weather to u-fav's favourites and answers with no data.
        assertEquals("ok", call(cb -> client.bindService(app, "weather", "u-fav", cb)));
        // unbindService answers with the Favorites list, whose title comes from the server.
        Favorites favorites = (Favorites) call(cb -> client.unbindService(app, "u-fav", cb));
        assertEquals(1, favorites.getCollectList().size());
        assertEquals("weather", favorites.getCollectList().get(0).getAppId());
        assertEquals("Weather", favorites.getCollectList().get(0).getAppTitle());

        // updateService takes the app off the list again, leaving it empty.
        assertEquals("ok", call(cb -> client.updateService(app, "weather", "u-fav", cb)));
        favorites = (Favorites) call(cb -> client.unbindService(app, "u-fav", cb));
        assertTrue(favorites.getCollectList().isEmpty());
        // an applet the server does not have is refused with the server's message
        assertEquals("fail:20003", call(cb -> client.bindService(app, "nope", "u-fav", cb)));
    }

    @Test
    public void feedbackGoesUpAsAMultipartFormWithItsScreenshots() throws Exception {
        AtomicReference<String> received = new AtomicReference<>();
        server.route("/release/applet/feedback", req -> {
            // Header and body are joined by a newline so both can be checked from one string.
            received.set(req.getHeader("Content-Type") + "\n" + req.getBody().readUtf8());
            // A message of "0" counts as success, so call answers "ok".
            return StandInServer.json("{\"message\":\"0\"}");
        });
        File shot = new File(app.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // The bytes only have to appear in the body; they are not a real PNG.
            out.write("PNGDATA".getBytes(StandardCharsets.UTF_8));
        }
        FeedBackRequest request = new FeedBackRequest();
        request.setAppId("demo");
        request.setUserId("u-feedback");
        request.setIssueDesc("blank page");
        List<FeedBackRequest.UploadFileParams> files = new ArrayList<>();
        // The first argument names the form part, the second is the file that is read, and the
        // third is its content type.
        files.add(new FeedBackRequest.UploadFileParams("screenshot1", shot.getAbsolutePath(), "image/png"));
        request.setFileList(files);

        assertEquals("ok", call(cb -> SDKCoreClient.getInstance().submitFeedback(app, request, cb)));

        String body = received.get();
        // The captured string begins with the Content-Type header, so this checks the request
        // type.
        assertTrue(body, body.startsWith("multipart/form-data"));
        assertTrue(body, body.contains("name=\"screenshot1\"; filename=\"shot.png\"") && body.contains("PNGDATA"));
        // Plain fields such as issueDesc travel as their own parts, next to the file.
        assertTrue(body, body.contains("name=\"issueDesc\"") && body.contains("blank page"));
    }

    @Test
    public void formRequestWithACharsetGoesUpAsAForm() throws Exception {
        AtomicReference<String> received = new AtomicReference<>();
        server.route("/shop/order", req -> {
            received.set(req.getBody().readUtf8());
            return StandInServer.json("{\"message\":\"0\"}");
        });
        MiniProgramActivity activity = openDemo();
        MiniProgramWebPage page = (MiniProgramWebPage) activity.getApp().getCurrentPage();
        String url = AnoleInternalClient.getInstance().getGlobalStorage().getConfig().getApiServer() + "/shop/order";
        activity.getApp().getJsBridge().handleRequest(page, "MadpHybridJSBridge://rpc:22/request?{\"url\":\"" + url + "\","
                + "\"header\":{\"Content-Type\":\"application/x-www-form-urlencoded;charset=UTF-8\"},\"data\":{\"city\":\"Hangzhou\"}}", false);
        waitFor(() -> received.get() != null);
        assertEquals("city=Hangzhou", received.get());
    }

    /** Sends a POST to url through the SDK's net client and returns what its callback heard, in order. */
    private String send(String url) throws InterruptedException {
        MiniProgramRequestParam param = new MiniProgramRequestParam();
        param.setPath(url);
        param.setMethod("POST");
        param.setApiType(MiniProgramRequestParam.MiniProgramAPIType.BUSINESS);
        // StringBuffer synchronises its appends, since the callbacks may run on a thread other
        // than the test's.
        StringBuffer heard = new StringBuffer();
        AnoleInternalClient.getInstance().getNetClient().request(app, 1, param, new MiniProgramNetCallback() {
            @Override
            public void onSuccess() {
                heard.append("success ");
            }

            @Override
            public void onResponse(int code, byte[] body) {
                heard.append("response:").append(code).append(' ');
            }

            @Override
            public void onFailure(int code, String message) {
                heard.append("failure:").append(code).append(' ');
            }

            @Override
            public void onProgress(int status, long total, long current, boolean done) {
            }

            @Override
            public void onFinish() {
                heard.append("finish");
            }
        });
        // onFinish is expected last, so its word marks the end of the exchange.
        waitFor(() -> heard.toString().endsWith("finish"));
        return heard.toString();
    }

    @Test
    public void aRequestIsReportedSuccessfulOnlyOnceItsAnswerCame() throws Exception {
        server.route("/shop/stock", req -> StandInServer.json("{\"left\":3}"));
        String api = AnoleInternalClient.getInstance().getGlobalStorage().getConfig().getApiServer();
        // A 200 answer calls onResponse first, then onSuccess, then onFinish.
        assertEquals("response:200 success finish", send(api + "/shop/stock"));
        // /shop/none has no route and comes back as 404: onFailure alone, with neither onResponse
        // nor onSuccess.
        assertEquals("failure:404 finish", send(api + "/shop/none"));
    }

    @Test
    public void expiredTokenIsRenewedAndTheCallRetried() throws Exception {
        // Puts the token "stale" into global storage under SDKTokenData, with no receiveTime;
        // getServiceName reads the token back.
        AnoleInternalClient.getInstance().getGlobalStorage().put("SDKTokenData", "{\"appletSDKToken\":\"stale\"}");
        assertEquals("stale", SDKCoreClient.getInstance().getServiceName());

        // The call has to go through renewal: afterwards the token is different and carries a
        // receive time.
        Object used = call(cb -> SDKCoreClient.getInstance().getUserOftenUsed(app, "u-token", cb));

        assertTrue(used instanceof com.belnetro.sdk.mp.component.search.Used);
        String renewed = SDKCoreClient.getInstance().getServiceName();
        assertNotNull(renewed);
        assertNotEquals("stale", renewed);
        // receiveTime is stored together with the renewed token.
        assertTrue(JSON.parseObject(AnoleInternalClient.getInstance().getGlobalStorage().getString("SDKTokenData", "")).getLongValue("receiveTime") > 0);
    }

    @Test
    public void pageBridgeCallIsAnswered() throws Exception {
        MiniProgramActivity activity = openDemo();
        MiniProgramWebPage page = (MiniProgramWebPage) activity.getApp().getCurrentPage();

        // the page's JS calls the bridge through a prompt, which the web view's chrome client hands on
        Class<?> receiverType = Class.forName("android.webkit.JsResult$ResultReceiver");
        Object receiver = java.lang.reflect.Proxy.newProxyInstance(receiverType.getClassLoader(), new Class<?>[]{receiverType}, (p, m, a) -> null);
        // JsPromptResult's constructor is not public, hence ReflectionHelpers.
        JsPromptResult result = ReflectionHelpers.callConstructor(JsPromptResult.class, ReflectionHelpers.ClassParameter.from(receiverType, receiver));
        shadowOf(page.getWebView()).getWebChromeClient().onJsPrompt(page.getWebView(), "file:///index.html",
                "MadpHybridJSBridge://storage:17/setStorage?{\"key\":\"city\",\"value\":\"Hangzhou\"}", "", result);
        // idle runs the work that the bridge posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // No text goes back through the prompt; the answer is evaluated as JavaScript instead,
        // with callback id 17 as its responseId.
        assertEquals(null, result.getStringResult());
        assertEquals("Hangzhou", activity.getApp().getStorage().getString("city", ""));
        String js = shadowOf(page.getWebView()).getLastEvaluatedJavascript();
        // The reply for the successful setStorage carries code 1.
        assertTrue(js, js.contains("\"responseId\":\"17\"") && js.contains("\"code\":1"));

        // navigateTo opens the next page on top
        activity.getApp().getJsBridge().handleRequest(page, "MadpHybridJSBridge://navigator:18/navigateTo?{\"url\":\"pages/about\"}", false);
        // navigateTo is asynchronous, so the test waits for the second page.
        waitFor(() -> activity.getApp().getPageCount() == 2);
        assertEquals("pages/about", activity.getApp().getCurrentPage().getPageModel().getPagePath());

        // An unknown method answers at once with a message that names storage.nope.
        String missing = activity.getApp().getJsBridge().handleRequest(page, "MadpHybridJSBridge://storage:19/nope?{}", false);
        assertEquals("storage.nope未找到", missing);
    }

    @Test
    public void aFlagInThePageQueryKeepsTheParametersAfterIt() throws Exception {
        MiniProgramActivity activity = openDemo();
        MiniProgramWebPage first = (MiniProgramWebPage) activity.getApp().getCurrentPage();
        // "edit" has no value, and the query parser must still keep id=5 after it.
        activity.getApp().getJsBridge().handleRequest(first, "MadpHybridJSBridge://navigator:22/navigateTo?{\"url\":\"pages/about?edit&id=5\"}", false);
        waitFor(() -> activity.getApp().getPageCount() == 2);
        MiniProgramWebPage page = (MiniProgramWebPage) activity.getApp().getCurrentPage();
        // The flag maps to an empty string, and the pairs keep their query order.
        assertEquals("{edit=, id=5}", page.getPageModel().getPageData().toString());
        // onResume sends the page data to the page as JavaScript.
        page.onResume();
        String js = shadowOf(page.getWebView()).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("\"edit\":\"\"") && js.contains("\"id\":\"5\""));
    }

    @Test
    public void aTappedLinkOpensInThePage() throws Exception {
        WebView web = openDemo().getApp().getCurrentPage().getWebView();
        String link = "https://example.com/news.html";
        // a tap: not a redirect
        WebResourceRequest tap = (WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> m.getName().equals("getUrl") ? Uri.parse(link) : m.getReturnType() == boolean.class ? false : null);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, tap);
        // The link must load in this same WebView and not be handed to another app.
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aTabShowsItsPageAgainWhenTheUserComesBackToIt() {
        // the tab page's host alone: Robolectric's TabHost finds its tab row only in an activity's window,
        // so the tab page itself does not start here
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The layout provides the tab host and the realcontent container that the fragments go
        // into.
        activity.setContentView(R.layout.gien_mini_program_fragment_tab);
        MPFragmentTabHost host = activity.findViewById(android.R.id.tabhost);
        host.setup(activity, activity.getSupportFragmentManager(), R.id.realcontent);
        Fragment home = new Fragment();
        host.addTab(host.newTabSpec("Home").setIndicator("Home"), home, null);
        host.addTab(host.newTabSpec("About").setIndicator("About"), new Fragment(), null);
        // Switching away from Home and back is the path under test.
        host.setCurrentTabByTag("About");
        // idle runs the pending fragment transactions after each switch.
        shadowOf(Looper.getMainLooper()).idle();
        host.setCurrentTabByTag("Home");
        shadowOf(Looper.getMainLooper()).idle();
        // Coming back to Home must leave its fragment attached.
        assertFalse(home.isDetached());
    }

    @Test
    public void aPageAskingForTheLocationGetsItOnlyWhenTheUserAllows() throws Exception {
        MiniProgramActivity activity = openDemo();
        List<Boolean> allowed = new ArrayList<>();
        shadowOf(activity.getApp().getCurrentPage().getWebView()).getWebChromeClient()
                .onGeolocationPermissionsShowPrompt("file://", (origin, allow, retain) -> allowed.add(allow));
        assertTrue(allowed.isEmpty());
        // The negative button denies the request: the callback then runs once, with false.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[false]", allowed.toString());
    }

    @Test
    public void theNavigationBarTakesTheToolbarStyle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MiniProgramNavigationBar bar = new MiniProgramNavigationBar(activity);
        // 16 dp in pixels at the test display's density, rounded; at density 1 this is 16.
        assertEquals(Math.round(16 * activity.getResources().getDisplayMetrics().density), bar.getContentInsetStart());
    }

    @Test
    public void aWrappedCallableRunsOnAThreadOfItsName() throws Exception {
        ThreadConfigs configs = new ThreadConfigs();
        // Only the name is set; the other ThreadConfigs fields keep their defaults.
        configs.name = "wrapped";
        ExecutorService pool = Executors.newSingleThreadExecutor();
        // The callable returns the running thread's name, so the assertion sees the name the
        // wrapper applied.
        assertEquals("wrapped", pool.submit(new CallableWrapper<>(configs, () -> Thread.currentThread().getName())).get());
        pool.shutdown();
    }

    /**
     * NATIVE graphics mode makes Robolectric really draw, so pixel values can be read back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRoundTransformCropsTheImageToItsTargetAndRoundsItsCorners() {
        // The photo is twice as wide as it is high, so CENTER_CROP has to cut off the sides to
        // make a square.
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Bitmap shown = new GlideRoundTransform(10, 10, 10, 10, ImageView.ScaleType.CENTER_CROP)
                .transform(app, BitmapResource.obtain(photo, Glide.get(app).getBitmapPool()), 50, 50).get();
        // The result matches the 50x50 target and not the 200x100 source.
        assertEquals(50, shown.getWidth());
        assertEquals(50, shown.getHeight());
        // A rounded corner leaves the top-left pixel fully transparent.
        assertEquals(0, Color.alpha(shown.getPixel(0, 0)));
        // The centre keeps the photo's red.
        assertEquals(Color.RED, shown.getPixel(25, 25));
    }
}
