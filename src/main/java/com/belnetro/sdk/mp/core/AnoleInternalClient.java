/*
 * Single process-wide registry the rest of the SDK reaches through getInstance(). Most services
 * are built with the instance. The application, the global store and the apps manager appear only
 * on the first attach, from a screen or from initialize, so their getters return null before that.
 * Several getters are aliases that return the same objects. The web view pool is static and exists
 * before any instance does.
 */
package com.belnetro.sdk.mp.core;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.belnetro.sdk.mp.component.share.ShareMedia;
import com.belnetro.sdk.mp.net.MiniProgramNetClient;
import com.belnetro.sdk.mp.net.alone.bean.MiniProgramAnoleInfo;
import com.belnetro.sdk.mp.sdk.MiniProgramSDKInitConfig;
import com.belnetro.sdk.mp.storage.database.MiniProgramDBClient;
import com.belnetro.sdk.mp.storage.session.MiniProgramSessionStorage;
import com.belnetro.sdk.mp.storage.sp.MiniProgramStorage;
import com.belnetro.sdk.mp.web.bridge.JSBridge;

import java.util.List;

/**
 * Process-wide holder of the SDK's shared services: the application, the global store (with the
 * SDK init config), the session (gray user) storage, the apps manager, the DB client, the net
 * client and the host's optional share handler and extension web-API register.
 */
public final class AnoleInternalClient {

    /** The host's share action for the capsule menu's share board. */
    public interface ShareHandler {
        void share(Context context, ShareMedia media, String appInfoJson);
    }

    /** Lets the host add its own JS APIs to each mini program's bridge. */
    public interface ExtensionWebApiRegister {
        void register(String appId, JSBridge jsBridge);
    }

    /** The global store: SharedPreferences of the SDK plus the SDK init config. */
    public static class GlobalStorage extends MiniProgramStorage {
        /**
         * Starts as an empty config, so getConfig() returns null only if null is set.
         */
        private MiniProgramSDKInitConfig config = new MiniProgramSDKInitConfig();

        GlobalStorage(Context context) {
            super(context, "anole_global");
        }

        public MiniProgramSDKInitConfig getConfig() {
            return config;
        }

        /**
         * Returns the same object as getConfig(); nothing is fetched from the server here.
         */
        public MiniProgramSDKInitConfig getServerConfig() {
            return getConfig();
        }

        public void setConfig(MiniProgramSDKInitConfig config) {
            this.config = config;
        }
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile AnoleInternalClient instance;
    private static final AnoleWebviewPool webviewPool = new AnoleWebviewPool();

    /**
     * Null until attach; it also marks whether the stores below have been built.
     */
    private Application application;
    private GlobalStorage globalStorage;
    private final MiniProgramSessionStorage sessionStorage = new MiniProgramSessionStorage();
    private MiniProgramAppsManager appsManager;
    private final MiniProgramDBClient dbClient = new MiniProgramDBClient();
    private final MiniProgramNetClient netClient = new MiniProgramNetClient();
    private ShareHandler shareHandler;
    private ExtensionWebApiRegister extensionWebApiRegister;

    public static AnoleInternalClient getInstance() {
        if (instance == null) {
            synchronized (AnoleInternalClient.class) {
                if (instance == null) {
                    instance = new AnoleInternalClient();
                }
            }
        }
        return instance;
    }

    private AnoleInternalClient() {
    }

    /**
     * Static, so the pool is shared and exists before getInstance() is first called.
     */
    public static AnoleWebviewPool getWebviewPool() {
        return webviewPool;
    }

    /**
     * Keeps the application and sets up the stores on it; the init config names the server and
     * the SDK key and secret.
     */
    public void initialize(Application application, MiniProgramSDKInitConfig config) {
        // Clearing the application forces attach to rebuild the stores and call netClient.init()
        // again, even if a screen attached earlier.
        this.application = null;
        attach(application);
        // With a null config, the fresh GlobalStorage keeps its default empty config, and any
        // config set before is lost with the old store.
        if (config != null) {
            globalStorage.setConfig(config);
        }
    }

    /** Takes the application from a context once; later calls keep the first one. */
    public void attach(Context context) {
        if (application == null) {
            // The cast relies on getApplicationContext() returning the app's Application object.
            application = (Application) context.getApplicationContext();
            globalStorage = new GlobalStorage(application);
            appsManager = new MiniProgramAppsManager(application);
            netClient.init();
        }
    }

    public Application getApplication() {
        return application;
    }

    public GlobalStorage getGlobalStorage() {
        return globalStorage;
    }

    public GlobalStorage getConfigManager() {
        return getGlobalStorage();
    }

    public MiniProgramSessionStorage getSessionStorage() {
        return sessionStorage;
    }

    public MiniProgramSessionStorage getUserConfig() {
        return getSessionStorage();
    }

    /**
     * Returns the session storage, not the SDK init config; that one is
     * getGlobalStorage().getConfig().
     */
    public MiniProgramSessionStorage getConfig() {
        return getSessionStorage();
    }

    public MiniProgramAppsManager getAppsManager() {
        return appsManager;
    }

    public MiniProgramAppsManager getAppManager() {
        return getAppsManager();
    }

    public MiniProgramDBClient getDBClient() {
        return dbClient;
    }

    public MiniProgramDBClient getDbManager() {
        return getDBClient();
    }

    public MiniProgramNetClient getNetClient() {
        return netClient;
    }

    /**
     * Saves the server's base info of each app into the app table, keeping the stored package
     * fields of an app already known.
     */
    public void saveAppBaseInfos(List<AnoleAppBaseInfo> baseInfos) {
        // A null list is ignored; entries with no appId are skipped one by one, and the rest are
        // still saved.
        if (baseInfos == null) {
            return;
        }
        for (AnoleAppBaseInfo baseInfo : baseInfos) {
            if (baseInfo == null || TextUtils.isEmpty(baseInfo.getAppId())) {
                continue;
            }
            // Loading the stored row first keeps its package fields; only the five listing fields
            // below are replaced.
            MiniProgramAnoleInfo appInfo = dbClient.getAppInfo(baseInfo.getAppId());
            if (appInfo == null) {
                // An app that is not stored yet gets a new record holding just its id and the
                // listing fields.
                appInfo = new MiniProgramAnoleInfo();
                appInfo.setAppId(baseInfo.getAppId());
            }
            appInfo.setAppAvatar(baseInfo.getAppAvatar());
            appInfo.setAppTitle(baseInfo.getAppTitle());
            appInfo.setAppDescription(baseInfo.getAppDescription());
            appInfo.setGroupId(baseInfo.getGroupId());
            appInfo.setGroupName(baseInfo.getGroupName());
            dbClient.saveAppInfo(appInfo);
        }
    }

    /**
     * Null until the host sets one, as is the web-API register below; callers must check before
     * use.
     */
    public ShareHandler getShareHandler() {
        return shareHandler;
    }

    public void setShareHandler(ShareHandler shareHandler) {
        this.shareHandler = shareHandler;
    }

    public ExtensionWebApiRegister getExtensionWebApiRegister() {
        return extensionWebApiRegister;
    }

    public void setExtensionWebApiRegister(ExtensionWebApiRegister extensionWebApiRegister) {
        this.extensionWebApiRegister = extensionWebApiRegister;
    }
}
