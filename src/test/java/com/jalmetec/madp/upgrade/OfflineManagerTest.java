/*
 * Exercises OfflineManager.updateApp against packages published on the gateway: a full install
 * followed by a patch update, a package whose bytes do not match its published md5, and a zip
 * whose entry path climbs out of the install folder. updateApp works asynchronously and reports
 * numeric statuses per app id through the registered callback. They are recorded as "appId:status"
 * strings that each test waits on. Package zips are built from folders under src/test/resources
 * into a TemporaryFolder, and installed files are found through getOfflineRootPathAsync.
 */
package com.jalmetec.madp.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.annotation.NonNull;

import com.jalmetec.madp.upgrade.bsdiff.util.BSDiffUtil;
import com.jalmetec.madp.upgrade.bsdiff.util.ZipUtils;
import com.jalmetec.madp.upgrade.install.OfflineManager;
import com.jalmetec.madp.upgrade.install.inf.OfflineCallback;
import com.liulishuo.okdownload.DownloadTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import server.StandInServer;
import server.UpgradeRoutes;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfflineManagerTest {

    /**
     * Relative to the working directory, so tests must run from the module root for these folders
     * to be found.
     */
    private static final String DATA = "src/test/resources/com/jalmetec/madp/upgrade/";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StandInServer server;
    private final List<String> statuses = new CopyOnWriteArrayList<>();
    private final OfflineCallback recorder = new OfflineCallback() {
        @Override
        public void onStatusChanged(String appId, int status) {
            statuses.add(appId + ":" + status);
        }

        @Override
        public void onOfflineProgress(@NonNull DownloadTask task, boolean isCompleted, float progress, String appId) {
        }
    };

    @Before
    public void setUp() throws Exception {
        server = UpgradeTestSupport.startGateway();
        // Registered before any update starts so the first status is caught.
        OfflineManager.getInstance().registerStatusCallback(recorder);
    }

    @After
    public void tearDown() throws Exception {
        OfflineManager.getInstance().unregisterStatusCallback(recorder);
        server.stop();
    }

    @Test
    public void packageIsInstalledInFullThenUpdatedByPatch() throws Exception {
        File v1 = zip("news-1.0.0");
        File v2 = zip("news-1.0.1");
        File patch = tmp.newFile("news.patch");
        // The patch turns v1's zip into v2's, so a client holding v1 can update without the full
        // v2.
        BSDiffUtil.diff(v1, v2, patch);
        // The first publish has no base md5 or patch, so the first update downloads the whole
        // package.
        server.upgrade.publishPackage("news", "vue", "1.0.0", bytes(v1), null, null);

        OfflineManager.getInstance().updateApp("news");
        UpgradeTestSupport.await("full install", () -> statuses.contains("news:2"));
        File root = rootPath("news");
        assertTrue(read(new File(root, "index.html")).contains("资讯 1.0.0"));

        // Cleared so the next wait sees only this update's statuses.
        statuses.clear();
        // The second publish names v1's md5 as the base the patch applies to, next to the full v2
        // bytes.
        server.upgrade.publishPackage("news", "vue", "1.0.1", bytes(v2), UpgradeRoutes.md5(bytes(v1)), bytes(patch));
        OfflineManager.getInstance().updateApp("news");
        // the new config first takes over the old status (2); the install of the patched zip sets 32, then 2
        UpgradeTestSupport.await("patched install", () -> statuses.contains("news:32")
                && statuses.get(statuses.size() - 1).equals("news:2"));
        // 512: the patch was downloaded and verified, so the update did not fetch the full package
        assertTrue(statuses.toString(), statuses.contains("news:512"));
        assertFalse(statuses.toString(), statuses.contains("news:4096"));
        root = rootPath("news");
        assertTrue(read(new File(root, "index.html")).contains("资讯 1.0.1"));
        assertTrue(read(new File(root, "js/main.js")).contains("新功能上线"));
        // The stored version read back is the patched one.
        assertEquals("1.0.1", versionOf("news"));
    }

    @Test
    public void packageWhoseMd5DoesNotMatchIsDroppedAndNotInstalled() throws Exception {
        byte[] good = bytes(zip("news-1.0.0"));
        server.upgrade.publishPackage("notice", "vue", "1.0.0", good, null, null);
        // The served bytes are swapped after publishing, so the download no longer matches the
        // published md5.
        server.upgrade.tamperPackage("notice", bytes(zip("news-1.0.1")));

        OfflineManager.getInstance().updateApp("notice");
        // Waits for 16, the download failure. No install may follow, and no package folder may be
        // left.
        UpgradeTestSupport.await("download failure", () -> statuses.contains("notice:16"));
        assertFalse(statuses.contains("notice:2"));
        assertFalse(new File(packageFolder(), "notice").exists());
    }

    @Test
    public void zipEntryEscapingTheInstallFolderFailsTheInstall() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("evil/index.html"));
            zip.write("<html></html>".getBytes(StandardCharsets.UTF_8));
            // From evil/, three .. steps climb two levels above the zip root, outside wherever the
            // package is unpacked.
            zip.putNextEntry(new ZipEntry("evil/../../../escaped.txt"));
            zip.write("outside".getBytes(StandardCharsets.UTF_8));
        }
        server.upgrade.publishPackage("evil", "vue", "1.0.0", out.toByteArray(), null, null);

        OfflineManager.getInstance().updateApp("evil");
        // Waits for 64, the install failure, instead of a finished install.
        UpgradeTestSupport.await("install failure", () -> statuses.contains("evil:64"));
        assertFalse(statuses.contains("evil:2"));
        File installRoot = new File(com.jalmetec.madp.framework.util.io.FileSavePath.getOfflinePackageInstallFolder("evil"));
        // The path is canonicalised so the check looks at the real file such an escape would have
        // written, not a name containing .. parts.
        assertFalse(new File(installRoot, "../../../escaped.txt").getCanonicalFile().exists());
    }

    private File rootPath(String appId) throws Exception {
        Map<String, String> result = new ConcurrentHashMap<>();
        // The callback may come on another thread, hence a concurrent map and a wait for the key.
        OfflineManager.getInstance().getOfflineRootPathAsync(appId, 0, (id, root, mainUrl) -> result.put(id, root));
        UpgradeTestSupport.await("root path", () -> result.containsKey(appId));
        String root = result.get(appId);
        assertTrue(root, root.startsWith("file://"));
        return new File(root.substring("file://".length()));
    }

    private String versionOf(String appId) throws Exception {
        String[] version = new String[1];
        // The version is read on a joined thread, keeping the lookup off the test thread.
        Thread reader = new Thread(() -> version[0] = OfflineManager.getInstance().getVersion(appId));
        reader.start();
        reader.join();
        return version[0];
    }

    private static File packageFolder() {
        return new File(com.jalmetec.madp.framework.util.io.FileSavePath.getOfflinePackageFolder());
    }

    private File zip(String name) throws Exception {
        File target = tmp.newFile(name + ".zip");
        // Each version folder holds a news folder with the same file names, so v1 and v2 differ
        // only in content.
        ZipUtils.ZipFolder(new File(DATA + name, "news").getAbsolutePath(), target.getAbsolutePath());
        return target;
    }

    private static byte[] bytes(File file) throws Exception {
        return Files.readAllBytes(file.toPath());
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(Paths.get(file.getPath())), StandardCharsets.UTF_8);
    }
}
