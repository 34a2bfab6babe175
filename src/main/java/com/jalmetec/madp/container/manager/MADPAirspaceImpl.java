/*
 * Singleton that implements the container API: it launches the AirspaceWebLoader activity from an
 * AirspaceBean and forwards offline package queries and tasks to OfflineManager. The shown launch
 * overloads build an AirspaceBean and end in startUrl(Context, AirspaceBean). That method, and the
 * alias variant, add the registered nav bar, error and other control class names as Intent extras.
 * Those names, the page control and the JS API listener are plain fields set by setters and read
 * on later launches, so they must be set before startUrl to take effect. Custom WebView clients go
 * to WebInterceptManager rather than being kept here.
 */
package com.jalmetec.madp.container.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmetec.madp.container.bean.AirspaceBean;
import com.jalmetec.madp.container.bridge.OnJSAPIRegisterListener;
import com.jalmetec.madp.container.control.WebInterceptManager;
import com.jalmetec.madp.container.manager.control.AirspacePageControl;
import com.jalmetec.madp.container.view.AirspaceWebLoader;
import com.jalmetec.madp.container.view.webview.CustomWebChromeClient;
import com.jalmetec.madp.container.view.webview.CustomWebViewClient;
import com.jalmetec.madp.framework.ui.app.IErrorControl;
import com.jalmetec.madp.framework.ui.app.INbControl;
import com.jalmetec.madp.framework.ui.app.IOtherControl;
import com.jalmetec.madp.framework.util.io.FileSavePath;
import com.jalmetec.madp.framework.util.tool.RxFileTool;
import com.jalmetec.madp.upgrade.db.bean.H5APPConfig;
import com.jalmetec.madp.upgrade.install.OfflineManager;
import com.jalmetec.madp.upgrade.install.bean.OfflineInfo;
import com.jalmetec.madp.upgrade.install.inf.IRootPathCallback;
import com.jalmetec.madp.upgrade.install.inf.InfOfflineManager;
import com.jalmetec.madp.upgrade.install.inf.OfflineCallback;

import java.util.List;
import java.util.Map;

/**
 * {@link MADPAirspace} 的单例实现
 *
 */
public final class MADPAirspaceImpl implements MADPAirspace {
    /**
     * Class names rather than instances are kept so they can travel in the Intent; each stays null
     * until its setter is called, and the null is put into the extra as is.
     */
    private String navBarControl;
    private InfOfflineManager mOfflineManager;
    private String errorControl;
    private String otherControl;
    private WebInterceptManager iWebIntercept;
    private AirspacePageControl airspacePageControl;

    /**
     * JS API 注册监听
     */
    private OnJSAPIRegisterListener onJSAPIRegisterListener;

    /**
     * Both dependencies are fetched once here, so the null checks on mOfflineManager below only
     * act if OfflineManager.getInstance() itself returned null.
     */
    private MADPAirspaceImpl() {
        mOfflineManager = OfflineManager.getInstance();
        iWebIntercept = WebInterceptManager.getInstance();
    }

    /**
     * 双层检测实例
     */
    private static MADPAirspaceImpl sInstance;


    /**
     * 获取实例
     *
     * @return 实例
     */
    public static MADPAirspaceImpl getInstance() {
        // The unlocked first check skips synchronization once the instance exists; the second
        // check inside the lock stops two threads that both saw null from each creating an
        // instance.
        if (null == sInstance) {
            synchronized (MADPAirspaceImpl.class) {
                if (null == sInstance) {
                    sInstance = new MADPAirspaceImpl();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void startUrl(Context context, String appId) {
        // An empty pageUrl with this appId launches by appId alone; if appId is also empty,
        // startUrl prints a stack trace and starts nothing.
        AirspaceBean bean = new AirspaceBean("");
        bean.appId = appId;
        startUrl(context, bean);
    }

    @Override
    public void startUrl(Context context, String appId, String pageUrl) {
        AirspaceBean bean = new AirspaceBean(pageUrl);
        bean.appId = appId;
        startUrl(context, bean);
    }

    @Override
    public void openApp(Context context, String appId) {
        openApp(context, appId, null);
    }

    @Override
    public void openApp(Context context, String appId, Map<String, Object> configInfo) {

        AirspaceBean bean = new AirspaceBean("");
        // Every configInfo entry other than url also lands in the query string, because
        // generateParam appends all non-url keys: {url=a.html, pageStyle=2} gives pageUrl
        // a.html?pageStyle=2 and pageStyle 2.
        if (null != configInfo) {
            //url
            bean.pageUrl = generateParam(configInfo);
            //style
            bean.pageStyle = getPageStyle(configInfo);
            //title
            bean.pageTitle = getPageTitle(configInfo);
            //旋屏的key
            if (configInfo.containsKey("orientation")) {
                // The value must already be an Integer; any other type throws ClassCastException
                // here.
                bean.orientation = (Integer) configInfo.get("orientation");
            }
        }

        // A 12-character appId forces pageStyle 3, overriding any pageStyle from configInfo;
        // startUrl applies the same rule again.
        if (null != appId && appId.length() == 12) {
            bean.pageStyle = 3;
        }
        bean.appId = appId;

        startUrl(context, bean);
    }

    @Override
    public void clearApp(Context context) {
        // Deletes the whole offline package folder and the h5_db database, removing every
        // installed package and its stored records.
        RxFileTool.delAllFile(FileSavePath.getOfflinePackageFolder());
        RxFileTool.cleanInternalDbByName(context, "h5_db");
    }

    @Override
    public void clearApp(Context context, String appId) {
        // Only this appId's install folder is deleted; no database entry is touched here.
        RxFileTool.delAllFile(FileSavePath.getOfflinePackageInstallFolder(appId));
    }

    @Override
    public void updateAllApps() {
        if (null != mOfflineManager) {
            mOfflineManager.updateApp(null);
        }
    }

    @Override
    public void updateApp(String appId) {
        if (null != mOfflineManager) {
            mOfflineManager.updateApp(appId);
        }
    }

    @Override
    public <T extends IErrorControl> void setErrorControl(Class<T> clz) {
        // Only the class name is kept; the loader receives it under the errorControl extra. A null
        // class throws NullPointerException from getName.
        this.errorControl = clz.getName();
    }

    @Override
    public <T extends IOtherControl> void setOtherControl(Class<T> otherClz) {
        this.otherControl = otherClz.getName();
    }

    @Override
    public <T extends INbControl> void setNavBarControl(Class<T> clz) {
        this.navBarControl = clz.getName();
    }

    @Override
    public void setCustomWebChromeClient(CustomWebChromeClient chromeClient) {
        // Both custom clients are handed to the shared WebInterceptManager singleton, not stored
        // in this object.
        iWebIntercept.setChromeClient(chromeClient);
    }

    @Override
    public void setCustomWebViewClient(CustomWebViewClient webClient) {
        iWebIntercept.setViewClient(webClient);
    }

    @Override
    public H5APPConfig getH5AppInfo(String appId) {
        return null == mOfflineManager ? null : mOfflineManager.getH5AppInfo(appId);
    }

    @Override
    public List<H5APPConfig> getAllH5AppInfo() {
        return null == mOfflineManager ? null : mOfflineManager.getAllH5AppInfo();
    }

    @Override
    public AirspacePageControl getAirspacePageControl() {
        return airspacePageControl;
    }

    @Override
    public void setAirspacePageControl(AirspacePageControl airspacePageControl) {
        this.airspacePageControl = airspacePageControl;
    }

    public void setOnJSAPIRegisterListener(OnJSAPIRegisterListener onJSAPIRegisterListener) {
        this.onJSAPIRegisterListener = onJSAPIRegisterListener;
    }

    public OnJSAPIRegisterListener getOnJSAPIRegisterListener() {
        return onJSAPIRegisterListener;
    }

    private int getPageStyle(Map<String, Object> configInfo) {
        // A missing or null pageStyle gives 1; otherwise the value's text is parsed, so 2 or "2"
        // both give 2 and a non-numeric value throws NumberFormatException.
        if (configInfo.get("pageStyle") == null) {
            return 1;
        }
        int pageStyle = Integer.parseInt(String.valueOf(configInfo.get("pageStyle")));
        return pageStyle;
    }

    private String getPageTitle(Map<String, Object> configInfo) {
        if (configInfo.get("pageTitle") != null) {
            String pageTitle = configInfo.get("pageTitle").toString();
            return pageTitle;
        } else {
            return "";
        }
    }

    /**
     * Builds url?k1=v1&k2=v2 from the map, then cuts the last character, which is the trailing &
     * or the lone ?. Examples: {url=a.html, id=7} gives a.html?id=7, {url=a.html} gives a.html,
     * {id=7} gives ?id=7, and an empty map gives an empty string. Pair order follows the map's
     * iteration order, and a null value is appended as the text null.
     */
    public String generateParam(Map<String, Object> param) {
        Object url = param.get("url");
        String endUrl = url == null ? "" : String.valueOf(url);
        StringBuilder result;
        if (TextUtils.isEmpty(endUrl)) {
            result = new StringBuilder("?");
        } else {
            result = new StringBuilder(endUrl + "?");
        }

        for (String key: param.keySet()) {
            if (!key.equals("url")) {
                result.append(key).append("=").append(param.get(key)).append("&");
            }
        }

        return result.substring(0, result.length() - 1);
    }

    @Override
    public String getVersion(String appId) {
        return null == mOfflineManager ? null : mOfflineManager.getVersion(appId);
    }

    @Override
    @Nullable
    public Integer getOfflineStatus(String appId) {
        return null == mOfflineManager ? null : mOfflineManager.getOfflineStatus(appId);
    }

    @Override
    public void getOfflineRootPathAsync(String appId, int timeout, IRootPathCallback callback) {
        if (null != mOfflineManager) {
            mOfflineManager.getOfflineRootPathAsync(appId, timeout, callback);
        }
    }

    @Override
    public void startLoopTask(int delayedTime) {
        if (null != mOfflineManager) {
            mOfflineManager.startLoopTask(delayedTime);
        }
    }

    @Override
    public void stopLoopTask() {
        if (null != mOfflineManager) {
            mOfflineManager.stopLoopTask();
        }
    }

    @Override
    public void setCity(String city) {
        if (null != mOfflineManager) {
            mOfflineManager.setCity(city);
        }
    }

    @Override
    public void setUserId(@Nullable String userId) {
        if (null != mOfflineManager) {
            mOfflineManager.setUserId(userId);
        }
    }

    @Override
    public void preloadOffline(String jsonFilePath, OfflineInfo... offlineInfos) {
        if (null != mOfflineManager) {
            mOfflineManager.preloadOffline(jsonFilePath, offlineInfos);
        }
    }

    @Override
    public void clearStatusCallback() {
        if (null != mOfflineManager) {
            mOfflineManager.clearStatusCallback();
        }
    }

    @Override
    public void registerStatusCallback(@NonNull OfflineCallback offlineCallback) {
        if (null != mOfflineManager) {
            mOfflineManager.registerStatusCallback(offlineCallback);
        }

    }

    @Override
    public void unregisterStatusCallback(@NonNull OfflineCallback offlineCallback) {
        if (null != mOfflineManager) {
            mOfflineManager.unregisterStatusCallback(offlineCallback);
        }
    }

    @Override
    public void startUrl(Context context, AirspaceBean bean) {
        Intent intent = new Intent(context, AirspaceWebLoader.class);

        // When both appId and pageUrl are empty, the exception is created only to print its stack
        // trace, and the method returns without starting any activity.
        if (TextUtils.isEmpty(bean.appId) && TextUtils.isEmpty(bean.pageUrl)) {
            try {
                throw new NullPointerException("appId、pageUrl不能同时为空");
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }

        if (null != bean.appId && bean.appId.length() == 12) {
            bean.pageStyle = 3;
        }

        // These extra keys must match what AirspaceWebLoader reads; the control names are whatever
        // the setters last stored.
        intent.putExtra("navBar", navBarControl);
        intent.putExtra("errorControl", errorControl);
        intent.putExtra("otherControl", otherControl);
        intent.putExtra("bean", bean);

        // Only this overload honors isNewTask. FLAG_ACTIVITY_NEW_TASK lets a non-activity Context
        // start the loader, and FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing
        // instance of it in that task.
        if (bean.isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    @Override
    public void startUrl(Context context, String brickBoxAlias, AirspaceBean bean) {
        Intent intent = new Intent(context, AirspaceWebLoader.class);

        if (TextUtils.isEmpty(bean.appId) && TextUtils.isEmpty(bean.pageUrl)) {
            try {
                throw new NullPointerException("appId、pageUrl不能同时为空");
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }

        // Validation and the 12-character pageStyle rule are repeated from the other startUrl,
        // since this overload does not delegate to it.
        if (null != bean.appId && bean.appId.length() == 12) {
            bean.pageStyle = 3;
        }

        intent.putExtra("navBar", navBarControl);
        intent.putExtra("errorControl", errorControl);
        intent.putExtra("otherControl", otherControl);
        intent.putExtra("bean", bean);
        // Unlike startUrl(Context, AirspaceBean), this overload never adds the isNewTask flags, so
        // the caller's Context must be able to start an activity without them.
        intent.putExtra("brickBoxAlias", brickBoxAlias);

        context.startActivity(intent);
    }
}
