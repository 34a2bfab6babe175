package com.jalmetec.madp.container.manager;

import android.content.Context;

import com.jalmetec.madp.container.bean.AirspaceBean;
import com.jalmetec.madp.container.manager.control.AirspacePageControl;
import com.jalmetec.madp.container.view.webview.CustomWebChromeClient;
import com.jalmetec.madp.container.view.webview.CustomWebViewClient;
import com.jalmetec.madp.framework.ui.app.IErrorControl;
import com.jalmetec.madp.framework.ui.app.INbControl;
import com.jalmetec.madp.framework.ui.app.IOtherControl;
import com.jalmetec.madp.upgrade.install.inf.InfOfflineManager;

import java.util.Map;

/**
 * 容器相关接口，请用{@link MADPAirspaceImpl#getInstance()}来获取实例
 *
 */
public interface MADPAirspace extends InfOfflineManager {

    /**
     * 打开应用
     *
     * @param appId       App Id
     * @param pageUrl     页面URL
     */
    void startUrl(Context context, String appId, String pageUrl);
    /**
     * Opens the container from a prepared bean. If appId and pageUrl are both empty, the
     * implementation logs the error and returns without starting anything. A 12-character appId
     * forces pageStyle to 3, and this overrides any value already in the bean.
     */
    void startUrl(Context context, AirspaceBean bean);

    /**
     * 打开应用：使用配置信息
     *
     * @param context          上下文
     * @param brickBoxAlias    别名，随Intent传给页面
     * @param bean             配置参数
     */
    void startUrl(Context context, String brickBoxAlias, AirspaceBean bean);

    /**
     * 打开应用
     *
     * @param appId APP ID
     */
    void startUrl(Context context, String appId);

    /**
     * 打开应用
     *
     * @param context 上下文
     * @param appId   appId
     */
    void openApp(Context context, String appId);

    /**
     * 打开应用：使用配置信息
     *
     * @param context    上下文
     * @param appId      appId
     * @param configInfo 配置信息
     */
    void openApp(Context context, String appId, Map<String, Object> configInfo);

    /**
     * 清除所有内容
     *
     * @param context 上下文
     */
    void clearApp(Context context);

    /**
     * 清除指定AppId的内容
     *
     * @param context 上下文
     * @param appId   指定AppId
     */
    void clearApp(Context context, String appId);

    /**
     * 更新所有应用
     */
    @Deprecated
    void updateAllApps();


    /**
     * 设置自定义错误界面回调
     *
     * @param clz 需要实现{@link IErrorControl}
     */
    <T extends IErrorControl> void setErrorControl(Class<T> clz);

    /**
     * 注册Airspace其他接口
     *
     * @param otherClz 你自己的其他接口类
     */
    public <T extends IOtherControl> void setOtherControl(Class<T> otherClz);

    /**
     * 自定义导航栏类名
     *
     * @param clz 需要实现{@link INbControl}
     */
    <T extends INbControl> void setNavBarControl(Class<T> clz);

    /**
     * 设置自定义WebChromeClient
     *
     * @param chromeClient 拦截的WebChromeClient
     */
    void setCustomWebChromeClient(CustomWebChromeClient chromeClient);

    /**
     * 设置自定义WebViewClient
     *
     * @param webClient 拦截的WebViewClient
     */
    void setCustomWebViewClient(CustomWebViewClient webClient);

    /**
     * Returns the page control last passed to setAirspacePageControl, or null if none was set.
     * Nothing in this class reads it.
     */
    AirspacePageControl getAirspacePageControl();

    /**
     * 设置页面控制
     */
    void setAirspacePageControl(AirspacePageControl airspacePageControl);
}
