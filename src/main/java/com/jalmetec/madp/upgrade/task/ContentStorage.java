/*
 * Fetches content JSON through the RPC gateway and writes the results into shared state: static
 * fields of CommonContent, the SP_MADP_USER preferences, the tabbar DAO, and the SafeConfigHelper
 * and RpcDomainConfigHelper singletons. requestContentRelatedJson is the common GET helper. Only
 * requestSafeConfig uses its decrypt path, after first setting a bootstrap key in
 * SafeConfigHelper. requestContentResData posts the local package list and the last resource
 * version from the madp_content preferences to ask what needs updating. Later resource decryption,
 * such as for patch files, uses the algorithm, key and decrypt mode that requestSafeConfig stores.
 */
package com.jalmetec.madp.upgrade.task;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalmetec.madp.framework.manager.MadpManager;
import com.jalmetec.madp.framework.util.app.AppUtil;
import com.jalmetec.madp.framework.util.common.LogUtils;
import com.jalmetec.madp.framework.util.storage.MADPSharedPreferences;
import com.jalmetec.madp.framework.util.storage.SharedPreferencesManager;
import com.jalmetec.madp.framework.util.tool.RxDataTool;
import com.jalmetec.madp.network.RpcManager;
import com.jalmetec.madp.network.RpcRequest;
import com.jalmetec.madp.network.bean.Result;
import com.jalmetec.madp.network.bean.RpcRequestParam;
import com.jalmetec.madp.network.config.RpcConfig;
import com.jalmetec.madp.network.domain.RpcDomainConfigHelper;
import com.jalmetec.madp.network.utils.analysis.ParameterizedTypeImpl;
import com.jalmetec.madp.upgrade.bean.ContentResInfo;
import com.jalmetec.madp.upgrade.bean.ContentResRequest;
import com.jalmetec.madp.upgrade.bean.SafeConfigBean;
import com.jalmetec.madp.upgrade.bean.TabbarBean;
import com.jalmetec.madp.upgrade.callback.OnContentUpdateCallback;
import com.jalmetec.madp.upgrade.common.CommonContent;
import com.jalmetec.madp.upgrade.common.SafeConfigHelper;
import com.jalmetec.madp.upgrade.db.ContentDBInstance;
import com.jalmetec.madp.upgrade.db.bean.TabPageConfig;
import com.jalmetec.madp.upgrade.db.bean.TabbarConfig;
import com.jalmetec.madp.upgrade.db.dao.TabbarConfigDao;
import com.jalmetec.madp.upgrade.install.inf.ISafeConfigCallBack;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentStorage extends OfflineStorage {

    /**
     * 获取json数据
     * @param path 获取该数据的路径
     * @param isJudgeDecrypt 是否需要分情况解密
     */
    public static String requestContentRelatedJson(String path, boolean isJudgeDecrypt) {
        RpcRequestParam param = new RpcRequestParam();
        param.setMethod("GET");
        // The path is resolved against the gateway, and the request itself is sent without
        // encryption.
        param.setGateway(RpcConfig.RPC_GW);
        param.setCrypt(false);
        param.setPath(path);
        String jsonStr;

        // With isJudgeDecrypt, the raw body bytes are downloaded and passed to the resource
        // processor, which uses the current SafeConfigHelper settings. Otherwise the RPC client
        // returns the body as text.
        if (isJudgeDecrypt) {
            byte[] bodyBytes = RxDataTool.inputStream2Bytes(RpcRequest.getInstance().download(param).second);
            jsonStr = SafeConfigHelper.getInstance().getResourceProcessor().decryptBytes(bodyBytes);
            // Only the length is logged, or 0 when decryption yields null.
            LogUtils.d("解密后数据长度:" + (jsonStr == null ? 0 : jsonStr.length()));
        } else {
            jsonStr = RpcManager.getInstance().getRpcRequest().rpc(param);
        }
        return jsonStr;
    }

    /**
     * Builds the request JSON from the bean, adds packageList and resVersion, posts it and unwraps
     * Result.data. Any exception, including network and parse errors, is reported through
     * callback.error and returns null. ContentTask treats a null return as a failure it may retry.
     */
    public ContentResInfo requestContentResData(ContentResRequest contentResRequest, OnContentUpdateCallback callback) {
        try {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(contentResRequest);
            JsonObject requestData = new JsonParser().parse(jsonStr).getAsJsonObject();
            requestData.add("packageList", collectLocalPackageList());
            // Uses "0.0.0" when no version has been stored yet.
            String lastResVersion = SharedPreferencesManager.getInstance(AppUtil.getApplicationContext(),"madp_content")
                    .getString("resVersion", "0.0.0");
            requestData.addProperty("resVersion",lastResVersion);

            RpcRequestParam param = new RpcRequestParam();
            param.setMethod("POST");
            param.setPath("/release/client/app-update/server-info");
            param.setRequestData(requestData);
            param.setCrypt(false);
            String responseStr = RpcRequest.getInstance().rpc(param);
            // Result is parsed with ContentResInfo as its type argument, so data comes back as
            // that bean. An empty response parses to null, which is returned as null.
            Result result = (Result) gson.fromJson(responseStr, new ParameterizedTypeImpl(Result.class, new Class[]{ContentResInfo.class}));
            return result == null ? null : (ContentResInfo) result.data;

        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.error(e.getMessage());
            }
            return null;
        }
    }

    /**
     * <p>Title: 获取工程样式配置</p>
     *
     * @param funcsPath
     */
    public String requestFuncsConfig(String funcsPath) throws JSONException {

        // An empty response leaves the funcs state untouched and is returned as is. Otherwise
        // CommonContent.funcs and funcMap are replaced, and each entry is also saved to
        // preferences.
        String jsonStr = requestContentRelatedJson(funcsPath, false);

        if (!TextUtils.isEmpty(jsonStr)) {
            MADPSharedPreferences sp = SharedPreferencesManager.getInstance(MadpManager.getInstance().getFrameworkApplication(), "SP_MADP_USER");

            CommonContent.funcs = jsonStr;
            JSONObject jObject = new JSONObject(jsonStr);
            // Only the nested "funcs" object is walked; if it is missing, JSONException is thrown
            // to the caller.
            jObject = jObject.getJSONObject("funcs");
            Iterator<String> sIterator = jObject.keys();
            // funcMap is cleared before it is refilled, so keys missing from the new response
            // leave memory while their funcs_ preference entries remain.
            CommonContent.funcMap.clear();
            while (sIterator.hasNext()) {
                String key = sIterator.next();
                CommonContent.funcMap.put(key, jObject.getString(key));
                // Each value is saved under "funcs_" plus its key; for example, key "pay" is
                // stored as "funcs_pay".
                sp.putString("funcs_" + key, jObject.getString(key));
            }
            sp.commit();
        }
        return jsonStr;
    }

    /**
     * <p>Title: 获取底部tabbar页面配置</p>
     */
    public String requestPageConfig(String pageId, String pageConfigPath) {
        // The response is cached in pageMap and written into the matching tab page's content, then
        // the whole tabbar config is saved back.
        String pageConfig = requestContentRelatedJson(pageConfigPath, false);
        CommonContent.pageMap.put(pageId, pageConfig);
        // 数据库操作
        TabbarConfigDao tabbarConfigDao = ContentDBInstance.getInstance(MadpManager.getInstance().getFrameworkApplication()).tabbarConfigDao();
        // Needs a tabbar config already stored in the table, such as the one requestTabbarConfig
        // saves.
        TabbarConfig tabbarConfig = tabbarConfigDao.getTabbarConfig();
        List<TabPageConfig> pageConfigs = tabbarConfig.getTabPages();
        for (TabPageConfig pageConfigTemp : pageConfigs) {
            // Every page with this id is updated, not only the first.
            if (pageConfigTemp.getId().equals(pageId)) {
                pageConfigTemp.content = pageConfig;  // 页面配置赋值
            }
        }
        tabbarConfigDao.insertOrUpdate(tabbarConfig);
        return pageConfig;
    }

    /**
     * <p>Title: 安全配置文件获取 并保存，用于下载的数据解密等操作</p>
     *
     * @param safeConfigPath
     */
    public void requestSafeConfig(String safeConfigPath, ISafeConfigCallBack callBack) {
        try {
            // SafeConfigHelper is first set to AES with the app secret and decrypt mode on, so
            // requestContentRelatedJson can decrypt the safe config itself.
            SafeConfigHelper.getInstance().setAlgorithm("AES");
            SafeConfigHelper.getInstance().setSecretKey(RpcConfig.appSecret);
            SafeConfigHelper.getInstance().setOpenDecryptMode(true);
            String safeContent = requestContentRelatedJson(safeConfigPath, true);
            Gson gson = new Gson();
            SafeConfigBean safeConfigBean = gson.fromJson(safeContent, SafeConfigBean.class);
            // The config is rejected when the bean or its notes are missing or the type is "0".
            // Nothing in SafeConfigHelper is changed on this path, so the bootstrap AES settings
            // stay in place.
            if (safeConfigBean == null || safeConfigBean.getNotes() == null || "0".equals(safeConfigBean.getNotes().getType())) {
                LogUtils.d("安全配置数据错误");
                if (callBack != null) {
                    callBack.fail("安全配置数据错误");
                }
                return;
            }

            // Type "-1" turns decryption off for later resource reads; any other accepted type
            // keeps it on.
            if ("-1".equals(safeConfigBean.getNotes().getType())) {
                SafeConfigHelper.getInstance().setOpenDecryptMode(false);
            } else {
                SafeConfigHelper.getInstance().setOpenDecryptMode(true);
            }
            // 保存key值
            SafeConfigHelper.getInstance().setAlgorithm(SafeConfigHelper.getInstance().getAlgorithm(safeConfigBean.getNotes().getType()));
            SafeConfigHelper.getInstance().setSecretKey(safeConfigBean.getNotes().getKey());

            //保存域名配置
            SafeConfigHelper.getInstance().setDomainConfigs(safeConfigBean.getDomain());
            // Domain state is on only for the exact string "1".
            SafeConfigHelper.getInstance().setDomainState("1".equals(safeConfigBean.getDomainState()));

            // RpcDomainConfigHelper gets the same domain list, re-serialized to JSON, and the
            // state just stored in SafeConfigHelper, so both singletons hold the same values.
            RpcDomainConfigHelper.getInstance().setDomainConfigs(gson.toJson(safeConfigBean.getDomain()));
            RpcDomainConfigHelper.getInstance().setDomainState(SafeConfigHelper.getInstance().getDomainState());

            if (callBack != null) {
                callBack.success();
            }
        } catch (Exception e) {
            // Exceptions from fetching or parsing go to callBack.fail. SafeConfigHelper may be
            // left with the bootstrap settings or a partial update, depending on where the
            // exception was thrown.
            e.printStackTrace();
            if (callBack != null) {
                callBack.fail(e.getMessage());
            }
        }
    }

    /**
     * <p>Title: 获取底部tabbar配置</p>
     */
    public String requestTabbarConfig(String tabbarPath) {
        // The raw response becomes CommonContent.tabbar and pageMap is cleared once it parses. The
        // return value is the re-serialized bean, not the raw text.
        String tabbarInfo = requestContentRelatedJson(tabbarPath, false);
        Gson gson = new Gson();
        TabbarBean tabbarBean = gson.fromJson(tabbarInfo, TabbarBean.class);
        // A null bean, for example from an empty response, leaves CommonContent and the database
        // as they were.
        if (tabbarBean == null) {
            return null;
        }
        CommonContent.tabbar = tabbarInfo;
        // Cleared so that pageMap holds only pages fetched after this tabbar.
        CommonContent.pageMap.clear();
        TabbarConfigDao tabbarConfigDao = ContentDBInstance.getInstance(MadpManager.getInstance().getFrameworkApplication()).tabbarConfigDao();
        tabbarConfigDao.insertOrUpdate(tabbarBean.getTabbar());
        return gson.toJson(tabbarBean);
    }

    /**
     * 获取主题配置文件
     *
     * @param themeConfigPath
     */
    public String requestThemeConfig(String themeConfigPath) {
        String jsonStr = requestContentRelatedJson(themeConfigPath, false);
        // Stored under "themeConfig" only when non-empty; the response is returned either way.
        if (!TextUtils.isEmpty(jsonStr)) {
            MADPSharedPreferences sp = SharedPreferencesManager.getInstance(MadpManager.getInstance().getFrameworkApplication(), "SP_MADP_USER");
            sp.putString("themeConfig", jsonStr);
            sp.commit();
        }
        return jsonStr;
    }
}
