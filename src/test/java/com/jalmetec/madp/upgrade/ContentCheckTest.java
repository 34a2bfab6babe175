/*
 * Runs the content check flows against a gateway started by UpgradeTestSupport.
 * UpgradeManager.fastCheckContentInfo works off the test thread and reports through the shared
 * callback, so each test waits on the recorded lists before asserting. The check reads the server
 * info, then the safe config, which fails once RpcConfig.appSecret differs, then stores the funcs,
 * tabbar and theme configs. A third test publishes a zip and lets ContainerUpgradeManager find and
 * install it, watched through OfflineManager status callbacks.
 */
package com.jalmetec.madp.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.annotation.NonNull;
import org.robolectric.RuntimeEnvironment;

import com.belnetro.madp.container_upgrade.ContainerUpgradeManager;
import com.jalmetec.madp.framework.util.io.FileSavePath;
import com.jalmetec.madp.network.config.RpcConfig;
import com.jalmetec.madp.upgrade.bean.ContentResInfo;
import com.jalmetec.madp.upgrade.callback.OnContentUpdateCallback;
import com.jalmetec.madp.upgrade.common.CommonContent;
import com.jalmetec.madp.upgrade.common.SafeConfigHelper;
import com.jalmetec.madp.upgrade.db.ContentDBInstance;
import com.jalmetec.madp.upgrade.db.bean.TabbarConfig;
import com.jalmetec.madp.upgrade.install.OfflineManager;
import com.jalmetec.madp.upgrade.install.inf.OfflineCallback;
import com.liulishuo.okdownload.DownloadTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentCheckTest {

    private StandInServer server;
    /**
     * Thread-safe lists, because callbacks arrive on worker threads while the test thread polls
     * them.
     */
    private final List<ContentResInfo> updates = new CopyOnWriteArrayList<>();
    private final List<String> errors = new CopyOnWriteArrayList<>();
    private final OnContentUpdateCallback callback = new OnContentUpdateCallback() {
        @Override
        public void update(ContentResInfo info) {
            updates.add(info);
        }

        @Override
        public void error(String msg) {
            errors.add(msg);
        }

        // Cancellation is not recorded, and no test here expects it.
        @Override
        public void cancel(boolean isStartByUpdateContent) {
        }
    };

    @Before
    public void setUp() throws Exception {
        server = UpgradeTestSupport.startGateway();
    }

    @After
    public void tearDown() throws Exception {
        // Stops any content task still running, so it cannot call back into the next test after
        // the server is gone.
        UpgradeManager.getInstance().stopContentTask();
        server.stop();
    }

    @Test
    public void contentCheckReadsServerInfoThenTheSafeConfig() throws Exception {
        // One-slot array, so the lambda on the reader thread can hand its result back.
        TabbarConfig[] tabbar = new TabbarConfig[1];
        UpgradeManager.getInstance().fastCheckContentInfo(RuntimeEnvironment.getApplication(), callback);
        // Waits for either outcome, so a failure shows its message instead of a timeout.
        UpgradeTestSupport.await("content update", () -> !updates.isEmpty() || !errors.isEmpty());

        assertTrue(errors.toString(), errors.isEmpty());
        assertEquals("1.0.1", updates.get(0).getResVersion());
        SafeConfigHelper safe = SafeConfigHelper.getInstance();
        // The safe config turned the domain whitelist on and listed localhost.
        assertTrue(safe.getDomainState());
        assertEquals("localhost", safe.getDomainConfigs().get(0).getDomainName());
        // notes type "-1": resources come unencrypted
        assertFalse(safe.isOpenDecryptMode());
        // the funcs, tabbar and theme configs named by the server info
        assertTrue(CommonContent.funcMap.get("home_news").contains("\"zipPath\":\"news\""));
        // The query runs on a separate thread that is joined before the assert, keeping database
        // work off the test's main thread.
        Thread read = new Thread(() -> tabbar[0] = ContentDBInstance.getInstance(RuntimeEnvironment.getApplication()).tabbarConfigDao().getTabbarConfig());
        read.start();
        read.join();
        assertEquals("#3074E8", tabbar[0].getTextSelectColor());
    }

    @Test
    public void safeConfigThatDoesNotDecryptIsReportedAsAnError() throws Exception {
        // "secret0123456789" and "another-secret16" are both 16 characters, so only the key value
        // differs and the safe config no longer decrypts.
        RpcConfig.appSecret = "another-secret16";
        UpgradeManager.getInstance().fastCheckContentInfo(RuntimeEnvironment.getApplication(), callback);
        UpgradeTestSupport.await("content error", () -> !updates.isEmpty() || !errors.isEmpty());

        assertTrue(updates.isEmpty());
        // No update is reported, and the first error is this fixed message.
        assertEquals("安全配置数据错误", errors.get(0));
    }

    @Test
    public void containerContentUpgradeInstallsTheServersPackages() throws Exception {
        // Builds a one-file zip in memory whose entry sits under a portal/ folder, the same name
        // as the package.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("portal/index.html"));
            zip.write("<h1>门户</h1>".getBytes(StandardCharsets.UTF_8));
        }
        // Published as version 2.1.0 with no base md5 and no patch, so the install takes the full
        // package.
        server.upgrade.publishPackage("portal", "vue", "2.1.0", out.toByteArray(), null, null);
        List<String> statuses = new CopyOnWriteArrayList<>();
        OfflineCallback recorder = new OfflineCallback() {
            @Override
            public void onStatusChanged(String appId, int status) {
                statuses.add(appId + ":" + status);
            }

            @Override
            public void onOfflineProgress(@NonNull DownloadTask task, boolean isCompleted, float progress, String appId) {
            }
        };
        // Registered before the check so no status is missed, and unregistered in finally so it
        // outlives no test.
        OfflineManager.getInstance().registerStatusCallback(recorder);
        try {
            ContainerUpgradeManager.getInstance().fastCheckContentInfo(RuntimeEnvironment.getApplication());
            // Waits for status 2 for portal, the status a finished install reports.
            UpgradeTestSupport.await("portal install", () -> statuses.contains("portal:2"));
        } finally {
            OfflineManager.getInstance().unregisterStatusCallback(recorder);
        }
        // The zip's portal/ folder is not kept: index.html lies directly in the install folder.
        File index = new File(FileSavePath.getOfflinePackageInstallFolder("portal"), "index.html");
        assertEquals("<h1>门户</h1>", new String(Files.readAllBytes(index.toPath()), StandardCharsets.UTF_8));
    }
}
