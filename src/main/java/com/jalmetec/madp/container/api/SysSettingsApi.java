/*
 * Exposes bridge methods that each open one system settings screen by passing the hosting page's
 * activity to the matching SettingAppManager method. Every method has the same bridge signature
 * and ignores webView, jsonObject and callback, so the page gets no success or failure reply
 * through the callback.
 */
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
    public static String RegisterName = "sysSettings";

    /**
     * The activity comes from fragment.getPageControl(), so the fragment must have a page control
     * when any method here is called. The remaining methods follow this same pattern, with only
     * the SettingAppManager call changing.
     */
    public static void openAPNSettings(IAirspaceFragment fragment,
                                       WebView webView,
                                       JSONObject jsonObject,
                                       Callback callback) {

        SettingAppManager.openAPNSettings(fragment.getPageControl().getActivity());
    }

    public static void openAccessSettings(IAirspaceFragment fragment,
                                          WebView webView,
                                          JSONObject jsonObject,
                                          Callback callback) {
        SettingAppManager.openAccessSettings(fragment.getPageControl().getActivity());
    }

    public static void openAddAccount(IAirspaceFragment fragment,
                                      WebView webView,
                                      JSONObject jsonObject,
                                      Callback callback) {
        SettingAppManager.openAddAccount(fragment.getPageControl().getActivity());
    }

    public static void openAirplaneSettings(IAirspaceFragment fragment,
                                            WebView webView,
                                            JSONObject jsonObject,
                                            Callback callback) {
        SettingAppManager.openAirplaneSettings(fragment.getPageControl().getActivity());
    }

    public static void openApplicationDetailsSettings(IAirspaceFragment fragment,
                                                      WebView webView,
                                                      JSONObject jsonObject,
                                                      Callback callback) {
        SettingAppManager.openApplicationDetailsSettings(fragment.getPageControl().getActivity());
    }

    public static void openApplicationDevSettings(IAirspaceFragment fragment,
                                                  WebView webView,
                                                  JSONObject jsonObject,
                                                  Callback callback) {
        SettingAppManager.openApplicationDevSettings(fragment.getPageControl().getActivity());
    }

    public static void openApplicationSettings(IAirspaceFragment fragment,
                                               WebView webView,
                                               JSONObject jsonObject,
                                               Callback callback) {
        SettingAppManager.openApplicationSettings(fragment.getPageControl().getActivity());
    }

    public static void openBlueoothSettings(IAirspaceFragment fragment,
                                            WebView webView,
                                            JSONObject jsonObject,
                                            Callback callback) {
        SettingAppManager.openBlueoothSettings(fragment.getPageControl().getActivity());
    }

    public static void openDataRoamingSettings(IAirspaceFragment fragment,
                                               WebView webView,
                                               JSONObject jsonObject,
                                               Callback callback) {

        SettingAppManager.openDataRoamingSettings(fragment.getPageControl().getActivity());
    }

    public static void openDeviceInfoSettings(IAirspaceFragment fragment,
                                              WebView webView,
                                              JSONObject jsonObject,
                                              Callback callback) {
        SettingAppManager.openDeviceInfoSettings(fragment.getPageControl().getActivity());
    }

    public static void openDisplaySettings(IAirspaceFragment fragment,
                                           WebView webView,
                                           JSONObject jsonObject,
                                           Callback callback) {
        SettingAppManager.openDisplaySettings(fragment.getPageControl().getActivity());
    }

    public static void openInputMethodSettings(IAirspaceFragment fragment,
                                               WebView webView,
                                               JSONObject jsonObject,
                                               Callback callback) {
        SettingAppManager.openInputMethodSettings(fragment.getPageControl().getActivity());
    }

    public static void openInputMethodSubtypeSettings(IAirspaceFragment fragment,
                                                      WebView webView,
                                                      JSONObject jsonObject,
                                                      Callback callback) {
        SettingAppManager.openInputMethodSubtypeSettings(fragment.getPageControl().getActivity());
    }

    public static void openInternalStorageSettings(IAirspaceFragment fragment,
                                                   WebView webView,
                                                   JSONObject jsonObject,
                                                   Callback callback) {
        SettingAppManager.openInternalStorageSettings(fragment.getPageControl().getActivity());
    }

    public static void openLocaleSettings(IAirspaceFragment fragment,
                                          WebView webView,
                                          JSONObject jsonObject,
                                          Callback callback) {
        SettingAppManager.openLocaleSettings(fragment.getPageControl().getActivity());
    }

    public static void openLocationSourceSettings(IAirspaceFragment fragment,
                                                  WebView webView,
                                                  JSONObject jsonObject,
                                                  Callback callback) {
        SettingAppManager.openLocationSourceSettings(fragment.getPageControl().getActivity());
    }

    public static void openMemoryCardSettings(IAirspaceFragment fragment,
                                              WebView webView,
                                              JSONObject jsonObject,
                                              Callback callback) {
        SettingAppManager.openMemoryCardSettings(fragment.getPageControl().getActivity());
    }

    public static void openNFCSettings(IAirspaceFragment fragment,
                                       WebView webView,
                                       JSONObject jsonObject,
                                       Callback callback) {
        SettingAppManager.openNFCSettings(fragment.getPageControl().getActivity());
    }

    public static void openNetworkOperatorSettings(IAirspaceFragment fragment,
                                                   WebView webView,
                                                   JSONObject jsonObject,
                                                   Callback callback) {
        SettingAppManager.openNetworkOperatorSettings(fragment.getPageControl().getActivity());
    }

    public static void openPrivacySettings(IAirspaceFragment fragment,
                                           WebView webView,
                                           JSONObject jsonObject,
                                           Callback callback) {
        SettingAppManager.openPrivacySettings(fragment.getPageControl().getActivity());
    }

    public static void openQuickLaunchSettings(IAirspaceFragment fragment,
                                               WebView webView,
                                               JSONObject jsonObject,
                                               Callback callback) {
        SettingAppManager.openQuickLaunchSettings(fragment.getPageControl().getActivity());
    }

    public static void openSearchSettings(IAirspaceFragment fragment,
                                          WebView webView,
                                          JSONObject jsonObject,
                                          Callback callback) {
        SettingAppManager.openSearchSettings(fragment.getPageControl().getActivity());
    }

    public static void openSecuritySettings(IAirspaceFragment fragment,
                                            WebView webView,
                                            JSONObject jsonObject,
                                            Callback callback) {
        SettingAppManager.openSecuritySettings(fragment.getPageControl().getActivity());
    }

    public static void openSettings(IAirspaceFragment fragment,
                                    WebView webView,
                                    JSONObject jsonObject,
                                    Callback callback) {
        SettingAppManager.openSettings(fragment.getPageControl().getActivity());
    }

    public static void openSoundSettings(IAirspaceFragment fragment,
                                         WebView webView,
                                         JSONObject jsonObject,
                                         Callback callback) {
        SettingAppManager.openSoundSettings(fragment.getPageControl().getActivity());
    }

    public static void openSyncSettings(IAirspaceFragment fragment,
                                        WebView webView,
                                        JSONObject jsonObject,
                                        Callback callback) {
        SettingAppManager.openSyncSettings(fragment.getPageControl().getActivity());
    }

    public static void openUserDictionarySettings(IAirspaceFragment fragment,
                                                  WebView webView,
                                                  JSONObject jsonObject,
                                                  Callback callback) {
        SettingAppManager.openUserDictionarySettings(fragment.getPageControl().getActivity());
    }

    public static void openWifiIpSettings(IAirspaceFragment fragment,
                                          WebView webView,
                                          JSONObject jsonObject,
                                          Callback callback) {
        SettingAppManager.openWifiIpSettings(fragment.getPageControl().getActivity());
    }

    public static void openWifiSettings(IAirspaceFragment fragment,
                                        WebView webView,
                                        JSONObject jsonObject,
                                        Callback callback) {
        SettingAppManager.openWifiSettings(fragment.getPageControl().getActivity());
    }
}
