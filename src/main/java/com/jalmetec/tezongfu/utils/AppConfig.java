/*
 * Supplies two static lists, dictionary entries and address regions. Each is parsed lazily with
 * Gson from a JSON array in the app's assets on first request, then served from memory.
 * loadDictionaries requests remote copies of both and, on success, clears and refills the same
 * list objects on the BackgroundTasks handler thread, so callers that hold a list see the new
 * contents. BackgroundTasks.initInstance must run before loadDictionaries. After the region list
 * loads, MailingChooseUtil.loadRegionData is called.
 */
package com.jalmetec.tezongfu.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.jalmetec.madp.framework.util.app.AppUtil;
import com.jalmetec.tezongfu.api.Api;
import com.jalmetec.tezongfu.api.ApiCallback;
import com.jalmetec.tezongfu.api.ApiConfig;
import com.jalmetec.tezongfu.entity.ConfigAddressInfo;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AppConfig {


    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.getMessage();
        }
        return versionName;
    }

    /**
     * Scans the whole dictionary list without stopping, so when several entries share the key the
     * last one wins. Returns null when none matches, otherwise that entry's children list.
     */
    public static List<ConfigAssetInfo.ChildrenDTO> getAssetChildren(String key) {
        List<ConfigAssetInfo> configAseetInfos = AppConfig.getAssetInfos();
        ConfigAssetInfo configAssetInfo = null;
        for (int i = 0; i < AppConfig.getAssetInfos().size(); i++) {
            if (configAseetInfos.get(i).getDictKey().equals(key)) {
                configAssetInfo = configAseetInfos.get(i);
            }
        }
        if (configAssetInfo == null) {
            return null;
        } else {
            return configAssetInfo.getChildren();
        }
    }


    /**
     * Cache for getAssetInfos. An empty list is the only "not loaded" signal, so an empty or
     * unparseable asset makes every later call read the file again.
     */
    private static List<ConfigAssetInfo> assetInfos = new ArrayList<ConfigAssetInfo>();

    private static List<ConfigAddressInfo> addressInfos = new ArrayList<ConfigAddressInfo>();


    public static List<ConfigAddressInfo> getAddressInfos() {
        if (addressInfos != null && addressInfos.size() > 0) {
            return addressInfos;
        }
        // Runs only while the list is empty. A parse error keeps any entries added before it, and
        // loadRegionData is still called.
        String json = readAssetFile("address.json", AppUtil.getApplicationContext());
        try {
            JSONArray jsonArray = new JSONArray(json);
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                ConfigAddressInfo addressInfo = gson.fromJson(jsonArray.get(i).toString(), ConfigAddressInfo.class);
                addressInfos.add(addressInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Region data is rebuilt only on this cold-load path, not when the cached list is
        // returned.
        MailingChooseUtil.loadRegionData(AppUtil.getApplicationContext());
        return addressInfos;
    }


    public static List<ConfigAssetInfo> getAssetInfos() {
        if (assetInfos != null && assetInfos.size() > 0) {
            return assetInfos;
        }
        String json = readAssetFile("configInfo.json", AppUtil.getApplicationContext());
        try {
            JSONArray jsonArray = new JSONArray(json);
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                ConfigAssetInfo configAseetInfo = gson.fromJson(jsonArray.get(i).toString(), ConfigAssetInfo.class);
                assetInfos.add(configAseetInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return assetInfos;
    }

    public static void loadDictionaries() {
        // Network failures are ignored, which leaves the asset-based or previously fetched lists
        // in place.
        Api.createWithUrl(ApiConfig.dictUrl + "Dict.json", null).getRequest(AppUtil.getApplicationContext(), new ApiCallback() {
            @Override
            public void onSuccess(String json) {
                // Parsing is posted to the BackgroundTasks handler, so the shared lists are only
                // changed on the thread that created that handler.
                BackgroundTasks.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONArray jsonArray = new JSONArray(json);
                            Gson gson = new Gson();
                            // The list is cleared before it is refilled, so a malformed response
                            // leaves it empty or partial. An empty list makes the next
                            // getAssetInfos reload the bundled asset.
                            AppConfig.peekAssetInfos().clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ConfigAssetInfo configAseetInfo = gson.fromJson(jsonArray.get(i).toString(), ConfigAssetInfo.class);
                                AppConfig.peekAssetInfos().add(configAseetInfo);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {

            }
        });

        Api.createWithUrl(ApiConfig.dictUrl + "Division.json", null).getRequest(AppUtil.getApplicationContext(), new ApiCallback() {
            @Override
            public void onSuccess(String json) {
                BackgroundTasks.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONArray jsonArray = new JSONArray(json);
                            Gson gson = new Gson();
                            AppConfig.peekAddressInfos().clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ConfigAddressInfo addressInfo = gson.fromJson(jsonArray.get(i).toString(), ConfigAddressInfo.class);
                                AppConfig.peekAddressInfos().add(addressInfo);
                            }
                            // Region data is rebuilt only after the whole array parsed without a
                            // JSONException.
                            MailingChooseUtil.loadRegionData(AppUtil.getApplicationContext());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     * Lines are appended without separators, which keeps JSON valid but drops the file's newlines.
     * On an IOException, whatever was read before the error is returned, and parsing it later
     * fails and is caught.
     */
    public static String readAssetFile(String filePath, Context context) {//是文件名 不是路径
        StringBuilder jsonStr = new StringBuilder();
        try {
            AssetManager am = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(am.open(filePath)));
            String line;
            while ((line = bf.readLine()) != null) {
                jsonStr.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jsonStr.toString();
    }

    /**
     * Package-private, raw-typed handles to the live cache lists. The callbacks in
     * loadDictionaries use them to change the same objects that the getters return.
     */
    static List peekAddressInfos() {
        return addressInfos;
    }

    static List peekAssetInfos() {
        return assetInfos;
    }
}
