package com.jalmetec.madp.container.api;

import android.webkit.WebView;

import com.jalmetec.madp.container.bridge.Callback;
import com.jalmetec.madp.container.bridge.IBridgeImpl;
import com.jalmetec.madp.container.view.IAirspaceFragment;
import com.jalmetec.madp.framework.util.app.SettingAppManager;

import org.json.JSONObject;

/**
 * SysSettings JsBridge Api
 */
public class SysSettingsApi implements IBridgeImpl {
    /**
     * Each method below opens one system settings screen through the SettingAppManager method of
     * the same name, passing the page's Activity. None of them reads webView or jsonObject, and
     * none calls callback, so the page gets no success or failure reply and cannot tell whether
     * the screen opened.
     */
    public static String RegisterName = "sysSettings";

    /**
     * This method and all those after it depend on getPageControl().getActivity() to start the
     * screen, so they are meant to be called while the page is attached to an Activity.
     */
    public static void openAPNSettings(IAirspaceFragment pageControl,
                                       WebView webView,
                                       JSONObject jsonObject,
                                       Callback callback) {

        SettingAppManager.openAPNSettings(pageControl.getPageControl().getActivity());
    }

    public static void openAccessSettings(IAirspaceFragment pageControl,
                                          WebView webView,
                                          JSONObject jsonObject,
                                          Callback callback) {
        SettingAppManager.openAccessSettings(pageControl.getPageControl().getActivity());
    }

    public static void openAddAccount(IAirspaceFragment pageControl,
                                      WebView webView,
                                      JSONObject jsonObject,
                                      Callback callback) {
        SettingAppManager.openAddAccount(pageControl.getPageControl().getActivity());
    }

    public static void openAirplaneSettings(IAirspaceFragment pageControl,
                                            WebView webView,
                                            JSONObject jsonObject,
                                            Callback callback) {
        SettingAppManager.openAirplaneSettings(pageControl.getPageControl().getActivity());
    }

    public static void openApplicationDetailsSettings(IAirspaceFragment pageControl,
                                                      WebView webView,
                                                      JSONObject jsonObject,
                                                      Callback callback) {
        SettingAppManager.openApplicationDetailsSettings(pageControl.getPageControl().getActivity());
    }

    public static void openApplicationDevSettings(IAirspaceFragment pageControl,
                                                  WebView webView,
                                                  JSONObject jsonObject,
                                                  Callback callback) {
        SettingAppManager.openApplicationDevSettings(pageControl.getPageControl().getActivity());
    }

    public static void openApplicationSettings(IAirspaceFragment pageControl,
                                               WebView webView,
                                               JSONObject jsonObject,
                                               Callback callback) {
        SettingAppManager.openApplicationSettings(pageControl.getPageControl().getActivity());
    }

    public static void openBlueoothSettings(IAirspaceFragment pageControl,
                                            WebView webView,
                                            JSONObject jsonObject,
                                            Callback callback) {
        SettingAppManager.openBlueoothSettings(pageControl.getPageControl().getActivity());
    }

    public static void openDataRoamingSettings(IAirspaceFragment pageControl,
                                               WebView webView,
                                               JSONObject jsonObject,
                                               Callback callback) {

        SettingAppManager.openDataRoamingSettings(pageControl.getPageControl().getActivity());
    }

    public static void openDeviceInfoSettings(IAirspaceFragment pageControl,
                                              WebView webView,
                                              JSONObject jsonObject,
                                              Callback callback) {
        SettingAppManager.openDeviceInfoSettings(pageControl.getPageControl().getActivity());
    }

    public static void openDisplaySettings(IAirspaceFragment pageControl,
                                           WebView webView,
                                           JSONObject jsonObject,
                                           Callback callback) {
        SettingAppManager.openDisplaySettings(pageControl.getPageControl().getActivity());
    }

    public static void openInputMethodSettings(IAirspaceFragment pageControl,
                                               WebView webView,
                                               JSONObject jsonObject,
                                               Callback callback) {
        SettingAppManager.openInputMethodSettings(pageControl.getPageControl().getActivity());
    }

    public static void openInputMethodSubtypeSettings(IAirspaceFragment pageControl,
                                                      WebView webView,
                                                      JSONObject jsonObject,
                                                      Callback callback) {
        SettingAppManager.openInputMethodSubtypeSettings(pageControl.getPageControl().getActivity());
    }

    public static void openInternalStorageSettings(IAirspaceFragment pageControl,
                                                   WebView webView,
                                                   JSONObject jsonObject,
                                                   Callback callback) {
        SettingAppManager.openInternalStorageSettings(pageControl.getPageControl().getActivity());
    }

    public static void openLocaleSettings(IAirspaceFragment pageControl,
                                          WebView webView,
                                          JSONObject jsonObject,
                                          Callback callback) {
        SettingAppManager.openLocaleSettings(pageControl.getPageControl().getActivity());
    }

    public static void openLocationSourceSettings(IAirspaceFragment pageControl,
                                                  WebView webView,
                                                  JSONObject jsonObject,
                                                  Callback callback) {
        SettingAppManager.openLocationSourceSettings(pageControl.getPageControl().getActivity());
    }

    public static void openMemoryCardSettings(IAirspaceFragment pageControl,
                                              WebView webView,
                                              JSONObject jsonObject,
                                              Callback callback) {
        SettingAppManager.openMemoryCardSettings(pageControl.getPageControl().getActivity());
    }

    public static void openNFCSettings(IAirspaceFragment pageControl,
                                       WebView webView,
                                       JSONObject jsonObject,
                                       Callback callback) {
        SettingAppManager.openNFCSettings(pageControl.getPageControl().getActivity());
    }

    public static void openNetworkOperatorSettings(IAirspaceFragment pageControl,
                                                   WebView webView,
                                                   JSONObject jsonObject,
                                                   Callback callback) {
        SettingAppManager.openNetworkOperatorSettings(pageControl.getPageControl().getActivity());
    }

    public static void openPrivacySettings(IAirspaceFragment pageControl,
                                           WebView webView,
                                           JSONObject jsonObject,
                                           Callback callback) {
        SettingAppManager.openPrivacySettings(pageControl.getPageControl().getActivity());
    }

    public static void openQuickLaunchSettings(IAirspaceFragment pageControl,
                                               WebView webView,
                                               JSONObject jsonObject,
                                               Callback callback) {
        SettingAppManager.openQuickLaunchSettings(pageControl.getPageControl().getActivity());
    }

    public static void openSearchSettings(IAirspaceFragment pageControl,
                                          WebView webView,
                                          JSONObject jsonObject,
                                          Callback callback) {
        SettingAppManager.openSearchSettings(pageControl.getPageControl().getActivity());
    }

    public static void openSecuritySettings(IAirspaceFragment pageControl,
                                            WebView webView,
                                            JSONObject jsonObject,
                                            Callback callback) {
        SettingAppManager.openSecuritySettings(pageControl.getPageControl().getActivity());
    }

    public static void openSettings(IAirspaceFragment pageControl,
                                    WebView webView,
                                    JSONObject jsonObject,
                                    Callback callback) {
        SettingAppManager.openSettings(pageControl.getPageControl().getActivity());
    }

    public static void openSoundSettings(IAirspaceFragment pageControl,
                                         WebView webView,
                                         JSONObject jsonObject,
                                         Callback callback) {
        SettingAppManager.openSoundSettings(pageControl.getPageControl().getActivity());
    }

    public static void openSyncSettings(IAirspaceFragment pageControl,
                                        WebView webView,
                                        JSONObject jsonObject,
                                        Callback callback) {
        SettingAppManager.openSyncSettings(pageControl.getPageControl().getActivity());
    }

    public static void openUserDictionarySettings(IAirspaceFragment pageControl,
                                                  WebView webView,
                                                  JSONObject jsonObject,
                                                  Callback callback) {
        SettingAppManager.openUserDictionarySettings(pageControl.getPageControl().getActivity());
    }

    public static void openWifiIpSettings(IAirspaceFragment pageControl,
                                          WebView webView,
                                          JSONObject jsonObject,
                                          Callback callback) {
        SettingAppManager.openWifiIpSettings(pageControl.getPageControl().getActivity());
    }

    public static void openWifiSettings(IAirspaceFragment pageControl,
                                        WebView webView,
                                        JSONObject jsonObject,
                                        Callback callback) {
        SettingAppManager.openWifiSettings(pageControl.getPageControl().getActivity());
    }
}
