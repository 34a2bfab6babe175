/*
 * Serves WebView requests whose path contains the madp-global-resources marker from the installed
 * package of a global app. When the local file is missing, it reads from a fallback base URL
 * instead. The global appId and fallback base are static and reread from the SP_MADP_USER
 * preferences on every getInstance call, so interceptRequest uses the values the latest
 * getInstance loaded. A canonical-path check keeps the resolved file inside that app's install
 * folder.
 */
package com.jalmetec.madp.container.manager;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.jalmetec.madp.container.utils.MimeTypeMapUtils;
import com.jalmetec.madp.framework.manager.MadpManager;
import com.jalmetec.madp.framework.util.io.FileSavePath;
import com.jalmetec.madp.framework.util.storage.MADPSharedPreferences;
import com.jalmetec.madp.framework.util.storage.SharedPreferencesManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * @des webResourceResponse 拦截请求管理
 */

public class WebResponseManager {
    private static WebResponseManager instance;

    private static String globalAppId;

    private static String publicResourcePath = "madp-global-resources";

    private static String fallbackPath;

    public static WebResponseManager getInstance() {
        // Preferences are read before the instance check, so each call refreshes both static
        // values even when the singleton already exists; missing keys give empty strings.
        MADPSharedPreferences preferences = SharedPreferencesManager.getInstance(MadpManager.getInstance().getFrameworkApplication(), "SP_MADP_USER");
        globalAppId = preferences.getString("globalAppId", "");
        fallbackPath = preferences.getString("globalFallbackBaseUrl", "");
        if (null == instance) {
            synchronized (WebResponseManager.class) {
                if (null == instance) {
                    instance = new WebResponseManager();
                }
            }
        }
        return instance;
    }

    public WebResourceResponse interceptRequest(Uri url) {
        if (TextUtils.isEmpty(publicResourcePath)) return null;
        if (url.getPath().contains(publicResourcePath)) {
            try {
                String mimeType = MimeTypeMapUtils.getMimeType(url);
                // Everything after the marker is kept: /h5/madp-global-resources/js/app.js gives
                // /js/app.js, looked up under the install folder, then globalAppId, then
                // js/app.js.
                String path = url.getPath().substring(url.getPath().indexOf(publicResourcePath) + publicResourcePath.length());
                String localPath = FileSavePath.getOfflinePackageInstallFolder() + File.separator + globalAppId + path;
                File baseDir = new File(FileSavePath.getOfflinePackageInstallFolder() + File.separator + globalAppId);
                // Rejects suffixes that resolve outside the app folder, such as one containing
                // /../, before any file is opened.
                if (!isInsideFolder(baseDir, new File(localPath))) {
                    return null;
                }
                // An empty MIME type skips both branches and returns null, leaving the request to
                // the WebView's normal loading.
                if (!TextUtils.isEmpty(mimeType)) {
                    if (new File(localPath).exists()) {
                        InputStream inputStream = new FileInputStream(localPath);
                        return new WebResourceResponse(mimeType, "", inputStream);
                    } else {
                        // A missing local file is streamed from fallbackPath joined with the same
                        // suffix that was used for the local lookup.
                        return new WebResourceResponse(mimeType, "", MimeTypeMapUtils.getFileStream(fallbackPath + path));
                    }
                }
            } catch (FileNotFoundException e) {
                // A file removed between the exists check and opening lands here, and the method
                // then returns null.
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Both paths are canonicalized first, so dot segments and symbolic links are resolved before
     * comparing. The separator is appended to the prefix so a sibling such as app10 does not count
     * as inside app1. An IOException counts as outside.
     */
    private static boolean isInsideFolder(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.equals(basePath) || filePath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
